/*
 * Drives a three-step wizard header and its navigation buttons from a StepNavigationViewModel.
 * setViewModel stores the model, sets dirty bit 0 and schedules a rebind. executeBindings then
 * reads the step index, the can-go-back and can-go-next flags and three click listeners, turns
 * them into visibilities and indicator tints, and writes them to the views. The parent
 * PagerNavigationBinding holds the buttons, indicators and pager. This class keeps the step label
 * and icon views that only it updates. Dirty flags are read and written under the object's lock,
 * while view writes happen only inside executeBindings.
 */
package app.binding2;

import androidx.databinding.adapters.Converters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.spot.adjustments.StepNavigationViewModel;
import solutions.dynamox.predict.ui.widget.NoSwipeableViewPager;

public class PredictStepsBinding extends PagerNavigationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Views in slots 0, 1, 2, 4 and 5, which the parent constructor does not receive, are kept
     * here so executeBindings can toggle them.
     */
    private final ConstraintLayout stepsRoot;
    private final TextView stepOneLabel;
    private final ImageView stepOneIcon;
    private final TextView stepTwoLabel;
    private final ImageView stepTwoIcon;
    // bit 0: view model changed, bit 1: full invalidation
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(solutions.dynamox.predict.R.id.stepsContainer, 10);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.step_0, 11);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.circleBackground, 12);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.txt_step_0, 13);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.step_1, 14);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.txt_step_1, 15);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.step_2, 16);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.txt_step_2, 17);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.pagerSteps, 18);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.buttons_container, 19);
    }

    public PredictStepsBinding(androidx.databinding.DataBindingComponent bindingComponent,
                               View root) {
        // 20 slots: the root at 0, bound views at 1 through 9, and id-only views at 10 through 19.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone is enough, because executeBindings only tests the mask 3L, which any
            // model change or full invalidation satisfies.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 60, the same id setViewModel reports in notifyPropertyChanged, is
        // accepted. Any other id returns false, and a value of the wrong type fails the cast.
        if (60 == variableId) {
            setViewModel((StepNavigationViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(StepNavigationViewModel viewModel) {
        // The field is written outside the lock; only the dirty bit is set under synchronization.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a setViewModel arriving during
            // this pass sets a fresh bit and schedules another rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        StepNavigationViewModel viewModel = this.mViewModel;
        int stepIndex = 0;
        int finishVisibility = 0;
        int canGoNextVisibility = 0;
        int previousButtonVisibility = 0;
        int firstButtonColor = 0;
        int firstLabelVisibility = 0;
        int firstIconVisibility = 0;
        int secondButtonColor = 0;
        int secondLabelVisibility = 0;
        int secondIconVisibility = 0;
        // True when the model changed or everything was invalidated. Every later write is gated on
        // this same mask.
        boolean mine = (3L & dirtyFlags) != 0;
        boolean hasAny = false;
        View.OnClickListener saveSpotListener = null;
        boolean hasNext = false;
        View.OnClickListener goPrevListener = null;
        View.OnClickListener goNextListener = null;
        if (mine) {
            // With a null view model every value keeps its default: step 0, both flags false, all
            // listeners null. That hides the next and previous buttons, shows finish, and clears
            // every click listener.
            if (viewModel != null) {
                stepIndex = viewModel.getStepIndex();
                hasAny = viewModel.getCanGoPrev();
                hasNext = viewModel.getCanGoNext();
                saveSpotListener = viewModel.getSaveSpot();
                goPrevListener = viewModel.getGoPrevStep();
                goNextListener = viewModel.getGoNextStep();
            }
            // The higher bits set here and below change only the local copy, and no later check
            // reads them. They do not affect which views get written.
            if ((dirtyFlags & 3L) != 0) {
                dirtyFlags = hasNext ? (dirtyFlags | 512L) : (dirtyFlags | 256L);
            }
            if ((dirtyFlags & 3L) != 0) {
                dirtyFlags = hasAny ? (dirtyFlags | 32L | 524288L) : (dirtyFlags | 16L | 262144L);
            }
            // isFirst and isSecond are the same test, as are isThird and isFourth. For example,
            // step index 1 tints the first indicator primary and shows its icon instead of its
            // label, while the second indicator stays on the background color and shows its label.
            boolean isFirst = stepIndex >= 1;
            boolean isSecond = stepIndex > 0;
            boolean isThird = stepIndex >= 2;
            boolean isFourth = stepIndex > 1;
            // 0 is View.VISIBLE and 8 is View.GONE. Next and finish take opposite values, so
            // exactly one of them shows.
            canGoNextVisibility = hasNext ? 0 : 8;
            finishVisibility = hasNext ? 8 : 0;
            previousButtonVisibility = hasAny ? 0 : 8;
            if ((dirtyFlags & 3L) != 0) {
                dirtyFlags = isFirst ? (dirtyFlags | 128L) : (dirtyFlags | 64L);
            }
            if ((dirtyFlags & 3L) != 0) {
                dirtyFlags = isSecond ? (dirtyFlags | 8L | 8192L) : (dirtyFlags | 4L | 4096L);
            }
            if ((dirtyFlags & 3L) != 0) {
                dirtyFlags = isThird ? (dirtyFlags | 2048L) : (dirtyFlags | 1024L);
            }
            if ((dirtyFlags & 3L) != 0) {
                dirtyFlags = isFourth ? (dirtyFlags | 32768L | 131072L) : (dirtyFlags | 16384L | 65536L);
            }
            // Resolves the color through the indicator view's own resources. The int is then
            // wrapped into a tint list further down.
            firstButtonColor = ViewDataBinding.getColorFromResource(this.indicatorFirst,
                    isFirst ? solutions.dynamox.predict.R.color.colorPrimary
                            : solutions.dynamox.predict.R.color.background);
            firstIconVisibility = isSecond ? 0 : 8;
            firstLabelVisibility = isSecond ? 8 : 0;
            secondButtonColor = ViewDataBinding.getColorFromResource(this.indicatorSecond,
                    isThird ? solutions.dynamox.predict.R.color.colorPrimary
                            : solutions.dynamox.predict.R.color.background);
            secondIconVisibility = isFourth ? 0 : 8;
            secondLabelVisibility = isFourth ? 8 : 0;
        }
        // Same mask as mine, so views are only written with values computed in this pass. Skipping
        // the block keeps them from being reset to the zero defaults.
        if ((3L & dirtyFlags) != 0) {
            this.buttonPrevious.setOnClickListener(goPrevListener);
            this.buttonPrevious.setVisibility(previousButtonVisibility);
            this.buttonNext.setOnClickListener(goNextListener);
            this.buttonNext.setVisibility(canGoNextVisibility);
            this.buttonFinish.setOnClickListener(saveSpotListener);
            this.buttonFinish.setVisibility(finishVisibility);
            this.stepOneLabel.setVisibility(firstLabelVisibility);
            this.stepOneIcon.setVisibility(firstIconVisibility);
            this.stepTwoLabel.setVisibility(secondLabelVisibility);
            this.stepTwoIcon.setVisibility(secondIconVisibility);
            // setBackgroundTintList exists on View only from API 21. Below that, the indicators
            // keep the tint from the layout.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.indicatorFirst.setBackgroundTintList(
                        Converters.convertColorToColorStateList(firstButtonColor));
                this.indicatorSecond.setBackgroundTintList(
                        Converters.convertColorToColorStateList(secondButtonColor));
            }
        }
    }

    private PredictStepsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // Slots 9, 8 and 7 go to the parent as the three buttons. Slots 3 and 6 are the indicators
        // and 18 is the pager; the rest are containers and step texts that the parent receives but
        // this class never updates.
        super(bindingComponent, root, 0, (AppCompatButton) bindings[9], (AppCompatButton) bindings[8],
                (AppCompatButton) bindings[7], (RelativeLayout) bindings[19], (View) bindings[12],
                (View) bindings[3], (View) bindings[6], (NoSwipeableViewPager) bindings[18],
                (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[14],
                (ConstraintLayout) bindings[16], (ConstraintLayout) bindings[10],
                (TextView) bindings[13], (TextView) bindings[15], (TextView) bindings[17]);
        // Clears the layout tags that mapBindings used to locate these bound views in the tree.
        this.buttonPrevious.setTag(null);
        this.buttonNext.setTag(null);
        this.buttonFinish.setTag(null);
        this.indicatorFirst.setTag(null);
        this.indicatorSecond.setTag(null);
        // The root and the step views are assigned only after super returns, because final fields
        // of this class cannot be set before the parent constructor runs.
        this.stepsRoot = (ConstraintLayout) bindings[0];
        this.stepsRoot.setTag(null);
        this.stepOneLabel = (TextView) bindings[1];
        this.stepOneLabel.setTag(null);
        this.stepOneIcon = (ImageView) bindings[2];
        this.stepOneIcon.setTag(null);
        this.stepTwoLabel = (TextView) bindings[4];
        this.stepTwoLabel.setTag(null);
        this.stepTwoIcon = (ImageView) bindings[5];
        this.stepTwoIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
