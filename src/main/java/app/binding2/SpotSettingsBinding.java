/*
 * Binds a settings screen to a ParametrizationViewModel in both directions. Values from the view
 * model set check states, texts, visibility, enablement and a seek bar maximum. Listener objects
 * copy user edits on the checkboxes, the switches and two text inputs back into the view model.
 * Change notifications from eleven registered observables, and calls to setViewModel, only set
 * bits in dirtyFlags and request a rebind. executeBindings later takes those bits and re-reads and
 * re-applies only the groups they select, and bit 0x1000 forces every group plus the listener
 * installation. A null view model makes every value read from it fall back to false, 0 or null.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.spot.adjustments.ParametrizationFragment.ParametrizationViewModel;
import solutions.dynamox.predict.spot.FirmwareModel;

/**
 * The view fields and the viewModel field used here are inherited from
 * FragmentParametrizationBinding, since only lapsInput, linesInput and dirtyFlags are declared in
 * this class; the view fields are filled through the super constructor call.
 */
public class SpotSettingsBinding extends FragmentParametrizationBinding  {

    /**
     * Null means no included layouts, so mapBindings resolves views from this layout's own
     * hierarchy only.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots 20 to 52 of the 53-element bindings array; slots 0 to 19 are not
     * listed here and are filled by mapBindings from view tags, which is why the constructor
     * clears exactly twenty tags.
     */
    private static final SparseIntArray viewIdToIndex;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(solutions.dynamox.predict.R.id.label_orientations, 20);
        viewIdToIndex.put(solutions.dynamox.predict.R.id.label_x_axis, 21);
        viewIdToIndex.put(solutions.dynamox.predict.R.id.spinner_x_axis, 22);
        viewIdToIndex.put(solutions.dynamox.predict.R.id.label_y_axis, 23);
        viewIdToIndex.put(solutions.dynamox.predict.R.id.spinner_y_axis, 24);
        viewIdToIndex.put(solutions.dynamox.predict.R.id.label_z_axis, 25);
        viewIdToIndex.put(solutions.dynamox.predict.R.id.spinner_z_axis, 26);
        viewIdToIndex.put(solutions.dynamox.predict.R.id.label_dynamic_range, 27);
        viewIdToIndex.put(solutions.dynamox.predict.R.id.spinner_dynamic_range, 28);
        viewIdToIndex.put(solutions.dynamox.predict.R.id.label_continous_monitoring, 29);
        viewIdToIndex.put(solutions.dynamox.predict.R.id.subtitle_continuous_monitoring, 30);
        viewIdToIndex.put(solutions.dynamox.predict.R.id.sample_interval, 31);
        viewIdToIndex.put(solutions.dynamox.predict.R.id.label_metrics, 32);
        viewIdToIndex.put(solutions.dynamox.predict.R.id.sensors_container, 33);
        viewIdToIndex.put(solutions.dynamox.predict.R.id.temp_sensor_box, 34);
        viewIdToIndex.put(solutions.dynamox.predict.R.id.label_async_measurements, 35);
        viewIdToIndex.put(solutions.dynamox.predict.R.id.label_acc_threshold, 36);
        viewIdToIndex.put(solutions.dynamox.predict.R.id.label_async_axis, 37);
        viewIdToIndex.put(solutions.dynamox.predict.R.id.async_axis_container, 38);
        viewIdToIndex.put(solutions.dynamox.predict.R.id.label_spectral_monitoring, 39);
        viewIdToIndex.put(solutions.dynamox.predict.R.id.label_monitored_axis, 40);
        viewIdToIndex.put(solutions.dynamox.predict.R.id.spinner_monitored_axis, 41);
        viewIdToIndex.put(solutions.dynamox.predict.R.id.label_max_freq, 42);
        viewIdToIndex.put(solutions.dynamox.predict.R.id.spinner_max_freq, 43);
        viewIdToIndex.put(solutions.dynamox.predict.R.id.label_collect_duration, 44);
        viewIdToIndex.put(solutions.dynamox.predict.R.id.spinner_collect_duration, 45);
        viewIdToIndex.put(solutions.dynamox.predict.R.id.lap_number_container, 46);
        viewIdToIndex.put(solutions.dynamox.predict.R.id.label_lap_number, 47);
        viewIdToIndex.put(solutions.dynamox.predict.R.id.lines_number_container, 48);
        viewIdToIndex.put(solutions.dynamox.predict.R.id.label_lines_number, 49);
        viewIdToIndex.put(solutions.dynamox.predict.R.id.dynamic_range_tittle, 50);
        viewIdToIndex.put(solutions.dynamox.predict.R.id.dynamic_range_message, 51);
        viewIdToIndex.put(solutions.dynamox.predict.R.id.constraintLayout2, 52);
    }

    // Inverse Binding Event Handlers
    private InverseBindingListener firstCheckListener = new InverseBindingListener() {
        // Copies accSensorBox's check state into the observable from getAccSensorEnabled. It reads
        // SpotSettingsBinding.this.viewModel when the event fires, so it follows whatever view
        // model is current; a null view model or null observable drops the change.
        @Override
        public void onChange() {
            // ObservableBoolean.set notifies only when the value differs, so echoing back a state
            // that just came from the view model triggers no further rebind.
            boolean callbackArg_0 = accSensorBox.isChecked();
            boolean viewModelSetLegacyCallbackArg_0 = callbackArg_0;
            ParametrizationViewModel viewModel = SpotSettingsBinding.this.viewModel;
            ObservableBoolean viewModelLegacy = null;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull1 = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelLegacy = viewModel.getAccSensorEnabled();

                viewModelJavaLangObjectNull1 = (viewModelLegacy) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModelLegacy.set(viewModelSetLegacyCallbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener secondCheckListener = new InverseBindingListener() {
        // Copies asyncX into the asyncX field. A null view model or field drops the
        // change.
        @Override
        public void onChange() {
            // The target is the observable that executeBindings registers as local field 1, so a
            // real change comes back through onFieldChange, sets bit 0x2 and re-applies only
            // asyncX's check state.
            boolean callbackArg_0 = asyncX.isChecked();
            ParametrizationViewModel viewModel = SpotSettingsBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            ObservableBoolean viewModelAsyncX = null;
            boolean viewModelSetAsyncXCallbackArg_0 = callbackArg_0;
            boolean viewModelJavaLangObjectNull1 = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelAsyncX = viewModel.getAsyncX();

                viewModelJavaLangObjectNull1 = (viewModelAsyncX) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModelAsyncX.set(viewModelSetAsyncXCallbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener thirdCheckListener = new InverseBindingListener() {
        // Copies asyncY into the asyncY field. A null view model or field drops the
        // change.
        @Override
        public void onChange() {
            // getAsyncY is registered as local field 8, so a real change sets bit 0x100 and the
            // next pass re-applies only asyncY's check state.
            boolean callbackArg_0 = asyncY.isChecked();
            ParametrizationViewModel viewModel = SpotSettingsBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            ObservableBoolean viewModelAsyncY = null;
            boolean viewModelSetAsyncYCallbackArg_0 = callbackArg_0;
            boolean viewModelJavaLangObjectNull1 = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelAsyncY = viewModel.getAsyncY();

                viewModelJavaLangObjectNull1 = (viewModelAsyncY) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModelAsyncY.set(viewModelSetAsyncYCallbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener fourthCheckListener = new InverseBindingListener() {
        // Copies asyncZ into the asyncZ field. A null view model or field drops the
        // change.
        @Override
        public void onChange() {
            // getAsyncZ is registered as local field 3, so a real change sets bit 0x8 and only
            // asyncZ is refreshed on the next pass.
            boolean callbackArg_0 = asyncZ.isChecked();
            ParametrizationViewModel viewModel = SpotSettingsBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            ObservableBoolean viewModelAsyncZ = null;
            boolean viewModelSetAsyncZCallbackArg_0 = callbackArg_0;
            boolean viewModelJavaLangObjectNull1 = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelAsyncZ = viewModel.getAsyncZ();

                viewModelJavaLangObjectNull1 = (viewModelAsyncZ) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModelAsyncZ.set(viewModelSetAsyncZCallbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener firstTextListener = new InverseBindingListener() {
        // Copies nameInput's text into the LiveData from getAccThresholdTxt on every text change.
        // LiveData.setValue must run on the main thread, which holds because text watchers fire
        // from the view.
        @Override
        public void onChange() {
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput);
            androidx.lifecycle.MutableLiveData<String> viewModelTitle = null;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull1 = false;
            ParametrizationViewModel viewModel = SpotSettingsBinding.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelTitle = viewModel.getAccThresholdTxt();

                viewModelJavaLangObjectNull1 = (viewModelTitle) != (null);
                if (viewModelJavaLangObjectNull1) {
                    // The LiveData is registered as field 2, so this value comes back as bit 0x4
                    // and is written into nameInput again; TextViewBindingAdapter.setText returns
                    // early when the contents are unchanged, which keeps the cursor in place and
                    // stops a loop.
                    viewModelTitle.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener secondTextListener = new InverseBindingListener() {
        // Copies valueInput's text into the LiveData from getSampleIntervalText, registered as
        // field 10, so the round trip sets bit 0x400 and rewrites valueInput with the same text,
        // which the adapter skips.
        @Override
        public void onChange() {
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(valueInput);
            androidx.lifecycle.MutableLiveData<String> viewModelSubtitle = null;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull1 = false;
            ParametrizationViewModel viewModel = SpotSettingsBinding.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelSubtitle = viewModel.getSampleIntervalText();

                viewModelJavaLangObjectNull1 = (viewModelSubtitle) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModelSubtitle.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener fifthCheckListener = new InverseBindingListener() {
        // Copies enabledSwitch's state into the Boolean LiveData from getAccSensorFlag. It is
        // registered as field 7, so toggling the switch sets bit 0x80 and the next pass enables or
        // disables the async boxes, nameInput and seekAccThreshold to match.
        @Override
        public void onChange() {
            boolean callbackArg_0 = enabledSwitch.isChecked();
            boolean viewModelSetEnabledCallbackArg_0 = callbackArg_0;
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnabled = null;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull1 = false;
            ParametrizationViewModel viewModel = SpotSettingsBinding.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelEnabled = viewModel.getAccSensorFlag();

                viewModelJavaLangObjectNull1 = (viewModelEnabled) != (null);
                if (viewModelJavaLangObjectNull1) {
                    // The boolean is boxed into a Boolean; the binding only sees the new value
                    // while a lifecycle owner is set on it, since LiveData registrations need one
                    // to observe.
                    viewModelEnabled.setValue(viewModelSetEnabledCallbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener sixthCheckListener = new InverseBindingListener() {
        // Copies switchAutorange into the visible field. A null view model or field drops the
        // change.
        @Override
        public void onChange() {
            // getAutorangeEnabled is registered as field 0, so a real change sets bit 0x1 and only
            // switchAutorange's check state is re-applied.
            boolean callbackArg_0 = switchAutorange.isChecked();
            ObservableBoolean viewModelVisible = null;
            boolean viewModelSetVisibleCallbackArg_0 = callbackArg_0;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull1 = false;
            ParametrizationViewModel viewModel = SpotSettingsBinding.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelVisible = viewModel.getAutorangeEnabled();

                viewModelJavaLangObjectNull1 = (viewModelVisible) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModelVisible.set(viewModelSetVisibleCallbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener seventhCheckListener = new InverseBindingListener() {
        // Copies velSensorBox into the defaultSampleRate field. A null view model or field
        // drops the change.
        @Override
        public void onChange() {
            // getVelSensorEnabled is registered as field 4, so a real change sets bit 0x10 and
            // only velSensorBox is refreshed.
            boolean callbackArg_0 = velSensorBox.isChecked();
            ParametrizationViewModel viewModel = SpotSettingsBinding.this.viewModel;
            boolean viewModelSetDefaultSampleRateCallbackArg_0 = callbackArg_0;
            ObservableBoolean viewModelDefaultSampleRate = null;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull1 = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelDefaultSampleRate = viewModel.getVelSensorEnabled();

                viewModelJavaLangObjectNull1 = (viewModelDefaultSampleRate) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModelDefaultSampleRate.set(viewModelSetDefaultSampleRateCallbackArg_0);
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x400 stand for local field ids 0 to 10 (bit 1 << id), 0x800 for a new view
     * model and 0x1000 for a full invalidate. The field is read and written only inside
     * synchronized(this) blocks. It starts at -1, but the constructor's invalidateAll replaces
     * that with 0x1000.
     */
    private long dirtyFlags = -1;
    /**
     * lapsInput and linesInput only display formatted strings; no inverse listener reads them back
     * into the view model.
     */
    private final EditText lapsInput;
    private final EditText linesInput;

    public SpotSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a 53-slot array, using viewIdToIndex for the listed
        // ids; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 53, includes, viewIdToIndex));
    }
    private SpotSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of observable local fields the base class tracks, matching cases 0
        // to 10 in onFieldChange. The cast arguments must follow the base constructor's parameter
        // order exactly, or a view is either swapped or fails its cast.
        super(bindingComponent, root, 11
                , (android.widget.CheckBox) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.widget.CheckBox) bindings[10]
                , (android.widget.CheckBox) bindings[11]
                , (android.widget.CheckBox) bindings[12]
                , (androidx.cardview.widget.CardView) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
                , (android.widget.TextView) bindings[51]
                , (android.widget.TextView) bindings[50]
                , (android.widget.EditText) bindings[9]
                , (android.widget.EditText) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[44]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[47]
                , (android.widget.TextView) bindings[49]
                , (android.widget.TextView) bindings[42]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[25]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
                , (android.widget.SeekBar) bindings[31]
                , (androidx.core.widget.NestedScrollView) bindings[0]
                , (androidx.appcompat.widget.AppCompatSeekBar) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[45]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[28]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[43]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[41]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[22]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[24]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[26]
                , (android.widget.TextView) bindings[30]
                , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[7]
                , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[13]
                , (android.widget.CheckBox) bindings[34]
                , (android.widget.CheckBox) bindings[4]
        );
        // Clears the tags mapBindings used to find these twenty views, so they no longer carry the
        // lookup markers.
        this.accSensorBox.setTag(null);
        this.parametersContainer.setTag(null);
        this.asyncX.setTag(null);
        this.asyncY.setTag(null);
        this.asyncZ.setTag(null);
        this.headerCard.setTag(null);
        this.nameInput.setTag(null);
        this.valueInput.setTag(null);
        this.startIcon.setTag(null);
        this.endIcon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerContainer.setTag(null);
        this.lapsInput = (android.widget.EditText) bindings[16];
        this.lapsInput.setTag(null);
        this.linesInput = (android.widget.EditText) bindings[17];
        this.linesInput.setTag(null);
        this.scrollView.setTag(null);
        this.seekAccThreshold.setTag(null);
        this.enabledSwitch.setTag(null);
        this.switchAutorange.setTag(null);
        this.velSensorBox.setTag(null);
        // Attaches this binding to root so the binding can be found again from its root view.
        setRootTag(root);
        // Schedules the first full pass; until it runs, no listeners are installed and the views
        // keep their layout state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing because 0x1000 is part of every mask executeBindings tests,
            // so it already covers any bit that was pending.
            dirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including bits whose requested pass has not run yet.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object _internalCallbackOtherObj, int _internalCallbackFieldId) {
        // localFieldId is the id passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings; for example getAsyncZ is registered as 3, so its change lands in case 3
        // and sets 0x8. Each cast must match the registered type, and returning true asks the base
        // class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservable((ObservableBoolean) _internalCallbackOtherObj, _internalCallbackFieldId);
            case 1 :
                return onChangeAsyncObservable((ObservableBoolean) _internalCallbackOtherObj, _internalCallbackFieldId);
            case 2 :
                return onChangeTitleText((androidx.lifecycle.MutableLiveData<java.lang.String>) _internalCallbackOtherObj, _internalCallbackFieldId);
            case 3 :
                return onChangeSpotObservable((ObservableBoolean) _internalCallbackOtherObj, _internalCallbackFieldId);
            case 4 :
                return onChangeFlagObservable((ObservableBoolean) _internalCallbackOtherObj, _internalCallbackFieldId);
            case 5 :
                return onChangeLegacyObservable((ObservableBoolean) _internalCallbackOtherObj, _internalCallbackFieldId);
            case 6 :
                return onChangeSecondaryObservable((ObservableBoolean) _internalCallbackOtherObj, _internalCallbackFieldId);
            case 7 :
                return onChangeEnabledLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) _internalCallbackOtherObj, _internalCallbackFieldId);
            case 8 :
                return onChangeMetricObservable((ObservableBoolean) _internalCallbackOtherObj, _internalCallbackFieldId);
            case 9 :
                return onChangeIntObservable((ObservableInt) _internalCallbackOtherObj, _internalCallbackFieldId);
            case 10 :
                return onChangeSubtitleText((androidx.lifecycle.MutableLiveData<java.lang.String>) _internalCallbackOtherObj, _internalCallbackFieldId);
        }
        // An unknown id leaves dirtyFlags untouched and asks for no rebind.
        return false;
    }
    /**
     * fieldId 0 is the whole-object change that ObservableBoolean.set sends, and any other id is
     * ignored. This handler and the ten after it each set bit 1 << localFieldId: 0x1 here, up to
     * 0x400 for id 10.
     */
    private boolean onChangeViewModelObservable(ObservableBoolean ViewModelObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAsyncObservable(ObservableBoolean AsyncObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * LiveData registrations also report changes with fieldId 0, so the same test applies to this
     * handler and the two other LiveData ones.
     */
    private boolean onChangeTitleText(androidx.lifecycle.MutableLiveData<String> TitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpotObservable(ObservableBoolean SpotObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagObservable(ObservableBoolean FlagObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLegacyObservable(ObservableBoolean LegacyObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondaryObservable(ObservableBoolean SecondaryObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabledLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> EnabledLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMetricObservable(ObservableBoolean MetricObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * ObservableInt.set also notifies with fieldId 0; bit 0x200 then refreshes only the seek bar
     * maximum.
     */
    private boolean onChangeIntObservable(ObservableInt IntObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleText(androidx.lifecycle.MutableLiveData<String> SubtitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 60 is recognised, and it goes to setViewModel. Any other id returns
        // false so the caller can tell this layout has no such variable; a value of the wrong type
        // throws ClassCastException.
        if (60 == variableId) {
            setViewModel((ParametrizationViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(ParametrizationViewModel ViewModel) {
        // Registrations are not changed here. Bit 0x800 is in every mask, so the next pass
        // re-reads every getter and moves each registration to the new view model's observables.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x800L;
        }
        // Notifies property-change callbacks on this binding that variable 60 has a new value,
        // before the rebind runs.
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step, so a notification that arrives during this
        // pass sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or one of its observables
        // is null: false, 0, 0.0 or null.
        java.lang.String sampleIntervalToString = null;
        int viewModelLinesCountX = 0;
        boolean viewModelVisibleE = false;
        double viewModelLapCount = 0;
        android.view.View.OnClickListener localeValueViewModelGetShowOrientation = null;
        boolean viewModelEnabledZero = false;
        boolean viewModelDefaultSampleRateE = false;
        ParametrizationViewModel viewModel = this.viewModel;
        android.view.View.OnClickListener viewModelShowTimeEstimationEditionLocaleValueViewModelGetShowTimeEstimationEdition = null;
        boolean viewModelAsyncYE = false;
        FirmwareModel viewModelFirmwareModel = null;
        boolean viewModelSpotShowTimeEstimation = false;
        boolean viewModelAsyncXE = false;
        boolean viewModelLegacyE = false;
        int viewModelFirmwareModelASYNCViewVISIBLEViewGONE = 0;
        int composedFirmwareModelLEGACYViewVISIBLEViewGONE = 0;
        java.lang.String title = null;
        java.lang.String lapsInputAndroidStringSuffixLapsJavaLangDouble = null;
        java.lang.String linesInputAndroidStringSuffixLines = null;
        int spotShowTimeEstimationVisibility = 0;
        android.view.View.OnClickListener viewModelGetOpenDynamicRange = null;
        int dynamicSize = 0;
        boolean viewModelAsyncZE = false;
        int headerVisibility = 0;

        // 0x1fff covers every bit from 0x1 to 0x1000, so any pending change leads into the read
        // phase; the apply phase below reuses the locals filled here.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // Example: the autorange observable changes, case 0 sets 0x1, and in this pass only
            // this read and the setChecked on switchAutorange run, while the 0x1800 firmware group
            // is skipped.
            if ((dirtyFlags & 0x1801L) != 0) {
                    ObservableBoolean viewModelVisible = null;

                    if (viewModel != null) {
                        viewModelVisible = viewModel.getAutorangeEnabled();
                    }
                    // Re-registers field 0 with the current observable, so after a view model
                    // swap, events from the old observable no longer reach this binding.
                    updateRegistration(0, viewModelVisible);


                    if (viewModelVisible != null) {
                        viewModelVisibleE = viewModelVisible.get();
                    }
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                    ObservableBoolean viewModelAsyncX = null;

                    if (viewModel != null) {
                        viewModelAsyncX = viewModel.getAsyncX();
                    }
                    updateRegistration(1, viewModelAsyncX);


                    if (viewModelAsyncX != null) {
                        viewModelAsyncXE = viewModelAsyncX.get();
                    }
            }
            // These getters return plain values, not observables, so they are refreshed only when
            // a view model is set or on a full invalidate; a change inside the view model alone
            // leaves these views as they were until then.
            if ((dirtyFlags & 0x1800L) != 0) {

                    if (viewModel != null) {
                        viewModelFirmwareModel = viewModel.getSpotModel();
                        viewModelLinesCountX = viewModel.getBufferSize();
                        viewModelShowTimeEstimationEditionLocaleValueViewModelGetShowTimeEstimationEdition = viewModel.getShowEstimatedTime();
                        viewModelSpotShowTimeEstimation = viewModel.hasSpotInit();
                        viewModelGetOpenDynamicRange = viewModel.getOpenDynamicRangeFrag();
                        localeValueViewModelGetShowOrientation = viewModel.getShowAxisOrientation();
                        viewModelLapCount = viewModel.getDuration();
                    }


                    if ((dirtyFlags & 0x1800L) != 0) {
                        if (viewModelSpotShowTimeEstimation) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }

                    // A null firmware model matches neither constant. parametersContainer is then
                    // hidden and accSensorBox shown.
                    boolean viewModelFirmwareModelASYNC = viewModelFirmwareModel == FirmwareModel.ASYNC;
                    boolean viewModelFirmwareModelLEGACY = viewModelFirmwareModel == FirmwareModel.LEGACY;

                    // Formats the buffer size as an int into linesInput's text; with no view model
                    // it formats 0.
                    linesInputAndroidStringSuffixLines = linesInput.getResources().getString(solutions.dynamox.predict.R.string.suffix_lines, viewModelLinesCountX);

                    // subtitleText is VISIBLE only when hasSpotInit() returns true, and GONE
                    // otherwise, including when there is no view model.
                    spotShowTimeEstimationVisibility = ((viewModelSpotShowTimeEstimation) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                    // The lap count is passed as a double, so the suffix_laps format must accept a
                    // floating value; with no view model it formats 0.0.
                    lapsInputAndroidStringSuffixLapsJavaLangDouble = lapsInput.getResources().getString(solutions.dynamox.predict.R.string.suffix_laps, viewModelLapCount);

                    if ((dirtyFlags & 0x1800L) != 0) {
                        if (viewModelFirmwareModelASYNC) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }
                    if ((dirtyFlags & 0x1800L) != 0) {
                        if (viewModelFirmwareModelLEGACY) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }

                    // parametersContainer is VISIBLE only for the ASYNC firmware model and GONE
                    // for every other value.
                    viewModelFirmwareModelASYNCViewVISIBLEViewGONE = ((viewModelFirmwareModelASYNC) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                    // The sense is inverted compared with the ASYNC case. LEGACY hides
                    // accSensorBox; every other value, including null, shows it.
                    composedFirmwareModelLEGACYViewVISIBLEViewGONE = ((viewModelFirmwareModelLEGACY) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // nameInput's text comes from the getAccThresholdTxt LiveData, registered as field 2;
            // a null LiveData or a null value leaves title null.
            if ((dirtyFlags & 0x1804L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;

                    if (viewModel != null) {
                        viewModelTitle = viewModel.getAccThresholdTxt();
                    }
                    updateLiveDataRegistration(2, viewModelTitle);


                    if (viewModelTitle != null) {
                        title = viewModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                    ObservableBoolean viewModelAsyncZ = null;

                    if (viewModel != null) {
                        viewModelAsyncZ = viewModel.getAsyncZ();
                    }
                    updateRegistration(3, viewModelAsyncZ);


                    if (viewModelAsyncZ != null) {
                        viewModelAsyncZE = viewModelAsyncZ.get();
                    }
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                    ObservableBoolean viewModelDefaultSampleRate = null;

                    if (viewModel != null) {
                        viewModelDefaultSampleRate = viewModel.getVelSensorEnabled();
                    }
                    updateRegistration(4, viewModelDefaultSampleRate);


                    if (viewModelDefaultSampleRate != null) {
                        viewModelDefaultSampleRateE = viewModelDefaultSampleRate.get();
                    }
            }
            // getVelocityFlag is read once here into headerVisibility, which is later applied to
            // three views.
            if ((dirtyFlags & 0x1820L) != 0) {
                    ObservableBoolean viewModelHeaderVisible = null;
                    boolean viewModelHeaderVisibleE = false;

                    if (viewModel != null) {
                        viewModelHeaderVisible = viewModel.getVelocityFlag();
                    }
                    updateRegistration(5, viewModelHeaderVisible);


                    if (viewModelHeaderVisible != null) {
                        viewModelHeaderVisibleE = viewModelHeaderVisible.get();
                    }


                    if ((dirtyFlags & 0x1820L) != 0) {
                        if (viewModelHeaderVisibleE) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }

                    headerVisibility = ((viewModelHeaderVisibleE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                    ObservableBoolean viewModelLegacy = null;

                    if (viewModel != null) {
                        viewModelLegacy = viewModel.getAccSensorEnabled();
                    }
                    updateRegistration(6, viewModelLegacy);


                    if (viewModelLegacy != null) {
                        viewModelLegacyE = viewModelLegacy.get();
                    }
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnabled = null;

                    if (viewModel != null) {
                        viewModelEnabled = viewModel.getAccSensorFlag();
                    }
                    updateLiveDataRegistration(7, viewModelEnabled);


                    // safeUnbox turns a null LiveData or a null value into false, which disables
                    // every control set under mask 0x1880.
                    viewModelEnabledZero = ViewDataBinding.safeUnbox(viewModelEnabled != null ? viewModelEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                    ObservableBoolean viewModelAsyncY = null;

                    if (viewModel != null) {
                        viewModelAsyncY = viewModel.getAsyncY();
                    }
                    updateRegistration(8, viewModelAsyncY);


                    if (viewModelAsyncY != null) {
                        viewModelAsyncYE = viewModelAsyncY.get();
                    }
            }
            // The seek bar maximum comes from getBufferSizeObservable, registered as field 9; a
            // null observable leaves dynamicSize at 0, so the seek bar's maximum becomes 0.
            if ((dirtyFlags & 0x1a00L) != 0) {
                    ObservableInt viewModelIntensityMax = null;

                    if (viewModel != null) {
                        viewModelIntensityMax = viewModel.getBufferSizeObservable();
                    }
                    updateRegistration(9, viewModelIntensityMax);


                    if (viewModelIntensityMax != null) {
                        dynamicSize = viewModelIntensityMax.get();
                    }
            }
            // valueInput's text comes from getSampleIntervalText, registered as field 10; a null
            // LiveData leaves the text null.
            if ((dirtyFlags & 0x1c00L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSubtitle = null;

                    if (viewModel != null) {
                        viewModelSubtitle = viewModel.getSampleIntervalText();
                    }
                    updateLiveDataRegistration(10, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        sampleIntervalToString = viewModelSubtitle.getValue();
                    }
            }
        }
        // The apply phase runs after all reads, in a fixed order. On the first pass accSensorBox's
        // state is set before its listener is installed, while the three async boxes get their
        // listeners first.
        if ((dirtyFlags & 0x1840L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.accSensorBox, viewModelLegacyE);
        }
        // Runs only on a new view model or a full invalidate. Click handlers come straight from
        // view model getters, so a null view model passes null and removes the handlers from
        // startIcon, endIcon and footerContainer.
        if ((dirtyFlags & 0x1800L) != 0) {
            this.accSensorBox.setVisibility(composedFirmwareModelLEGACYViewVISIBLEViewGONE);
            this.parametersContainer.setVisibility(viewModelFirmwareModelASYNCViewVISIBLEViewGONE);
            this.startIcon.setOnClickListener(localeValueViewModelGetShowOrientation);
            this.endIcon.setOnClickListener(viewModelShowTimeEstimationEditionLocaleValueViewModelGetShowTimeEstimationEdition);
            this.subtitleText.setVisibility(spotShowTimeEstimationVisibility);
            this.footerContainer.setOnClickListener(viewModelGetOpenDynamicRange);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lapsInput, lapsInputAndroidStringSuffixLapsJavaLangDouble);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.linesInput, linesInputAndroidStringSuffixLines);
        }
        // Listeners are installed only on a full invalidate, not on setViewModel. This works
        // because each inverse listener looks up the current view model when it fires.
        if ((dirtyFlags & 0x1000L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.accSensorBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, (InverseBindingListener)firstCheckListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.asyncX, (android.widget.CompoundButton.OnCheckedChangeListener)null, (InverseBindingListener)secondCheckListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.asyncY, (android.widget.CompoundButton.OnCheckedChangeListener)null, (InverseBindingListener)thirdCheckListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.asyncZ, (android.widget.CompoundButton.OnCheckedChangeListener)null, (InverseBindingListener)fourthCheckListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.valueInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secondTextListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.enabledSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, (InverseBindingListener)fifthCheckListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchAutorange, (android.widget.CompoundButton.OnCheckedChangeListener)null, (InverseBindingListener)sixthCheckListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.velSensorBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, (InverseBindingListener)seventhCheckListener);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.asyncX, viewModelAsyncXE);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            // One flag drives the three async boxes, nameInput and seekAccThreshold. nameInput
            // gets clickable and enabled but not focusable, and valueInput is left untouched.
            this.asyncX.setClickable(viewModelEnabledZero);
            this.asyncX.setEnabled(viewModelEnabledZero);
            this.asyncX.setFocusable(viewModelEnabledZero);
            this.asyncY.setClickable(viewModelEnabledZero);
            this.asyncY.setEnabled(viewModelEnabledZero);
            this.asyncY.setFocusable(viewModelEnabledZero);
            this.asyncZ.setClickable(viewModelEnabledZero);
            this.asyncZ.setEnabled(viewModelEnabledZero);
            this.asyncZ.setFocusable(viewModelEnabledZero);
            this.nameInput.setClickable(viewModelEnabledZero);
            this.nameInput.setEnabled(viewModelEnabledZero);
            this.seekAccThreshold.setClickable(viewModelEnabledZero);
            this.seekAccThreshold.setEnabled(viewModelEnabledZero);
            this.seekAccThreshold.setFocusable(viewModelEnabledZero);
            // enabledSwitch shows the same flag it controls through fifthCheckListener, so
            // flipping it disables or re-enables the controls above on the next pass.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.enabledSwitch, viewModelEnabledZero);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.asyncY, viewModelAsyncYE);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.asyncZ, viewModelAsyncZE);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            // One flag drives the header card, the title and switchAutorange together. A null or
            // false value hides all three with GONE.
            this.headerCard.setVisibility(headerVisibility);
            this.titleText.setVisibility(headerVisibility);
            this.switchAutorange.setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            // Runs on bit 0x4, a new view model or a full invalidate; a null title shows as empty
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, title);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueInput, sampleIntervalToString);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            // Applies the maximum from the 0x1a00 group; the current progress is not set here.
            this.seekAccThreshold.setMax(dynamicSize);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            // switchAutorange's visibility follows the velocity flag, but its checked state
            // follows getAutorangeEnabled.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchAutorange, viewModelVisibleE);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            // Bit 0x10 or a full pass re-applies velSensorBox from getVelSensorEnabled; a missing
            // observable unchecks it.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.velSensorBox, viewModelDefaultSampleRateE);
        }
    }
}
