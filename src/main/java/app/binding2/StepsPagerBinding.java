/*
 * Concrete binding for a two-step wizard header above a pager, driven by a MachineWizard. From the
 * wizard's step index and flags it sets the previous, next and finish buttons, swaps each step's
 * label for an icon once that step is passed, and tints the pager indicator. No observable fields
 * are registered, so views update only when setViewModel (bit 0x1) or invalidateAll (bit 0x2)
 * requests a rebind. A change inside the wizard is not shown until setViewModel is called again.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import app.machine2.MachineWizard;
import solutions.dynamox.predict.R;
import solutions.dynamox.predict.ui.widget.NoSwipeableViewPager;

public class StepsPagerBinding extends PagerBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * These views are found by id into slots 9 to 17. Lower slots belong to views the layout tags
     * for binding, and the 18 passed to mapBindings is the array size.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.stepsContainer, 9);
        sViewsWithIds.put(R.id.step_0, 10);
        sViewsWithIds.put(R.id.circleBackground, 11);
        sViewsWithIds.put(R.id.txt_step_0, 12);
        sViewsWithIds.put(R.id.divider_0, 13);
        sViewsWithIds.put(R.id.step_1, 14);
        sViewsWithIds.put(R.id.txt_step_1, 15);
        sViewsWithIds.put(R.id.pagerSteps, 16);
        sViewsWithIds.put(R.id.buttons_container, 17);
    }
    /**
     * -1 keeps the binding pending, with every bit set, until the first executeBindings.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final ImageView iconFirst;
    @NonNull
    private final TextView labelFirst;
    @NonNull
    private final ImageView iconSecond;
    public StepsPagerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includes, sViewsWithIds));
    }
    private StepsPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means nothing is observed. Slots 0, 1, 2, 4 and 5 are kept in this class's private
        // fields below instead of being passed up.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[8]
            , (AppCompatButton) bindings[7]
            , (AppCompatButton) bindings[6]
            , (RelativeLayout) bindings[17]
            , (View) bindings[11]
            , (View) bindings[3]
            , (View) bindings[13]
            , (NoSwipeableViewPager) bindings[16]
            , (ConstraintLayout) bindings[10]
            , (ConstraintLayout) bindings[14]
            , (ConstraintLayout) bindings[9]
            , (TextView) bindings[12]
            , (TextView) bindings[15]
            );
        this.btnPrevious.setTag(null);
        this.btnNext.setTag(null);
        this.btnFinish.setTag(null);
        this.pagerIndicator.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.iconFirst = (ImageView) bindings[2];
        this.iconFirst.setTag(null);
        this.labelFirst = (TextView) bindings[4];
        this.labelFirst.setTag(null);
        this.iconSecond = (ImageView) bindings[5];
        this.iconSecond.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * True while any flag bit is left; only executeBindings zeroes them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 60 is accepted; any other id returns false. A value of the wrong type
        // throws ClassCastException.
        if (60 == variableId) {
            setViewModel((MachineWizard) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable MachineWizard ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets a setter that runs during this pass mark a
        // later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MachineWizard viewModel = this.viewModel;
        int viewModelStepIndex = 0;
        android.view.View.OnClickListener viewModelNextClickListener = null;
        android.view.View.OnClickListener viewModelFinishClickListener = null;
        android.view.View.OnClickListener viewModelPreviousClickListener = null;
        boolean viewModelFinishVisible = false;
        boolean viewModelPreviousVisible = false;
        boolean stepIndexAtLeastOne = false;
        boolean stepIndexGreaterThanZero = false;
        boolean stepIndexGreaterThanOne = false;
        int indicatorColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                    // With a null wizard the step index stays 0 and every flag false. Previous and
                    // finish are hidden, both step labels show, both icons hide, and the indicator
                    // gets the background colour.
                    if (viewModel != null) {
                        viewModelStepIndex = viewModel.getStepIndex();
                        viewModelNextClickListener = viewModel.getNextClickListener();
                        viewModelFinishClickListener = viewModel.getFinishClickListener();
                        viewModelFinishVisible = viewModel.isFinishVisible();
                        viewModelPreviousVisible = viewModel.isPreviousVisible();
                        viewModelPreviousClickListener = viewModel.getPreviousClickListener();
                    }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelFinishVisible) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelPreviousVisible) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read viewModel.stepIndex >= 1
                    stepIndexAtLeastOne = viewModelStepIndex >= 1;


                    // read viewModel.stepIndex > 0
                    stepIndexGreaterThanZero = viewModelStepIndex > 0;


                    // read viewModel.stepIndex > 1
                    stepIndexGreaterThanOne = viewModelStepIndex > 1;


                if((dirtyFlags & 0x3L) != 0) {
                    if(stepIndexAtLeastOne) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                if((dirtyFlags & 0x3L) != 0) {
                    if(stepIndexGreaterThanZero) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x400L;
                    }
                }

                if((dirtyFlags & 0x3L) != 0) {
                    if(stepIndexGreaterThanOne) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }

                    // For an int, >= 1 and > 0 agree, so the indicator turns colorPrimary exactly
                    // when the first step's icon replaces its label. At index 0 it uses the
                    // background colour.
                    if(stepIndexAtLeastOne) {
                        indicatorColor = ViewDataBinding.getColorFromResource(this.pagerIndicator, R.color.colorPrimary);
                    }
                    else {
                        indicatorColor = ViewDataBinding.getColorFromResource(this.pagerIndicator, R.color.background);
                    }
        }
        // The only bits this class sets are 0x1 and 0x2, and the initial -1 includes both, so
        // every rebind writes these views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnPrevious.setOnClickListener(viewModelPreviousClickListener);
            this.btnPrevious.setVisibility(viewModelPreviousVisible ? View.VISIBLE : View.GONE);
            this.btnNext.setOnClickListener(viewModelNextClickListener);
            this.btnNext.setVisibility(viewModelPreviousVisible ? View.GONE : View.VISIBLE);
            this.btnFinish.setOnClickListener(viewModelFinishClickListener);
            this.btnFinish.setVisibility(viewModelFinishVisible ? View.VISIBLE : View.GONE);
            // the step header swaps between its label and its icon once the step is passed
            this.titleText.setVisibility(stepIndexGreaterThanZero ? View.GONE : View.VISIBLE);
            this.iconFirst.setVisibility(stepIndexGreaterThanZero ? View.VISIBLE : View.GONE);
            // Tracing the headers: at index 0 titleText and labelFirst show; at index 1 iconFirst
            // and labelFirst show; at index 2 or more iconFirst and iconSecond show. A negative
            // index behaves like 0.
            this.labelFirst.setVisibility(stepIndexGreaterThanOne ? View.GONE : View.VISIBLE);
            this.iconSecond.setVisibility(stepIndexGreaterThanOne ? View.VISIBLE : View.GONE);
            // setBackgroundTintList exists only from API 21. On older devices the indicator keeps
            // its layout colour, and the computed indicatorColor is not applied.
            if(ViewDataBinding.getBuildSdkInt()>=21) {
                this.pagerIndicator.setBackgroundTintList(Converters.convertColorToColorStateList(indicatorColor));
            }

        }
    }
}
