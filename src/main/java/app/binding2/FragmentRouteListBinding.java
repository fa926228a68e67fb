/*
 * Abstract data binding holder for the fragment_route_list layout. It keeps eight views as public
 * final fields and two binding variables, an enabled flag and an InfoDialogState view model, and
 * offers static inflate helpers. Concrete subclasses implement the two setters and the binding
 * logic.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentRouteListBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageButton addButton;
    public final android.widget.ImageButton backButton;
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;
    public final android.widget.ImageButton infoButton;
    public final android.widget.ProgressBar progressBar;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.TextView subtitleText;
    protected boolean mEnabled;
    protected checklist.InfoDialogState mViewModel;
    /**
     * Hands the binding component, the root and the observable count to ViewDataBinding, then
     * keeps the views the subclass located as typed fields.
     */
    protected FragmentRouteListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageButton addButton
        , androidx.constraintlayout.widget.ConstraintLayout bottomLayout
        , android.widget.TextView subtitleText
        , android.widget.TextView titleText
        , android.widget.ProgressBar progressBar
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.ImageButton backButton
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.ImageButton infoButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.backButton = backButton;
        this.bottomLayout = bottomLayout;
        this.infoButton = infoButton;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
    }
    public abstract void setEnabled(boolean enabled);

    /**
     * Returns mEnabled, which is false until a subclass sets it because it starts at the boolean
     * default.
     */
    public boolean getEnabled() { return mEnabled; }
    public abstract void setViewModel(checklist.InfoDialogState viewModel);

    /**
     * mViewModel stays null until a subclass assigns it.
     */
    public checklist.InfoDialogState getViewModel() { return mViewModel; }
    /**
     * Uses the component from androidx.databinding.DataBindingUtil.getDefaultComponent().
     */
    public static FragmentRouteListBinding inflate(LayoutInflater inflater) {
        // Uses the default component registered with DataBindingUtil, which is null when none has
        // been set.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRouteListBinding inflate(LayoutInflater inflater, Object _bindingComponent) {
        // Inflates fragment_route_list detached, with a null parent and attachToParent false, and
        // casts the result; the caller must attach the root view.
        return (FragmentRouteListBinding)
            ViewDataBinding.inflateInternal(
                inflater, solutions.dynamox.predict.R.layout.fragment_route_list, null, false, _bindingComponent);
    }
}
