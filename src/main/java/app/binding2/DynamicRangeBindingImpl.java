/*
 * Binds an AutoRangeViewModel to the dynamic-range bottom sheet by mapping the layout's views into
 * slots and watching five model values through seven observable slots, with the loading flag
 * filling three of them. Each change handler, the model setter and invalidateAll set a bit in
 * dirtyFlags under the object lock and ask for a rebind. executeBindings later takes a snapshot of
 * those bits and clears them. It then recomputes visibilities, the close-button tint, radio labels
 * and click listeners, and writes only the views whose mask matched. Bit 0x80 marks a new model
 * and 0x100 a full refresh, and both are in every mask, so either one recomputes everything.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.autorange.AutoRangeViewModel;

import solutions.dynamox.predict.R;
import solutions.dynamox.view.widget.LoaderLayout;

public class DynamicRangeBindingImpl extends AutorangeBottomSheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    static {
        // Views without binding expressions are found by ID and placed in slots 14 to 29 of the
        // 30-slot array built by mapBindings, while slots 0 to 13 hold the views found through
        // their binding tags.
        viewIdsMap.put(R.id.buttons_container, 14);
        viewIdsMap.put(R.id.stepsContainer, 15);
        viewIdsMap.put(R.id.step_information, 16);
        viewIdsMap.put(R.id.circleBackground, 17);
        viewIdsMap.put(R.id.txt_step_0, 18);
        viewIdsMap.put(R.id.divider_0, 19);
        viewIdsMap.put(R.id.step_values, 20);
        viewIdsMap.put(R.id.txt_step_2, 21);
        viewIdsMap.put(R.id.headerPrimary, 22);
        viewIdsMap.put(R.id.titleContainer, 23);
        viewIdsMap.put(R.id.txtTitle, 24);
        viewIdsMap.put(R.id.imageView3, 25);
        viewIdsMap.put(R.id.attentionDynamicRange, 26);
        viewIdsMap.put(R.id.textView, 27);
        viewIdsMap.put(R.id.radio_group, 28);
        viewIdsMap.put(R.id.radio_button_most_indicated, 29);
    }
    // views
    @NonNull
    private final TextView stepTitle;
    @NonNull
    private final ImageView stepIcon;

    /**
     * Maps the root into a 30-slot array first, so that the private constructor can hand typed
     * views from known slots to the superclass.
     */
    public DynamicRangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, includes, viewIdsMap));
    }
    private DynamicRangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven is the number of observable slots, matching cases 0 to 6 in onFieldChange and the
        // updateRegistration ids in executeBindings.
        super(bindingComponent, root, 7
            , (TextView) bindings[26]
            , (ConstraintLayout) bindings[0]
            , (AppCompatButton) bindings[2]
            , (AppCompatButton) bindings[3]
            , (AppCompatButton) bindings[1]
            , (RelativeLayout) bindings[14]
            , (View) bindings[17]
            , (View) bindings[6]
            , (AppCompatImageButton) bindings[7]
            , (ConstraintLayout) bindings[8]
            , (View) bindings[19]
            , (ConstraintLayout) bindings[22]
            , (ImageView) bindings[25]
            , (LoaderLayout) bindings[9]
            , (RadioButton) bindings[13]
            , (RadioButton) bindings[10]
            , (RadioButton) bindings[11]
            , (RadioButton) bindings[12]
            , (RadioButton) bindings[29]
            , (RadioGroup) bindings[28]
            , (ConstraintLayout) bindings[16]
            , (ConstraintLayout) bindings[20]
            , (ConstraintLayout) bindings[15]
            , (TextView) bindings[27]
            , (ConstraintLayout) bindings[23]
            , (TextView) bindings[18]
            , (TextView) bindings[21]
            , (TextView) bindings[24]
            );
        // Clears the binding tags that were used to locate these views during mapping, now that
        // the views are held in fields.
        this.containerLayout.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        this.primaryButton.setTag(null);
        this.closeButton.setTag(null);
        this.cardLayout.setTag(null);
        this.separator.setTag(null);
        this.loaderLayout.setTag(null);
        // stepTitle and stepIcon are held only by this class, and executeBindings shows exactly
        // one of them depending on the current step.
        this.stepTitle = (TextView) bindings[4];
        this.stepTitle.setTag(null);
        this.stepIcon = (ImageView) bindings[5];
        this.stepIcon.setTag(null);
        this.radioOption1.setTag(null);
        this.radioOption2.setTag(null);
        this.radioOption3.setTag(null);
        this.radioOption4.setTag(null);
        // setRootTag links the root back to this binding, and invalidateAll replaces the all-ones
        // initial flags with the refresh bit 0x100, so the first pass binds every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a change has not yet reached the views; reading under the same lock as
        // the writers keeps the check consistent.
        synchronized(this) {
                return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment rather than an OR because 0x100 lies in every mask that
            // executeBindings checks, so other pending bits would add nothing.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes ViewDataBinding schedule a rebind; an unknown slot returns false
        // and leaves the views alone.
        switch (localFieldId) {
            case 0 :
                return onChangeCurrentStep((ObservableInt) object, fieldId);
            case 1 :
                return onChangeLoadingForFourthButton((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangePrimaryButtonVisible((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeTertiaryButtonVisible((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeHighFrequency((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeLoadingForLoader((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeLoadingForSecondaryButton((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCurrentStep(ObservableInt currentStep, int fieldId) {
        // ObservableInt and ObservableBoolean report set() as a change to field 0, so only that id
        // marks a bit. Bit 0x1 then reruns only the 0x181 work: the close-button tint and the step
        // title and icon.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slots 1, 5 and 6 all watch the model's loading flag, and each sets its own bit (0x2, 0x20,
     * 0x40). One loading change therefore refreshes the separator, the loader and the secondary
     * button.
     */
    private boolean onChangeLoadingForFourthButton(ObservableBoolean loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePrimaryButtonVisible(ObservableBoolean primaryButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTertiaryButtonVisible(ObservableBoolean tertiaryButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives only the four radio-option labels.
     */
    private boolean onChangeHighFrequency(ObservableBoolean highFrequency, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingForLoader(ObservableBoolean loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingForSecondaryButton(ObservableBoolean loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 60 is the only variable id this binding accepts; any other id returns false, so the
        // caller knows the variable was not set here.
        if (60 == variableId) {
            setBottomSheetModel((AutoRangeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setBottomSheetModel(@Nullable AutoRangeViewModel BottomSheetModel) {
        // Bit 0x80 is in every mask, so a new model, or null, makes the next pass re-read every
        // observable and listener and move each registration to the new values.
        this.bottomSheetItem = BottomSheetModel;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        // requestRebind schedules executeBindings for later instead of running it immediately, so
        // several changes can share one pass.
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AutoRangeViewModel bottomSheetItem = this.bottomSheetItem;
        int stepIconVisibility;
        int stepTitleVisibility;
        int fourthButtonVisibility;
        int primaryButtonVisibility;
        View.OnClickListener tertiaryButtonClickListener;
        int tertiaryButtonVisibility;
        String radioOption1Text;
        int loaderVisibility;
        int closeButtonTint;
        int secondaryButtonVisibility;
        View.OnClickListener secondaryButtonClickListener;
        View.OnClickListener primaryButtonClickListener;
        View.OnClickListener cardClickListener;
        String radioOption4Text;
        String radioOption3Text;
        String radioOption2Text;

        // 0x1ff covers bits 0 to 8, and every write below checks a mask inside it, so when none of
        // these bits is set no view is touched.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Runs for bit 0x1, 0x80 or 0x100. A null model or step counts as 0: the title shows,
            // the icon is gone and the close button takes R.color.background. Step 2 instead shows
            // the icon, hides the title and uses R.color.colorPrimary.
            if ((dirtyFlags & 0x181L) != 0) {
                ObservableInt currentStep = bottomSheetItem != null ? bottomSheetItem.getStepValue() : null;
                // updateRegistration moves slot 0's listener to this observable, or drops it when
                // null, so later set() calls reach onChangeCurrentStep.
                updateRegistration(0, currentStep);
                // once a step is reached, the icon replaces the step title
                boolean stepReached = (currentStep != null ? currentStep.get() : 0) > 0;
                if (stepReached) {
                    dirtyFlags |= 0x400L | 0x10000L | 0x100000000L;
                } else {
                    dirtyFlags |= 0x200L | 0x8000L | 0x80000000L;
                }
                stepIconVisibility = stepReached ? View.VISIBLE : View.GONE;
                closeButtonTint = ViewDataBinding.getColorFromResource(closeButton,
                    stepReached ? R.color.colorPrimary : R.color.background);
                stepTitleVisibility = stepReached ? View.GONE : View.VISIBLE;
            } else {
                // These zeros are never written to a view, because the matching write below checks
                // the same mask that skipped this branch.
                stepTitleVisibility = 0;
                stepIconVisibility = 0;
                closeButtonTint = 0;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableBoolean loading = bottomSheetItem != null ? bottomSheetItem.getLoading() : null;
                updateRegistration(1, loading);
                // The separator is hidden while loading, and a missing flag counts as not loading,
                // so the separator shows.
                boolean isLoading = loading != null ? loading.get() : false;
                dirtyFlags |= isLoading ? 0x4000000L : 0x2000000L;
                fourthButtonVisibility = isLoading ? View.GONE : View.VISIBLE;
            } else {
                fourthButtonVisibility = 0;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableBoolean primaryButtonVisible =
                    bottomSheetItem != null ? bottomSheetItem.getPrimaryEnabled() : null;
                updateRegistration(2, primaryButtonVisible);
                // The primary button shows only when the flag exists and is true; a null model
                // hides it.
                boolean isVisible = primaryButtonVisible != null ? primaryButtonVisible.get() : false;
                dirtyFlags |= isVisible ? 0x4000L : 0x2000L;
                primaryButtonVisibility = !isVisible ? View.GONE : View.VISIBLE;
            } else {
                primaryButtonVisibility = 0;
            }
            // Listeners are read only for a new model or a full refresh and only from a non-null
            // model. Otherwise they stay null, and writing null below removes the earlier
            // listeners.
            if ((dirtyFlags & 0x180L) != 0 && bottomSheetItem != null) {
                tertiaryButtonClickListener = bottomSheetItem.getTertiaryButtonClickListener();
                secondaryButtonClickListener = bottomSheetItem.getSecondaryButtonClickListener();
                primaryButtonClickListener = bottomSheetItem.getPrimaryButtonClickListener();
                cardClickListener = bottomSheetItem.getCardClickListener();
            } else {
                tertiaryButtonClickListener = null;
                secondaryButtonClickListener = null;
                primaryButtonClickListener = null;
                cardClickListener = null;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                ObservableBoolean tertiaryButtonVisible =
                    bottomSheetItem != null ? bottomSheetItem.getTertiaryEnabled() : null;
                updateRegistration(3, tertiaryButtonVisible);
                boolean isVisible = tertiaryButtonVisible != null ? tertiaryButtonVisible.get() : false;
                dirtyFlags |= isVisible ? 0x1000000L : 0x800000L;
                tertiaryButtonVisibility = !isVisible ? View.GONE : View.VISIBLE;
            } else {
                tertiaryButtonVisibility = 0;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableBoolean highFrequency = bottomSheetItem != null ? bottomSheetItem.getHighFrequency() : null;
                updateRegistration(4, highFrequency);
                // When true, each option shows the _hf variant of its string; for example
                // radioOption1 uses dynamic_range_16g_hf instead of dynamic_range_16g. A missing
                // flag picks the plain strings.
                boolean isHighFrequency = highFrequency != null ? highFrequency.get() : false;
                if (isHighFrequency) {
                    dirtyFlags |= 0x1000L | 0x40000L | 0x100000L | 0x40000000L;
                } else {
                    dirtyFlags |= 0x800L | 0x20000L | 0x80000L | 0x20000000L;
                }
                radioOption2Text = radioOption2.getResources().getString(
                    isHighFrequency ? R.string.dynamic_range_2g_hf : R.string.dynamic_range_2g);
                radioOption4Text = radioOption4.getResources().getString(
                    isHighFrequency ? R.string.dynamic_range_8g_hf : R.string.dynamic_range_8g);
                radioOption3Text = radioOption3.getResources().getString(
                    isHighFrequency ? R.string.dynamic_range_4g_hf : R.string.dynamic_range_4g);
                radioOption1Text = radioOption1.getResources().getString(
                    isHighFrequency ? R.string.dynamic_range_16g_hf : R.string.dynamic_range_16g);
            } else {
                radioOption4Text = null;
                radioOption3Text = null;
                radioOption2Text = null;
                radioOption1Text = null;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableBoolean loading = bottomSheetItem != null ? bottomSheetItem.getLoading() : null;
                updateRegistration(5, loading);
                boolean isLoading = loading != null ? loading.get() : false;
                dirtyFlags |= isLoading ? 0x10000000L : 0x8000000L;
                // The loader is visible only while loading, the reverse of the separator and the
                // secondary button.
                loaderVisibility = !isLoading ? View.GONE : View.VISIBLE;
            } else {
                loaderVisibility = 0;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                ObservableBoolean loading = bottomSheetItem != null ? bottomSheetItem.getLoading() : null;
                updateRegistration(6, loading);
                boolean isLoading = loading != null ? loading.get() : false;
                dirtyFlags |= isLoading ? 0x400000L : 0x200000L;
                secondaryButtonVisibility = !isLoading ? View.VISIBLE : View.GONE;
            } else {
                secondaryButtonVisibility = 0;
            }
        } else {
            // Nothing relevant changed, so these defaults only satisfy definite assignment and are
            // never applied.
            secondaryButtonClickListener = null;
            primaryButtonClickListener = null;
            tertiaryButtonClickListener = null;
            cardClickListener = null;
            radioOption1Text = null;
            radioOption2Text = null;
            radioOption3Text = null;
            radioOption4Text = null;
            loaderVisibility = 0;
            stepTitleVisibility = 0;
            stepIconVisibility = 0;
            secondaryButtonVisibility = 0;
            fourthButtonVisibility = 0;
            primaryButtonVisibility = 0;
            tertiaryButtonVisibility = 0;
            closeButtonTint = 0;
        }
        // Each write repeats the mask of its computation, so only views whose inputs changed are
        // updated.
        if ((dirtyFlags & 0x180L) != 0) {
            this.secondaryButton.setOnClickListener(secondaryButtonClickListener);
            this.tertiaryButton.setOnClickListener(tertiaryButtonClickListener);
            this.primaryButton.setOnClickListener(primaryButtonClickListener);
            this.cardLayout.setOnClickListener(cardClickListener);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.secondaryButton.setVisibility(secondaryButtonVisibility);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.tertiaryButton.setVisibility(tertiaryButtonVisibility);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.primaryButton.setVisibility(primaryButtonVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // setBackgroundTintList exists on View only from API 21, so older devices keep the
            // close button's default background.
            if(ViewDataBinding.getBuildSdkInt() >= 21) {
                this.closeButton.setBackgroundTintList(Converters.convertColorToColorStateList(closeButtonTint));
            }
            this.stepTitle.setVisibility(stepTitleVisibility);
            this.stepIcon.setVisibility(stepIconVisibility);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.separator.setVisibility(fourthButtonVisibility);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.loaderLayout.setVisibility(loaderVisibility);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // TextViewBindingAdapter.setText returns early when the text content is unchanged,
            // which avoids needless relayouts on a full refresh.
            TextViewBindingAdapter.setText(this.radioOption1, radioOption1Text);
            TextViewBindingAdapter.setText(this.radioOption2, radioOption2Text);
            TextViewBindingAdapter.setText(this.radioOption3, radioOption3Text);
            TextViewBindingAdapter.setText(this.radioOption4, radioOption4Text);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
