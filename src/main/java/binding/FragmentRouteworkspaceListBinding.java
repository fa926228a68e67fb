/*
 * Abstract data-binding class for the route workspace list layout. It holds final references to
 * seven views with ids and to the filter view model. Subclasses supply setFilterViewModel and the
 * binding logic, and inflate builds one through the default binding component. Callers use the
 * view fields directly and set the view model to drive the filter bar.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import checklist.InfoDialogState;
import solutions.dynamox.predict.R;

/** The route workspace list: adherence header, status filter bar, the list and its loader. */
public abstract class FragmentRouteworkspaceListBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar adherenceProgress;
    @NonNull
    public final ImageButton closeFilter;
    @NonNull
    public final ConstraintLayout filterContainer;
    @NonNull
    public final View loadingContainerRoute;
    @NonNull
    public final RecyclerView routeWorkspaceRecyclerView;
    @NonNull
    public final TextView txtAdherencePercent;
    @NonNull
    public final TextView txtAdherenceTitle;
    @Bindable
    protected InfoDialogState mFilterViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks; each view argument
     * is stored unchanged into its final field.
     */
    protected FragmentRouteworkspaceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                ProgressBar adherenceProgress, ImageButton closeFilter,
                                                ConstraintLayout filterContainer, View loadingContainerRoute,
                                                RecyclerView routeWorkspaceRecyclerView, TextView txtAdherencePercent,
                                                TextView txtAdherenceTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adherenceProgress = adherenceProgress;
        this.closeFilter = closeFilter;
        this.filterContainer = filterContainer;
        this.loadingContainerRoute = loadingContainerRoute;
        this.routeWorkspaceRecyclerView = routeWorkspaceRecyclerView;
        this.txtAdherencePercent = txtAdherencePercent;
        this.txtAdherenceTitle = txtAdherenceTitle;
    }

    public abstract void setFilterViewModel(@Nullable InfoDialogState filterViewModel);

    @Nullable
    public InfoDialogState getFilterViewModel() {
        return mFilterViewModel;
    }

    @NonNull
    public static FragmentRouteworkspaceListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToParent false, so the caller must add the root view
        // to a container itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_routeworkspace_list, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
