/*
 * Binds a ChecklistViewModel to a layout of about thirty views, maps those views into typed
 * fields, and watches four observables of the view model. Changes arrive through onFieldChange or
 * setViewModel; each ORs a bit into dirtyFlags and asks for a rebind. executeBindings later takes
 * and clears those bits and updates only the views whose bits are set. The position text also
 * flows back the other way: textCallback writes edits made in editSecond into the view model's
 * position LiveData, which makes that field two-way.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import checklist.ChecklistViewModel;

public class FragmentQuestionBinding extends RollChecklistBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Gives each view found by its layout id a slot in the bindings array, from 11 to 29; the
     * lower slots hold views that mapBindings finds by their binding tags.
     */
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(solutions.dynamox.predict.R.id.scroll_container, 11);
        viewIds.put(solutions.dynamox.predict.R.id.roll_container, 12);
        viewIds.put(solutions.dynamox.predict.R.id.recycler_questions, 13);
        viewIds.put(solutions.dynamox.predict.R.id.rollsNumberContainer, 14);
        viewIds.put(solutions.dynamox.predict.R.id.recycler_roll_position, 15);
        viewIds.put(solutions.dynamox.predict.R.id.position_text, 16);
        viewIds.put(solutions.dynamox.predict.R.id.recyclerAlternatives, 17);
        viewIds.put(solutions.dynamox.predict.R.id.assets_buttons_container, 18);
        viewIds.put(solutions.dynamox.predict.R.id.text_attachments, 19);
        viewIds.put(solutions.dynamox.predict.R.id.btn_record_audio, 20);
        viewIds.put(solutions.dynamox.predict.R.id.btn_take_photo, 21);
        viewIds.put(solutions.dynamox.predict.R.id.obs_container, 22);
        viewIds.put(solutions.dynamox.predict.R.id.edt_obs, 23);
        viewIds.put(solutions.dynamox.predict.R.id.recycler_assets, 24);
        viewIds.put(solutions.dynamox.predict.R.id.fails_mode_container, 25);
        viewIds.put(solutions.dynamox.predict.R.id.fails_mode_spinner, 26);
        viewIds.put(solutions.dynamox.predict.R.id.text_fail_mode, 27);
        viewIds.put(solutions.dynamox.predict.R.id.recycler_answers, 28);
        viewIds.put(solutions.dynamox.predict.R.id.progress_contexts, 29);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener textCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.position
            java.lang.String viewModelPosition = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editSecond);
            // localize variables for thread safety
            // viewModel.position
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPosition1 = null;
            // viewModel
            checklist.ChecklistViewModel viewModel = FragmentQuestionBinding.this.viewModel;
            // viewModel.position != null
            boolean viewModelPositionJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPosition1 = viewModel.getPosition();

                viewModelPositionJavaLangObjectNull = (viewModelPosition1) != (null);
                if (viewModelPositionJavaLangObjectNull) {




                    viewModelPosition1.setValue(((java.lang.String) (viewModelPosition)));
                }
            }
        }
    };
    /**
     * Starts at -1 (all bits set) so hasPendingBindings reports true before the first pass. Bit
     * 0x1 is showProgress, 0x2 position, 0x4 showError, 0x8 heading, 0x10 the view model itself
     * and 0x20 a full invalidation.
     */
    private long dirtyFlags = -1;

    public FragmentQuestionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 30-slot array (indices 0 to 29) from the root, and the private
        // constructor casts those slots into the typed view fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, includes, viewIds));
    }
    private FragmentQuestionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observables this binding registers, matching local field ids 0 to
        // 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[20]
            , (androidx.appcompat.widget.AppCompatButton) bindings[21]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ProgressBar) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ScrollView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[3]
            );
        // Resets the tags of the views that were located by tag to null, now that they are held in
        // fields; rootLayout3 is the root view at slot 0.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.relativeContainer.setTag(null);
        this.containerLayout.setTag(null);
        this.linearContainer.setTag(null);
        this.editSecond.setTag(null);
        this.rootLayout.setTag(null);
        this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.textFirst.setTag(null);
        this.textSecond.setTag(null);
        this.spinnerContainer.setTag(null);
        // setRootTag ties this binding to the root view, and invalidateAll then schedules the
        // first full binding pass.
        setRootTag(root);
        invalidateAll();
    }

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
            // Sets only 0x20, yet every mask in executeBindings contains 0x20. One full pass
            // therefore updates every view and also installs the text watcher, which no other bit
            // triggers.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local id given at registration: 0 showProgress, 1 position, 2
        // showError, 3 heading. Each handler marks its bit only for field id 0, a change of the
        // whole value. A true result makes the base class request a rebind; any other field id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFlagField((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeLiveText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeBoolField((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeTextField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextField(androidx.databinding.ObservableField<java.lang.String> ModelTextFieldHeading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBoolField(androidx.databinding.ObservableBoolean ModelBoolShowError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagField(androidx.databinding.ObservableBoolean ModelFlagShowProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelLiveDataPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 60 is the id this binding uses for its viewModel variable, the same id passed to
        // notifyPropertyChanged. Any other id returns false, telling the caller this layout has no
        // such variable.
        if (60 == variableId) {
            setViewModel((checklist.ChecklistViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(checklist.ChecklistViewModel Model) {
        this.viewModel = Model;
        // Bit 0x10 lies in every group mask, so each observable is re-read from the new model and
        // re-registered; updateRegistration replaces the observers held for the old model.
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so changes that arrive while views are being
        // updated set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChecklistViewModel currentViewModel = this.viewModel;
        int showProgressVisibility;
        int editModeVisibility;
        java.lang.String heading;
        java.lang.String position;
        int showErrorVisibility;
        java.lang.String selectedQuestion;
        int visualizeVisibility;
        android.view.View.OnClickListener onPauseClicked;
        android.view.View.OnClickListener onFinishClicked;

        // 0x3f is the union of all six bits; when none is set, every value falls to the defaults
        // in the final else.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Example: a showProgress change sets only 0x1, so 0x1 & 0x31 is nonzero and this
            // group runs. The tests against 0x30, 0x32, 0x34 and 0x38 all give zero, and their
            // views are left untouched.
            if ((dirtyFlags & 0x31L) != 0) {
                // read viewModel.showProgress
                androidx.databinding.ObservableBoolean showProgress = null;
                if (currentViewModel != null) {
                    showProgress = currentViewModel.getShowProgress();
                }
                // Registers the observer at local id 0, so later changes to this ObservableBoolean
                // return through onChangeFlagField; passing null unregisters it when there is no
                // model.
                updateRegistration(0, showProgress);
                // A missing ObservableBoolean counts as false, which makes secondButton GONE.
                boolean showProgressValue = false;
                if (showProgress != null) {
                    showProgressValue = showProgress.get();
                }
                dirtyFlags |= showProgressValue ? 0x200L : 0x100L;
                showProgressVisibility = showProgressValue ? View.VISIBLE : View.GONE;
            } else {
                showProgressVisibility = 0;
            }
            // The click listeners, the selected question and the visualize mode change only with
            // the view model itself, so they are read only on 0x10 or on a full pass.
            if ((dirtyFlags & 0x30L) != 0) {
                boolean visualize;
                if (currentViewModel != null) {
                    selectedQuestion = currentViewModel.getSelectedQuestion();
                    visualize = currentViewModel.isVisualize();
                    onPauseClicked = currentViewModel.getPause();
                    onFinishClicked = currentViewModel.getFinish();
                } else {
                    selectedQuestion = null;
                    visualize = false;
                    onPauseClicked = null;
                    onFinishClicked = null;
                }
                if (visualize) {
                    dirtyFlags |= 0x80L | 0x2000L;
                } else {
                    dirtyFlags |= 0x40L | 0x1000L;
                }
                // visualize swaps two groups of views. True shows spinnerContainer and
                // linearContainer and hides relativeContainer and containerLayout; false does the
                // reverse.
                editModeVisibility = visualize ? View.GONE : View.VISIBLE;
                visualizeVisibility = visualize ? View.VISIBLE : View.GONE;
            } else {
                editModeVisibility = 0;
                selectedQuestion = null;
                visualizeVisibility = 0;
                onPauseClicked = null;
                onFinishClicked = null;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // read viewModel.position
                LiveData positionData = null;
                if (currentViewModel != null) {
                    positionData = currentViewModel.getPosition();
                }
                // Observes the position LiveData at local id 1. A null LiveData or a null value
                // leaves position null, which is then given to editSecond as its text.
                updateLiveDataRegistration(1, positionData);
                if (positionData != null) {
                    position = (java.lang.String) positionData.getValue();
                } else {
                    position = null;
                }
            } else {
                position = null;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // read viewModel.showError
                androidx.databinding.ObservableBoolean showError = null;
                if (currentViewModel != null) {
                    showError = currentViewModel.getShowError();
                }
                updateRegistration(2, showError);
                boolean showErrorValue = false;
                if (showError != null) {
                    showErrorValue = showError.get();
                }
                // A true showError shows rootLayout; false or a missing field makes it GONE.
                dirtyFlags |= showErrorValue ? 0x800L : 0x400L;
                showErrorVisibility = showErrorValue ? View.VISIBLE : View.GONE;
            } else {
                showErrorVisibility = 0;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                // read viewModel.heading
                androidx.databinding.ObservableField<java.lang.String> headingField = null;
                if (currentViewModel != null) {
                    headingField = currentViewModel.getHeading();
                }
                // Observes heading at local id 3; a null field gives textFirst null text.
                updateRegistration(3, headingField);
                if (headingField != null) {
                    heading = headingField.get();
                } else {
                    heading = null;
                }
            } else {
                heading = null;
            }
        } else {
            heading = null;
            showProgressVisibility = 0;
            editModeVisibility = 0;
            visualizeVisibility = 0;
            position = null;
            showErrorVisibility = 0;
            selectedQuestion = null;
            onPauseClicked = null;
            onFinishClicked = null;
        }
        // Applies the values that depend only on the view model; with a null model both buttons
        // get null listeners.
        if ((dirtyFlags & 0x30L) != 0) {
            this.spinnerContainer.setVisibility(visualizeVisibility);
            this.firstButton.setOnClickListener(onFinishClicked);
            this.secondButton.setOnClickListener(onPauseClicked);
            this.relativeContainer.setVisibility(editModeVisibility);
            this.containerLayout.setVisibility(editModeVisibility);
            this.linearContainer.setVisibility(visualizeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSecond, selectedQuestion);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.secondButton.setVisibility(showProgressVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // TextViewBindingAdapter.setText returns early when the content is unchanged, so text
            // written back by textCallback is not set again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editSecond, position);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The watcher is attached only on a full pass (bit 0x20), meaning from the constructor
            // or from invalidateAll.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editSecond, null, null, null, textCallback);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.rootLayout.setVisibility(showErrorVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFirst, heading);
        }
    }

}
