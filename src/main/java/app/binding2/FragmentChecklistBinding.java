/*
 * Abstract data binding holder for the fragment_checklist layout. It exposes selected views as
 * public final fields and keeps a ChecklistItem view-model slot. Instances are built through
 * ViewDataBinding.inflateInternal. A concrete subclass supplies setViewModel and the binding
 * logic, so callers inflate first and then set the view model.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentChecklistBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatButton firstButton;
    public final androidx.appcompat.widget.AppCompatButton secondButton;
    public final androidx.appcompat.widget.AppCompatButton thirdButton;
    public final android.widget.LinearLayout bottomLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout loadingContainer;
    public final solutions.dynamox.predict.ui.widget.NoSwipeableViewPager viewpagerChecklist;
    protected checklist.ChecklistItem mViewModel;
    /**
     * Passes the binding component, the root view and the subclass's count of observed fields to
     * ViewDataBinding, then keeps six of the views the subclass located as typed fields.
     */
    protected FragmentChecklistBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton firstButton
        , androidx.appcompat.widget.AppCompatButton secondButton
        , androidx.appcompat.widget.AppCompatButton thirdButton
        , android.widget.RelativeLayout container
        , android.widget.LinearLayout bottomLayout
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , android.widget.ProgressBar pb_acknowledgment
        , solutions.dynamox.predict.ui.widget.NoSwipeableViewPager pager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.bottomLayout = bottomLayout;
        this.loadingContainer = contentLayout;
        this.viewpagerChecklist = pager;
    }
    public abstract void setViewModel(checklist.ChecklistItem viewModel);

    /**
     * Returns mViewModel, which stays null until a subclass assigns it.
     */
    public checklist.ChecklistItem getViewModel() { return mViewModel; }
    /**
     * Uses the component from androidx.databinding.DataBindingUtil.getDefaultComponent().
     */
    public static FragmentChecklistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentChecklistBinding inflate(LayoutInflater inflater, Object _bindingComponent) {
        // Inflates with a null parent and attachToParent false, so the caller must add the
        // returned root view to a container itself.
        return (FragmentChecklistBinding)
            ViewDataBinding.inflateInternal(inflater, solutions.dynamox.predict.R.layout.fragment_checklist, null, false, _bindingComponent);
    }
}
