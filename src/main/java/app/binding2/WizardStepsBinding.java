/*
 * Drives a three-step wizard bottom sheet from a SpotSelectViewModel. In executeBindings it
 * registers six observables from the view model under local field ids 0 to 5: selected count,
 * start visibility, step state, back visibility, busy flag and last-step flag. When one of them
 * changes, onFieldChange routes it to a handler that sets that field's dirty bit, and
 * ViewDataBinding schedules another executeBindings. That method snapshots and clears the bits
 * under a lock, recomputes only the values whose masks overlap the snapshot, and writes only the
 * affected views. Bits 0x40 (new view model) and 0x80 (invalidateAll) are in every mask, so either
 * one forces a full refresh.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.spectral.SpotSelectViewModel;
import solutions.dynamox.predict.R;
import solutions.dynamox.predict.ui.widget.NoSwipeableViewPager;

public class WizardStepsBinding extends SimultaneousSpectralBottomSheetBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Views known only to this class, taken from mapped slots 10, 6, 7 and 9. Their visibility
     * changes as the step advances.
     */
    private final ImageView checkIcon;
    private final TextView checkLabel;
    private final ImageView arrowIcon;
    private final TextView arrowLabel;
    /**
     * Bits 0x1 to 0x20 mark changes in observable fields 0 to 5, 0x40 a new view model and 0x80
     * invalidateAll. executeBindings also ORs higher bits into its local copy only.
     */
    private long mDirtyFlags;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These fourteen views have ids instead of binding tags, so mapBindings places them in
        // slots 15 to 28, after the tagged slots 0 to 14.
        sViewsWithIds.put(R.id.headerPrimary, 15);
        sViewsWithIds.put(R.id.titleContainer, 16);
        sViewsWithIds.put(R.id.txtTitle, 17);
        sViewsWithIds.put(R.id.stepsContainer, 18);
        sViewsWithIds.put(R.id.step_0, 19);
        sViewsWithIds.put(R.id.circleBackground, 20);
        sViewsWithIds.put(R.id.txt_step_0, 21);
        sViewsWithIds.put(R.id.divider_0, 22);
        sViewsWithIds.put(R.id.step_1, 23);
        sViewsWithIds.put(R.id.txt_step_1, 24);
        sViewsWithIds.put(R.id.divider_1, 25);
        sViewsWithIds.put(R.id.step_2, 26);
        sViewsWithIds.put(R.id.txt_step_2, 27);
        sViewsWithIds.put(R.id.buttons_container, 28);
    }
    
    public WizardStepsBinding(final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View view) {
        // 29 is the total slot count: 15 tagged views plus 14 views found by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 29, sIncludes, sViewsWithIds));
    }
    
    /**
     * Field id 2 is registered with the step-state observable, so this handler sets bit 0x4, which
     * feeds mask 0xC4. A property id n of 0 means the whole observable changed; any other id is
     * ignored and returns false.
     */
    private boolean onChangeHasPrevious(final androidx.databinding.ObservableInt observableInt, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Handles field 5, the last-step observable; bit 0x20 feeds mask 0xE0 for the action button.
     */
    private boolean onChangeIsLast(final androidx.databinding.ObservableBoolean observableBoolean, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Handles field 1, the start-visibility observable; bit 0x2 feeds mask 0xC2 for the first
     * button's visibility.
     */
    private boolean onChangeIsLoading(final androidx.databinding.ObservableBoolean observableBoolean, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Handles field 3, the back-visibility observable; bit 0x8 feeds mask 0xC8 for the second
     * button's visibility.
     */
    private boolean onChangeHasNext(final androidx.databinding.ObservableBoolean observableBoolean, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Handles field 0, the selected-count observable; bit 0x1 feeds mask 0xC1 for the progress
     * bar.
     */
    private boolean onChangeProgress(final androidx.databinding.ObservableInt observableInt, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Handles field 4, the busy-flag observable; bit 0x10 feeds mask 0xD0 for the container's
     * visibility.
     */
    private boolean onChangeBusyFlag(final androidx.databinding.ObservableBoolean observableBoolean, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 is 0x80, a bit included in every mask in executeBindings, so the next pass
            // re-registers all observables and rewrites every view.
            this.mDirtyFlags = 128L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // The case number is the local field id passed to updateRegistration in executeBindings.
        // Each cast must match the observable type registered under that id, or it throws
        // ClassCastException.
        switch (n) {
            default: {
                return false;
            }
            case 5: {
                return this.onChangeIsLast((androidx.databinding.ObservableBoolean)o, n2);
            }
            case 4: {
                return this.onChangeBusyFlag((androidx.databinding.ObservableBoolean)o, n2);
            }
            case 3: {
                return this.onChangeHasNext((androidx.databinding.ObservableBoolean)o, n2);
            }
            case 2: {
                return this.onChangeHasPrevious((androidx.databinding.ObservableInt)o, n2);
            }
            case 1: {
                return this.onChangeIsLoading((androidx.databinding.ObservableBoolean)o, n2);
            }
            case 0: {
                return this.onChangeProgress((androidx.databinding.ObservableInt)o, n2);
            }
        }
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 60 is the only variable id accepted; any other id returns false so the caller knows it
        // was not handled.
        if (60 == variableId) {
            setViewModel((SpotSelectViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel( final SpotSelectViewModel viewModel) {
        // Assigned before the dirty bit is set, so the scheduled pass reads the new view model.
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x40 appears in every mask, so a new view model swaps all six registrations onto its
            // observables and rewrites every view.
            this.mDirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(60);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing inside the lock means a change that arrives during this pass sets a fresh
            // bit and schedules another pass instead of being lost.
            this.mDirtyFlags = 0L;
        }
        final SpotSelectViewModel viewModel = this.mViewModel;
        // Stays null. The action-listener choice below picks it only when the action mask is
        // clear, and in that case the button is not written at all.
        View.OnClickListener defaultActionClickListener = null;
        int startVisibility;
        View.OnClickListener reloadClickListener;
        View.OnClickListener closeClickListener;
        int busyVisibility;
        Drawable actionDrawable;
        int selectedCount;
        int firstDividerColor;
        int closeButtonVisibility;
        int arrowLabelVisibility;
        boolean nestedScrollingEnabled;
        int secondButtonVisibility;
        boolean isLast;
        int arrowIconVisibility;
        String actionText;
        int secondDividerColor;
        int checkIconVisibility;
        String title;
        View.OnClickListener decrementClickListener;
        int checkLabelVisibility;
        // 0xFF covers all eight dirty bits. When none is set, every value takes the default in the
        // final else branch and no view is written.
        if ((0xFFL & dirtyFlags) != 0x0L) {
            if ((dirtyFlags & 0xC1L) != 0x0L) {
                androidx.databinding.ObservableInt selectedCountObservable;
                if (viewModel != null) {
                    selectedCountObservable = viewModel.getSelectedCount();
                }
                else {
                    selectedCountObservable = null;
                }
                // updateRegistration moves slot 0's listener onto the current observable, or drops
                // it when that observable is null, so later changes arrive through onFieldChange
                // case 0.
                this.updateRegistration(0, selectedCountObservable);
                if (selectedCountObservable != null) {
                    selectedCount = selectedCountObservable.get();
                }
                else {
                    // A missing observable reads as a count of 0, which resets the progress bar.
                    selectedCount = 0;
                }
            }
            else {
                selectedCount = 0;
            }
            // Starts as true but is read only inside the step branch, which sets it to false for
            // steps below 2.
            boolean atLeastThirdStep = true;
            final long startFlags = dirtyFlags & 0xC2L;
            if (startFlags != 0x0L) {
                androidx.databinding.ObservableBoolean startVisible;
                if (viewModel != null) {
                    startVisible = viewModel.getStartVisible();
                }
                else {
                    startVisible = null;
                }
                this.updateRegistration(1, startVisible);
                boolean isStartVisible;
                if (startVisible != null) {
                    isStartVisible = startVisible.get();
                }
                else {
                    isStartVisible = false;
                }
                if (startFlags != 0x0L) {
                    // These high bits record which branch was taken. They exist only in the local
                    // copy, because mDirtyFlags was already cleared, so they last for this pass
                    // only.
                    dirtyFlags |= isStartVisible ? 536870912L : 268435456L;
                }
                if (!isStartVisible) {
                    // 8 is View.GONE, so the first button is hidden and takes no space while start
                    // visibility is false or missing; 0 is View.VISIBLE.
                    startVisibility = 8;
                }
                else {
                    startVisibility = 0;
                }
            }
            else {
                startVisibility = 0;
            }
            final long stepFlags = dirtyFlags & 0xC4L;
            if (stepFlags != 0x0L) {
                androidx.databinding.ObservableInt stepState;
                if (viewModel != null) {
                    stepState = viewModel.getStepState();
                }
                else {
                    stepState = null;
                }
                this.updateRegistration(2, stepState);
                int step;
                if (stepState != null) {
                    step = stepState.get();
                }
                else {
                    // A null step-state observable reads as step 0.
                    step = 0;
                }
                // Example: step 1 makes atLeastFirstStep, notFirstStep and pastFirstStep true,
                // notSecondStep, pastSecondStep and atLeastThirdStep false, and
                // nestedScrollingEnabled true. Step 2 turns notSecondStep, pastSecondStep and
                // atLeastThirdStep true and nestedScrollingEnabled false. At step 0 only
                // notSecondStep is true.
                final boolean atLeastFirstStep = step >= 1;
                final boolean notFirstStep = step != 0;
                final boolean pastFirstStep = step > 0;
                final boolean notSecondStep = step != 1;
                final boolean pastSecondStep = step > 1;
                nestedScrollingEnabled = step == 1;
                if (step < 2) {
                    atLeastThirdStep = false;
                }
                if (stepFlags != 0x0L) {
                    // Records branch bits for this pass; none of the step bits are read after this
                    // block.
                    dirtyFlags |= atLeastFirstStep ? 524288L : 262144L;
                }
                if ((dirtyFlags & 0xC4L) != 0x0L) {
                    dirtyFlags |= notFirstStep ? 2097152L : 1048576L;
                }
                if ((dirtyFlags & 0xC4L) != 0x0L) {
                    if (pastFirstStep) {
                        dirtyFlags = dirtyFlags | 0x2000L | 8589934592L;
                    }
                    else {
                        dirtyFlags = dirtyFlags | 0x1000L | 4294967296L;
                    }
                }
                if ((dirtyFlags & 0xC4L) != 0x0L) {
                    dirtyFlags |= notSecondStep ? 131072L : 65536L;
                }
                if ((dirtyFlags & 0xC4L) != 0x0L) {
                    if (pastSecondStep) {
                        dirtyFlags = dirtyFlags | 0x800000000L | 137438953472L;
                    }
                    else {
                        dirtyFlags = dirtyFlags | 0x400000000L | 68719476736L;
                    }
                }
                if ((dirtyFlags & 0xC4L) != 0x0L) {
                    dirtyFlags |= nestedScrollingEnabled ? 8388608L : 4194304L;
                }
                if ((dirtyFlags & 0xC4L) != 0x0L) {
                    dirtyFlags |= atLeastThirdStep ? 2048L : 1024L;
                }
                if (atLeastFirstStep) {
                    // The first divider takes colorPrimary from step 1 on and
                    // toast_gray_background at step 0.
                    firstDividerColor = ViewDataBinding.getColorFromResource(this.firstDivider, R.color.colorPrimary);
                }
                else {
                    firstDividerColor = ViewDataBinding.getColorFromResource(this.firstDivider, R.color.toast_gray_background);
                }
                // Step 0 shows scanning_spots; any other step, including negative values, shows
                // searching_dynaloggers.
                title = this.titleText.getResources().getString(notFirstStep ? R.string.searching_dynaloggers : R.string.scanning_spots);
                if (pastFirstStep) {
                    // Visibility trace: at step 0 the check label and arrow label show and the
                    // arrow and check icons are gone. At step 1 the arrow icon and arrow label
                    // show. At step 2 the arrow and check icons show.
                    arrowIconVisibility = 0;
                }
                else {
                    arrowIconVisibility = 8;
                }
                checkLabelVisibility = pastFirstStep ? 8 : 0;
                if (notSecondStep) {
                    // The close button is gone only at step 1; at step 0 and step 2 it is visible.
                    closeButtonVisibility = 0;
                }
                else {
                    closeButtonVisibility = 8;
                }
                if (pastSecondStep) {
                    checkIconVisibility = 0;
                }
                else {
                    checkIconVisibility = 8;
                }
                if (pastSecondStep) {
                    arrowLabelVisibility = 8;
                }
                else {
                    arrowLabelVisibility = 0;
                }
                if (atLeastThirdStep) {
                    // The second divider turns colorPrimary only from step 2 on.
                    secondDividerColor = ViewDataBinding.getColorFromResource(this.secondDivider, R.color.colorPrimary);
                }
                else {
                    secondDividerColor = ViewDataBinding.getColorFromResource(this.secondDivider, R.color.toast_gray_background);
                }
            }
            else {
                // Defaults for a pass where the step bits are clean. They are never written,
                // because the step views are updated only under mask 0xC4.
                title = null;
                secondDividerColor = 0;
                arrowIconVisibility = 0;
                firstDividerColor = 0;
                checkLabelVisibility = 0;
                closeButtonVisibility = 0;
                arrowLabelVisibility = 0;
                nestedScrollingEnabled = false;
                checkIconVisibility = 0;
            }
            // These listeners are plain fields of the view model, not observables, so they are
            // refreshed only when the view model is set again or invalidateAll runs.
            if ((dirtyFlags & 0xC0L) != 0x0L && viewModel != null) {
                reloadClickListener = viewModel.onReloadClick;
                decrementClickListener = viewModel.onDecrementClick;
                closeClickListener = viewModel.onCloseClick;
            }
            else {
                reloadClickListener = null;
                closeClickListener = null;
                decrementClickListener = null;
            }
            final long backFlags = dirtyFlags & 0xC8L;
            if (backFlags != 0x0L) {
                androidx.databinding.ObservableBoolean backVisible;
                if (viewModel != null) {
                    backVisible = viewModel.getBackVisible();
                }
                else {
                    backVisible = null;
                }
                this.updateRegistration(3, backVisible);
                boolean isBackVisible;
                if (backVisible != null) {
                    isBackVisible = backVisible.get();
                }
                else {
                    isBackVisible = false;
                }
                if (backFlags != 0x0L) {
                    dirtyFlags |= isBackVisible ? 32768L : 16384L;
                }
                if (!isBackVisible) {
                    // 4 is View.INVISIBLE, so the second button is hidden but still keeps its
                    // space in the layout, unlike the first button, which uses GONE.
                    secondButtonVisibility = 4;
                }
                else {
                    secondButtonVisibility = 0;
                }
            }
            else {
                secondButtonVisibility = 0;
            }
            final long busyFlags = dirtyFlags & 0xD0L;
            if (busyFlags != 0x0L) {
                androidx.databinding.ObservableBoolean busyFlag;
                if (viewModel != null) {
                    busyFlag = viewModel.getBusyFlag();
                }
                else {
                    busyFlag = null;
                }
                this.updateRegistration(4, busyFlag);
                boolean isBusy;
                if (busyFlag != null) {
                    isBusy = busyFlag.get();
                }
                else {
                    isBusy = false;
                }
                if (busyFlags != 0x0L) {
                    dirtyFlags |= isBusy ? 512L : 256L;
                }
                // The container is visible only while busy and gone otherwise, including when the
                // busy observable is missing.
                busyVisibility = isBusy ? 0 : 8;
            }
            else {
                busyVisibility = 0;
            }
            final long lastFlags = dirtyFlags & 0xE0L;
            if (lastFlags != 0x0L) {
                androidx.databinding.ObservableBoolean lastStep;
                if (viewModel != null) {
                    lastStep = viewModel.getIsLast();
                }
                else {
                    lastStep = null;
                }
                this.updateRegistration(5, lastStep);
                if (lastStep != null) {
                    isLast = lastStep.get();
                }
                else {
                    isLast = false;
                }
                if (lastFlags != 0x0L) {
                    if (isLast) {
                        // isLast sets 0x80000000, which is tested below to fetch onFinishClick.
                        // Otherwise 0x40000000 is set, which selects onIncrementClick. The other
                        // bits set here are not read afterwards.
                        dirtyFlags = dirtyFlags | 0x2000000L | 0x8000000L | 0x80000000L;
                    }
                    else {
                        dirtyFlags = dirtyFlags | 0x1000000L | 0x4000000L | 0x40000000L;
                    }
                }
                // The action button shows a check drawable with the finish text on the last step,
                // and an arrow with the next text otherwise.
                actionDrawable = AppCompatResources.getDrawable(this.firstButton.getContext(),
                        isLast ? R.drawable.ic_check_white_24dp : R.drawable.ic_arrow_right);
                if (isLast) {
                    actionText = this.firstButton.getResources().getString(R.string.action_finish);
                }
                else {
                    actionText = this.firstButton.getResources().getString(R.string.action_next);
                }
            }
            else {
                actionText = null;
                actionDrawable = null;
                isLast = false;
            }
        }
        else {
            actionText = null;
            actionDrawable = null;
            reloadClickListener = null;
            decrementClickListener = null;
            closeClickListener = null;
            title = null;
            secondButtonVisibility = 0;
            startVisibility = 0;
            checkIconVisibility = 0;
            secondDividerColor = 0;
            nestedScrollingEnabled = false;
            isLast = false;
            checkLabelVisibility = 0;
            busyVisibility = 0;
            firstDividerColor = 0;
            arrowLabelVisibility = 0;
            arrowIconVisibility = 0;
            closeButtonVisibility = 0;
            selectedCount = 0;
        }
        View.OnClickListener finishClickListener;
        // The finish listener is fetched only when this pass took the last-step branch and a view
        // model exists; otherwise it stays null.
        if ((dirtyFlags & 0x80000000L) != 0x0L && viewModel != null) {
            finishClickListener = viewModel.onFinishClick;
        }
        else {
            finishClickListener = null;
        }
        View.OnClickListener incrementClickListener = (dirtyFlags & 0x40000000L) != 0x0L && viewModel != null ? viewModel.onIncrementClick : null;
        final long actionFlags = dirtyFlags & 0xE0L;
        // the action button finishes on the last step and advances otherwise
        View.OnClickListener actionClickListener = actionFlags != 0L ? isLast ? finishClickListener : incrementClickListener : defaultActionClickListener;
        // The drawable, listener and text are written together, only when the last-step bits, the
        // view model or invalidation are dirty.
        if (actionFlags != 0L) {
            TextViewBindingAdapter.setDrawableEnd(this.firstButton, actionDrawable);
            this.firstButton.setOnClickListener(actionClickListener);
            TextViewBindingAdapter.setText(this.firstButton, actionText);
        }
        if ((dirtyFlags & 0xC2L) != 0x0L) {
            this.firstButton.setVisibility(startVisibility);
        }
        if ((0xC0L & dirtyFlags) != 0x0L) {
            // The listeners are assigned as the code pairs them: decrement to secondButton, close
            // to thirdButton, and reload to closeButton.
            this.secondButton.setOnClickListener(decrementClickListener);
            this.thirdButton.setOnClickListener(closeClickListener);
            this.closeButton.setOnClickListener(reloadClickListener);
        }
        if ((0xC8L & dirtyFlags) != 0x0L) {
            this.secondButton.setVisibility(secondButtonVisibility);
        }
        if ((dirtyFlags & 0xC4L) != 0x0L) {
            // setBackgroundTintList and setNestedScrollingEnabled are API 21 methods. Older
            // devices skip the divider tints and scrolling flag but still get the visibility and
            // title updates below.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.firstDivider.setBackgroundTintList(Converters.convertColorToColorStateList(firstDividerColor));
                this.secondDivider.setBackgroundTintList(Converters.convertColorToColorStateList(secondDividerColor));
                this.viewPager.setNestedScrollingEnabled(nestedScrollingEnabled);
            }
            this.checkIcon.setVisibility(checkIconVisibility);
            this.checkLabel.setVisibility(checkLabelVisibility);
            this.arrowIcon.setVisibility(arrowIconVisibility);
            this.arrowLabel.setVisibility(arrowLabelVisibility);
            this.closeButton.setVisibility(closeButtonVisibility);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((0xD0L & dirtyFlags) != 0x0L) {
            // Only the busy flag, the view model or invalidation change the container's
            // visibility.
            this.fragmentLayoutContainer.setVisibility(busyVisibility);
        }
        if ((dirtyFlags & 0xC1L) != 0x0L) {
            // The selected count is used directly as the progress value.
            this.progressBar.setProgress(selectedCount);
        }
    }
    
    private WizardStepsBinding(final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] array) {
        // The local field count of 6 matches the six observable slots, 0 to 5, used with
        // updateRegistration. Each cast slot must match the superclass parameter order, for
        // example slot 0 as the root ConstraintLayout.
        super(bindingComponent, view, 6, (ConstraintLayout)array[0], (AppCompatButton)array[14], (AppCompatButton)array[13], (RelativeLayout)array[28], (View)array[20], (View)array[8], (View)array[11], (AppCompatImageButton)array[2], (View)array[22], (View)array[25], (ConstraintLayout)array[15], (NoSwipeableViewPager)array[12], (ConstraintLayout)array[3], (ProgressBar)array[5], (AppCompatImageButton)array[1], (TextView)array[4], (ConstraintLayout)array[19], (ConstraintLayout)array[23], (ConstraintLayout)array[26], (ConstraintLayout)array[18], (ConstraintLayout)array[16], (TextView)array[21], (TextView)array[24], (TextView)array[27], (TextView)array[17]);
        // -1 marks everything dirty until invalidateAll below replaces it with 0x80 and schedules
        // the first full pass.
        this.mDirtyFlags = -1L;
        // Clearing each tag removes the binding marker that mapBindings used to find the view.
        this.rootLayout.setTag((Object)null);
        this.firstButton.setTag((Object)null);
        this.secondButton.setTag((Object)null);
        this.firstDivider.setTag((Object)null);
        this.secondDivider.setTag((Object)null);
        this.thirdButton.setTag((Object)null);
        // These four views are assigned here because the superclass does not receive them; their
        // slots must not overlap the slots passed to super.
        this.checkIcon = (ImageView)array[10];
        this.checkIcon.setTag((Object)null);
        this.checkLabel = (TextView)array[6];
        this.checkLabel.setTag((Object)null);
        this.arrowIcon = (ImageView)array[7];
        this.arrowIcon.setTag((Object)null);
        this.arrowLabel = (TextView)array[9];
        this.arrowLabel.setTag((Object)null);
        this.viewPager.setTag((Object)null);
        this.fragmentLayoutContainer.setTag((Object)null);
        this.progressBar.setTag((Object)null);
        this.closeButton.setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
