/*
 * Binds a SynchronizationViewModel to a stepped synchronization screen. The screen has three step
 * indicators, a title, subtitle and footer, a slice progress view, a divider and an action button.
 * The model's observable booleans and strings are registered as local fields 0 to 8. A change to
 * one of them reaches onFieldChange, which sets that field's dirty bit, while setSyncState sets
 * 0x200 and invalidateAll sets 0x400. executeBindings snapshots the bits and re-reads only the
 * observables whose masks are hit; every mask includes 0x600, so a new model or a full
 * invalidation refreshes everything. It then writes results back to the views in groups keyed by
 * the same masks, with the divider tint and progress visibility computed last because they combine
 * three observables.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import solutions.dynamox.predict.R;
import solutions.dynamox.predict.ui.progress.SliceProgress;
import app.sync2.SynchronizationViewModel;

public class SynchronizationStepsBinding extends SynchronizationFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Eleven views found by resource id fill slots 12 to 22 of the 23-slot bindings array; the
        // remaining slots are filled by binding tag.
        sViewsWithIds.put(R.id.synchronization_container, 12);
        sViewsWithIds.put(R.id.steps_container, 13);
        sViewsWithIds.put(R.id.guideline, 14);
        sViewsWithIds.put(R.id.step_0_container, 15);
        sViewsWithIds.put(R.id.circle_background_step_0, 16);
        sViewsWithIds.put(R.id.textview_step_0, 17);
        sViewsWithIds.put(R.id.separator, 18);
        sViewsWithIds.put(R.id.textview_step_1, 19);
        sViewsWithIds.put(R.id.middle_container, 20);
        sViewsWithIds.put(R.id.push_slice_progress, 21);
        sViewsWithIds.put(R.id.start_synchronization_container, 22);
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Step one shows this label until isDone becomes true, then swaps it for stepOneIcon.
     */
    private final TextView stepOneLabel;
    private final ImageView stepOneIcon;
    /**
     * Step two shows this label while isLoading is false and stepTwoIcon while it is true.
     */
    private final TextView stepTwoLabel;
    private final ImageView stepTwoIcon;
    /**
     * Visible only while getCancelVisible is true.
     */
    private final ImageView stepThreeIcon;
    /**
     * Bits 0x1 to 0x100 match local fields 0 to 8 in order, 0x200 is the syncState variable and
     * 0x400 a full invalidation. Higher bits are set only on the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public SynchronizationStepsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 23, sIncludes, sViewsWithIds));
    }
    private SynchronizationStepsBinding(DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
        // The 9 is how many observable fields this binding can register, matching the nine cases
        // handled in onFieldChange.
        super(bindingComponent, root, 9
                , (View) bindings[16]
                , (View) bindings[3]
                , (Guideline) bindings[14]
                , (ConstraintLayout) bindings[20]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (SliceProgress) bindings[10]
                , (SliceProgress) bindings[21]
                , (View) bindings[18]
                , (AppCompatButton) bindings[11]
                , (ConstraintLayout) bindings[22]
                , (ConstraintLayout) bindings[15]
                , (ConstraintLayout) bindings[13]
                , (ConstraintLayout) bindings[12]
                , (TextView) bindings[17]
                , (TextView) bindings[19]
                , (TextView) bindings[7]
        );
        this.divider.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stepOneLabel = (TextView) bindings[1];
        this.stepOneLabel.setTag(null);
        this.stepOneIcon = (ImageView) bindings[2];
        this.stepOneIcon.setTag(null);
        this.stepTwoLabel = (TextView) bindings[4];
        this.stepTwoLabel.setTag(null);
        this.stepTwoIcon = (ImageView) bindings[5];
        this.stepTwoIcon.setTag(null);
        this.stepThreeIcon = (ImageView) bindings[6];
        this.stepThreeIcon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.firstProgress.setTag(null);
        this.actionButton.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // The first pass runs with a null model, so every observable reads as false or null. That
        // shows both step labels, hides all three icons, shows the footer, enables the button on
        // colorPrimary with the synchronize text, hides firstProgress and tints the divider with
        // the background colour.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigned rather than ORed, because 0x400 is part of every mask executeBindings
                // tests and so already forces a full recompute.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings, and each cast
        // matches the observable registered under that id. Returning true lets the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onStepOneVisibleChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onPublishProgressEnabledChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onSyncFailedChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onSynchronizingChanged((ObservableBoolean) object, fieldId);
            case 5 :
                return onUploadDescriptionChanged((ObservableField<String>) object, fieldId);
            case 6 :
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 7 :
                return onStepThreeVisibleChanged((ObservableBoolean) object, fieldId);
            case 8 :
                return onStepOneCompleteChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onSubtitleChanged(ObservableField<String> subtitle, int fieldId) {
        // Only fieldId 0, the notification that the observable's value as a whole changed, marks
        // the bit. Any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onSyncFailedChanged(ObservableBoolean syncFailed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 1 watches syncState.isLoading(), the same getter that field 4 reads, and drives the
     * action button's enabled state and background.
     */
    private boolean onPublishProgressEnabledChanged(ObservableBoolean publishProgressEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onStepOneVisibleChanged(ObservableBoolean stepOneVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 4 drives step two and the button text. It also feeds the progress decision when step
     * one is not visible.
     */
    private boolean onSynchronizingChanged(ObservableBoolean synchronizing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 7 is registered only in passes where neither getStartVisible nor isLoading is true.
     */
    private boolean onStepThreeVisibleChanged(ObservableBoolean stepThreeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onStepOneCompleteChanged(ObservableBoolean stepOneComplete, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onUploadDescriptionChanged(ObservableField<String> uploadDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(ObservableField<String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 60 is the only variable id this binding accepts; any other id returns false.
        if (60 == variableId) {
            setSyncState((SynchronizationViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setSyncState(SynchronizationViewModel syncState) {
        this.syncState = syncState;
        synchronized (this) {
                // Bit 0x200 is in every read mask, so the next pass re-reads each observable it
                // needs from the new model.
                mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values are computed first and applied at the end. A block whose mask is not hit leaves
        // its outputs at defaults, and those defaults are never written because each write-back
        // group tests the same mask.
        SynchronizationViewModel syncState = this.syncState;
        int stepOneIconVisibility;
        int uploadDescriptionVisibility;
        int stepThreeIconVisibility;
        String syncStateTitleGet;
        int stepTwoLabelVisibility;
        View.OnClickListener syncStateSynchronizeClickListener;
        boolean uploadEnabled;
        String uploadText;
        ObservableBoolean syncStateSynchronizing;
        int stepTwoIconVisibility;
        int titleTextColor;
        boolean syncStateStepOneVisibleGet;
        int stepOneLabelVisibility;
        boolean syncStateSynchronizingGet;
        String syncStateUploadDescriptionGet;
        String syncStateSubtitleGet;
        int uploadBackgroundColor;

        // 0x7ff covers all nine field bits plus 0x200 and 0x400.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // The click listener comes from a plain getter rather than an observable, so it
            // refreshes only when the model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x600L) != 0 && syncState != null) {
                syncStateSynchronizeClickListener = syncState.getOnStartSyncClick();
            } else {
                syncStateSynchronizeClickListener = null;
            }

            if ((dirtyFlags & 0x691L) != 0) {
                // getStartVisible is field 0, and a null model or observable counts as false. Mask
                // 0x691 also includes the bits of fields 4 and 7 because the progress decision
                // below combines all three.
                ObservableBoolean syncStateStepOneVisible = (syncState != null) ? syncState.getStartVisible() : null;
                updateRegistration(0, syncStateStepOneVisible);
                syncStateStepOneVisibleGet = (syncStateStepOneVisible != null) ? syncStateStepOneVisible.get() : false;
                if (syncStateStepOneVisibleGet) {
                    dirtyFlags |= 0x4000000L;
                }
                else {
                    // 0x2000000 records that step one is not visible, so the later block fetches
                    // isLoading even when its own mask 0x610 was not hit.
                    dirtyFlags |= 0x2000000L;
                }
            } else {
                syncStateStepOneVisibleGet = false;
            }

            if ((dirtyFlags & 0x602L) != 0) {
                ObservableBoolean syncStatePublishProgressEnabled = (syncState != null) ? syncState.isLoading() : null;
                // updateRegistration moves this binding's field-1 listener onto the given
                // observable, or drops it when null, so later changes call onFieldChange with id
                // 1.
                updateRegistration(1, syncStatePublishProgressEnabled);
                boolean syncStatePublishProgressEnabledGet = (syncStatePublishProgressEnabled != null) ? syncStatePublishProgressEnabled.get() : false;
                if (syncStatePublishProgressEnabledGet) {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x40000000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x20000000L;
                }
                // the button is disabled while publishing is in progress
                uploadEnabled = !syncStatePublishProgressEnabledGet;
                // Example: isLoading true gives a disabled button on disabled_button, and false
                // gives an enabled button on colorPrimary.
                uploadBackgroundColor = syncStatePublishProgressEnabledGet ? ViewDataBinding.getColorFromResource(this.actionButton, R.color.disabled_button) : ViewDataBinding.getColorFromResource(this.actionButton, R.color.colorPrimary);
            } else {
                uploadEnabled = false;
                uploadBackgroundColor = 0;
            }

            if ((dirtyFlags & 0x604L) != 0) {
                ObservableField<String> syncStateTitle = (syncState != null) ? syncState.getTitleText() : null;
                updateRegistration(2, syncStateTitle);
                syncStateTitleGet = (syncStateTitle != null) ? syncStateTitle.get() : null;
            } else {
                syncStateTitleGet = null;
            }

            if ((dirtyFlags & 0x608L) != 0) {
                // getCancelVisible is field 3. When it is true, the title turns colorWarning,
                // stepThreeIcon shows and footerText hides; when it is false, the reverse applies
                // with colorPrimary.
                ObservableBoolean syncStateSyncFailed = (syncState != null) ? syncState.getCancelVisible() : null;
                updateRegistration(3, syncStateSyncFailed);
                boolean syncStateSyncFailedGet = (syncStateSyncFailed != null) ? syncStateSyncFailed.get() : false;
                if (syncStateSyncFailedGet) {
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x10000000L;
                    dirtyFlags |= 0x400000000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x8000000L;
                    dirtyFlags |= 0x200000000L;
                }
                titleTextColor = syncStateSyncFailedGet ? ViewDataBinding.getColorFromResource(this.titleText, R.color.colorWarning) : ViewDataBinding.getColorFromResource(this.titleText, R.color.colorPrimary);
                stepThreeIconVisibility = syncStateSyncFailedGet ? View.VISIBLE : View.GONE;
                uploadDescriptionVisibility = syncStateSyncFailedGet ? View.GONE : View.VISIBLE;
            } else {
                titleTextColor = 0;
                uploadDescriptionVisibility = 0;
                stepThreeIconVisibility = 0;
            }

            if ((dirtyFlags & 0x610L) != 0) {
                // isLoading is read again as field 4 and kept in syncStateSynchronizing for the
                // fallback used by the step-one check.
                syncStateSynchronizing = (syncState != null) ? syncState.isLoading() : null;
                updateRegistration(4, syncStateSynchronizing);
                syncStateSynchronizingGet = (syncStateSynchronizing != null) ? syncStateSynchronizing.get() : false;
                if (syncStateSynchronizingGet) {
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x400000L;
                    dirtyFlags |= 0x1000000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x800000L;
                }
                stepTwoIconVisibility = syncStateSynchronizingGet ? View.VISIBLE : View.GONE;
                // The button text switches between the in-progress status string and the
                // synchronize string.
                uploadText = syncStateSynchronizingGet ? this.actionButton.getResources().getString(R.string.synchronization_button_status_title) : this.actionButton.getResources().getString(R.string.synchronize);
                stepTwoLabelVisibility = syncStateSynchronizingGet ? View.GONE : View.VISIBLE;
            } else {
                uploadText = null;
                syncStateSynchronizing = null;
                stepTwoLabelVisibility = 0;
                syncStateSynchronizingGet = false;
                stepTwoIconVisibility = 0;
            }

            if ((dirtyFlags & 0x620L) != 0) {
                ObservableField<String> syncStateUploadDescription = (syncState != null) ? syncState.getPercentText() : null;
                updateRegistration(5, syncStateUploadDescription);
                syncStateUploadDescriptionGet = (syncStateUploadDescription != null) ? syncStateUploadDescription.get() : null;
            } else {
                syncStateUploadDescriptionGet = null;
            }

            if ((dirtyFlags & 0x640L) != 0) {
                ObservableField<String> syncStateSubtitle = (syncState != null) ? syncState.getMessageText() : null;
                updateRegistration(6, syncStateSubtitle);
                syncStateSubtitleGet = (syncStateSubtitle != null) ? syncStateSubtitle.get() : null;
            } else {
                syncStateSubtitleGet = null;
            }

            if ((dirtyFlags & 0x700L) != 0) {
                // isDone is field 8; when it is true, step one's label is replaced by its icon.
                ObservableBoolean syncStateStepOneComplete = (syncState != null) ? syncState.isDone() : null;
                updateRegistration(8, syncStateStepOneComplete);
                boolean syncStateStepOneCompleteGet = (syncStateStepOneComplete != null) ? syncStateStepOneComplete.get() : false;
                if (syncStateStepOneCompleteGet) {
                    dirtyFlags |= 0x100000000L;
                    dirtyFlags |= 0x1000000000L;
                }
                else {
                    dirtyFlags |= 0x80000000L;
                    dirtyFlags |= 0x800000000L;
                }
                stepOneLabelVisibility = syncStateStepOneCompleteGet ? View.GONE : View.VISIBLE;
                stepOneIconVisibility = syncStateStepOneCompleteGet ? View.VISIBLE : View.GONE;
            } else {
                stepOneIconVisibility = 0;
                stepOneLabelVisibility = 0;
            }
        } else {
            // These are defaults for a pass with none of the 0x7ff bits set. Every write-back mask
            // below misses in that case too, so these values are never applied.
            syncStateSubtitleGet = null;
            uploadText = null;
            syncStateTitleGet = null;
            syncStateUploadDescriptionGet = null;
            syncStateSynchronizeClickListener = null;
            syncStateSynchronizing = null;
            stepOneIconVisibility = 0;
            uploadDescriptionVisibility = 0;
            stepThreeIconVisibility = 0;
            stepTwoLabelVisibility = 0;
            stepOneLabelVisibility = 0;
            stepTwoIconVisibility = 0;
            uploadBackgroundColor = 0;
            syncStateStepOneVisibleGet = false;
            titleTextColor = 0;
            syncStateSynchronizingGet = false;
            uploadEnabled = false;
        }

        // syncState.synchronizing is only needed when stepOneVisible is false
        if ((dirtyFlags & 0x2000000L) != 0) {
            // With a null model this falls back to syncStateSynchronizing, which is null in that
            // case whichever path set it, so syncStateSynchronizingGet keeps its earlier value.
            // Example: only startVisible changed (dirty 0x1) and it is false. The 0x610 block was
            // skipped, so isLoading is read here, and if it is true the progress stays active.
            ObservableBoolean synchronizing = (syncState != null) ? syncState.isLoading() : syncStateSynchronizing;
            updateRegistration(4, synchronizing);
            if (synchronizing != null) {
                syncStateSynchronizingGet = synchronizing.get();
            }
            if ((dirtyFlags & 0x610L) != 0) {
                if (syncStateSynchronizingGet) {
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x400000L;
                    dirtyFlags |= 0x1000000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x800000L;
                }
            }
        }

        boolean stepOneVisibleOrSynchronizing;
        if ((dirtyFlags & 0x691L) != 0) {
            // True when the start step is shown or a sync is running. When false, bit 0x2000 is
            // set so that stopVisible decides instead.
            stepOneVisibleOrSynchronizing = syncStateStepOneVisibleGet || syncStateSynchronizingGet;
            if (stepOneVisibleOrSynchronizing) {
                dirtyFlags |= 0x4000L;
            }
            else {
                dirtyFlags |= 0x2000L;
            }
        } else {
            stepOneVisibleOrSynchronizing = false;
        }

        // syncState.stepThreeVisible is only needed when the previous checks were false
        boolean progressActive = false;
        if ((dirtyFlags & 0x2000L) != 0) {
            // getStopVisible is field 7; a null model or observable leaves progressActive false.
            ObservableBoolean syncStateStepThreeVisible = (syncState != null) ? syncState.getStopVisible() : null;
            updateRegistration(7, syncStateStepThreeVisible);
            if (syncStateStepThreeVisible != null) {
                progressActive = syncStateStepThreeVisible.get();
            }
        }

        int circleBackgroundColor;
        int sliceProgressVisibility;
        if ((dirtyFlags & 0x691L) != 0) {
            if (stepOneVisibleOrSynchronizing) {
                // Either of the first two conditions makes the progress active without consulting
                // stopVisible. Example: startVisible false, isLoading false and stopVisible true
                // still give an active progress. All three false give GONE and the background
                // tint.
                progressActive = true;
            }
            if (progressActive) {
                dirtyFlags |= 0x100000L;
                dirtyFlags |= 0x4000000000L;
            }
            else {
                dirtyFlags |= 0x80000L;
                dirtyFlags |= 0x2000000000L;
            }
            // An active progress tints the divider colorPrimary and shows firstProgress; an
            // inactive one uses the background colour and hides it.
            circleBackgroundColor = ViewDataBinding.getColorFromResource(this.divider, progressActive ? R.color.colorPrimary : R.color.background);
            sliceProgressVisibility = progressActive ? View.VISIBLE : View.GONE;
        } else {
            sliceProgressVisibility = 0;
            circleBackgroundColor = 0;
        }

        if ((dirtyFlags & 0x691L) != 0) {
            // View.setBackgroundTintList exists only from API 21, so older devices skip the tint
            // while still getting the visibility update.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.divider.setBackgroundTintList(Converters.convertColorToColorStateList(circleBackgroundColor));
            }
            this.firstProgress.setVisibility(sliceProgressVisibility);
        }
        // Each write-back group uses the mask of the observables it depends on. For example, a
        // change only to getPercentText (0x20) rewrites footerText's text and nothing else.
        if ((dirtyFlags & 0x700L) != 0) {
            this.stepOneLabel.setVisibility(stepOneLabelVisibility);
            this.stepOneIcon.setVisibility(stepOneIconVisibility);
        }
        // Step two's visibility and the button text all depend on field 4.
        if ((dirtyFlags & 0x610L) != 0) {
            this.stepTwoLabel.setVisibility(stepTwoLabelVisibility);
            this.stepTwoIcon.setVisibility(stepTwoIconVisibility);
            TextViewBindingAdapter.setText(this.actionButton, uploadText);
        }
        // The failed state drives the step-three icon, the title colour and the footer visibility
        // together.
        if ((dirtyFlags & 0x608L) != 0) {
            this.stepThreeIcon.setVisibility(stepThreeIconVisibility);
            this.titleText.setTextColor(titleTextColor);
            this.footerText.setVisibility(uploadDescriptionVisibility);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, syncStateTitleGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, syncStateSubtitleGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // The background colour becomes a drawable, and the enabled flag follows the negation
            // of isLoading.
            ViewBindingAdapter.setBackground(this.actionButton, Converters.convertColorToDrawable(uploadBackgroundColor));
            this.actionButton.setEnabled(uploadEnabled);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // Replaced only on a new model or a full invalidation; a null model leaves the button
            // with no click listener.
            this.actionButton.setOnClickListener(syncStateSynchronizeClickListener);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // A null percent text from a missing model or observable is passed to setText as it
            // is.
            TextViewBindingAdapter.setText(this.footerText, syncStateUploadDescriptionGet);
        }
    }
}
