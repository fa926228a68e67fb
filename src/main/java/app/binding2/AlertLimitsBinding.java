/*
 * Binds an alert settings screen to an AlertsViewModel in both directions. String LiveData values
 * from the view model fill eight EditText fields, two ObservableBoolean values drive a switch and
 * the visibility of two layouts, and the alert type picks which containers are shown. When an
 * observed value changes, onFieldChange sends its local field id to a handler that ORs one bit
 * into mDirtyFlags. setViewModel and invalidateAll set higher bits, and the rebind that
 * requestRebind schedules runs executeBindings, which reads only the dirty values, re-registers
 * observers and writes the views. In the other direction, text watchers and a switch listener
 * installed on the first full pass push user edits back into the view model through the
 * InverseBindingListener fields.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.spot.adjustments.AlertsFragment.AlertsViewModel;
import solutions.dynamox.predict.R;
import solutions.dynamox.predict.limits.SensorType;

/**
 * The view fields and viewModel this class reads and writes are inherited from
 * FragmentAlertsBinding; this class adds rootLayout, the edit listeners and the dirty-bit
 * bookkeeping that decides which views each pass touches.
 */
public class AlertLimitsBinding extends FragmentAlertsBinding {
    /**
     * The layout has no included layouts, so mapBindings gets no include information to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Gives view ids a fixed slot in the 28-entry array that mapBindings fills; only slots 17 to
     * 27 are listed here, and the lower slots come from the views mapBindings locates without this
     * table.
     */
    private static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        // Each slot number must match the cast the private constructor applies to it: slot 19 must
        // be an AppCompatSpinner, slots 21, 23, 25 and 27 RangeSeekBars, and 17, 18, 20, 22, 24
        // and 26 TextViews, so moving an id here without changing the constructor causes a
        // ClassCastException.
        viewIndexes.put(R.id.label_enable_alert_sensor, 17);
        viewIndexes.put(R.id.label_alert_type, 18);
        viewIndexes.put(R.id.spinner_alert_type, 19);
        viewIndexes.put(R.id.label_a1, 20);
        viewIndexes.put(R.id.a1_temp_range, 21);
        viewIndexes.put(R.id.label_a2, 22);
        viewIndexes.put(R.id.a2_temp_range, 23);
        viewIndexes.put(R.id.label_a1_a2_acc, 24);
        viewIndexes.put(R.id.a1_a2_acc_range, 25);
        viewIndexes.put(R.id.label_a1_a2_velocity, 26);
        viewIndexes.put(R.id.a1_a2_velocity_range, 27);
    }

    /**
     * The view from slot 2, kept here rather than in the superclass; executeBindings makes it
     * VISIBLE only while alertEnabled is true and GONE otherwise, including when there is no view
     * model or no alertEnabled.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Pushes edits in edtA1Acc into accMin, the value executeBindings shows in the same
     * field. With no view model, or a null accMin, the edit is dropped.
     */
    private InverseBindingListener firstTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String firstText = TextViewBindingAdapter.getTextString(edtA1Acc);
            AlertsViewModel viewModel = AlertLimitsBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                MutableLiveData<String> viewModelAccMin = viewModel.getAccMin();
                boolean viewModelAccMinJavaLangObjectNull = (viewModelAccMin) != (null);
                if (viewModelAccMinJavaLangObjectNull) {





                    // This runs from the text watcher on the UI thread, which
                    // MutableLiveData.setValue requires; the LiveData then notifies local field 4,
                    // so the next pass writes the same text back to edtA1Acc.
                    viewModelAccMin.setValue(((String) (firstText)));
                }
            }
        }
    };
    /**
     * Edits in edtA1TempMax go to tempMax, the value executeBindings shows in this field. A null
     * view model or a null tempMax drops the edit.
     */
    private InverseBindingListener secondTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String secondText = TextViewBindingAdapter.getTextString(edtA1TempMax);
            AlertsViewModel viewModel = AlertLimitsBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                MutableLiveData<String> viewModelTempMax = viewModel.getTempMax();
                boolean viewModelTempMaxJavaLangObjectNull = (viewModelTempMax) != (null);
                if (viewModelTempMaxJavaLangObjectNull) {





                    viewModelTempMax.setValue(((String) (secondText)));
                }
            }
        }
    };
    /**
     * Edits in edtA1TempMin go to tempMin, paired with the display of tempMin in this field.
     */
    private InverseBindingListener thirdTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String thirdText = TextViewBindingAdapter.getTextString(edtA1TempMin);
            AlertsViewModel viewModel = AlertLimitsBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                MutableLiveData<String> viewModelTempMin = viewModel.getTempMin();
                boolean viewModelTempMinJavaLangObjectNull = (viewModelTempMin) != (null);
                if (viewModelTempMinJavaLangObjectNull) {





                    viewModelTempMin.setValue(((String) (thirdText)));
                }
            }
        }
    };
    /**
     * Edits in edtA1Velocity go to velocityMin, paired with the display of velocityMin in this
     * field.
     */
    private InverseBindingListener fourthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String fourthText = TextViewBindingAdapter.getTextString(edtA1Velocity);
            AlertsViewModel viewModel = AlertLimitsBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                MutableLiveData<String> viewModelVelocityMin = viewModel.getVelocityMin();
                boolean viewModelVelocityMinJavaLangObjectNull = (viewModelVelocityMin) != (null);
                if (viewModelVelocityMinJavaLangObjectNull) {





                    viewModelVelocityMin.setValue(((String) (fourthText)));
                }
            }
        }
    };
    /**
     * Edits in edtA2Acc go to accMax, paired with the display of accMax in this field.
     */
    private InverseBindingListener fifthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String fifthText = TextViewBindingAdapter.getTextString(edtA2Acc);
            AlertsViewModel viewModel = AlertLimitsBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                MutableLiveData<String> viewModelAccMax = viewModel.getAccMax();
                boolean viewModelAccMaxJavaLangObjectNull = (viewModelAccMax) != (null);
                if (viewModelAccMaxJavaLangObjectNull) {





                    viewModelAccMax.setValue(((String) (fifthText)));
                }
            }
        }
    };
    /**
     * Edits in edtA2TempMax go to tempMax2, paired with the display of tempMax2 in this field.
     */
    private InverseBindingListener sixthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String sixthText = TextViewBindingAdapter.getTextString(edtA2TempMax);
            AlertsViewModel viewModel = AlertLimitsBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                MutableLiveData<String> viewModelTempMax = viewModel.getTempMax2();
                boolean viewModelTempMaxJavaLangObjectNull = (viewModelTempMax) != (null);
                if (viewModelTempMaxJavaLangObjectNull) {





                    viewModelTempMax.setValue(((String) (sixthText)));
                }
            }
        }
    };
    /**
     * Edits in edtA2TempMin go to tempMin2, paired with the display of tempMin2 in this field.
     */
    private InverseBindingListener seventhTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String seventhText = TextViewBindingAdapter.getTextString(edtA2TempMin);
            AlertsViewModel viewModel = AlertLimitsBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                MutableLiveData<String> viewModelTempMin = viewModel.getTempMin2();
                boolean viewModelTempMinJavaLangObjectNull = (viewModelTempMin) != (null);
                if (viewModelTempMinJavaLangObjectNull) {





                    viewModelTempMin.setValue(((String) (seventhText)));
                }
            }
        }
    };
    /**
     * Edits in edtA2Velocity go to velocityMax, paired with the display of velocityMax in this
     * field.
     */
    private InverseBindingListener eighthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String eighthText = TextViewBindingAdapter.getTextString(edtA2Velocity);
            AlertsViewModel viewModel = AlertLimitsBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                MutableLiveData<String> viewModelVelocityMax = viewModel.getVelocityMax();
                boolean viewModelVelocityMaxJavaLangObjectNull = (viewModelVelocityMax) != (null);
                if (viewModelVelocityMaxJavaLangObjectNull) {





                    viewModelVelocityMax.setValue(((String) (eighthText)));
                }
            }
        }
    };
    /**
     * Pushes switch toggles into alertEnabled, the value executeBindings uses both to check the
     * switch and to show rootLayout; with no view model, or a null alertEnabled, the toggle is
     * dropped.
     */
    private InverseBindingListener enabledListener = new InverseBindingListener() {
        @Override
        public void onChange() {


            boolean checked = enabledSwitch.isChecked();

            AlertsViewModel viewModel = AlertLimitsBinding.this.viewModel;


            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                ObservableBoolean viewModelAlertEnabled = viewModel.getAlertEnabled();
                boolean viewModelAlertEnabledJavaLangObjectNull = (viewModelAlertEnabled) != (null);
                if (viewModelAlertEnabledJavaLangObjectNull) {


                    // Setting the ObservableBoolean notifies local field 0, so
                    // onChangeTogglePrimary marks bit 0x1 and the next pass shows or hides
                    // rootLayout to match the switch.
                    viewModelAlertEnabled.set(checked);
                }
            }
        }
    };
    /**
     * Pending work as bits: 0x1 to 0x200 are the ten observed values by local field id (0x1
     * alertEnabled, 0x2 rangesEnabled, 0x4 tempMin2, 0x8 velocityMax, 0x10 accMin, 0x20 tempMax2,
     * 0x40 tempMin, 0x80 tempMax, 0x100 velocityMin, 0x200 accMax), 0x400 is a new view model and
     * 0x800 a full rebind. The constructor's invalidateAll replaces the initial -1 with 0x800.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and returns an array of 28 views, placing the ids
     * from viewIndexes at their listed slots, before the private constructor unpacks it.
     */
    public AlertLimitsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, includes, viewIndexes));
    }

    private AlertLimitsBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // The 10 is the number of observable local fields, matching ids 0 to 9 used by
        // updateRegistration, updateLiveDataRegistration and onFieldChange. Each array slot is
        // cast to the type the superclass constructor takes, so the order of these arguments and
        // the slot numbers must stay in step.
        super(bindingComponent, root, 10
                , ((org.florescu.android.rangeseekbar.RangeSeekBar) bindings[25])
                , ((org.florescu.android.rangeseekbar.RangeSeekBar) bindings[27])
                , ((org.florescu.android.rangeseekbar.RangeSeekBar) bindings[21])
                , ((org.florescu.android.rangeseekbar.RangeSeekBar) bindings[23])
                , ((androidx.constraintlayout.widget.ConstraintLayout) bindings[11])
                , ((androidx.constraintlayout.widget.ConstraintLayout) bindings[3])
                , ((android.widget.EditText) bindings[12])
                , ((android.widget.EditText) bindings[8])
                , ((android.widget.EditText) bindings[7])
                , ((android.widget.EditText) bindings[15])
                , ((android.widget.EditText) bindings[13])
                , ((android.widget.EditText) bindings[10])
                , ((android.widget.EditText) bindings[9])
                , ((android.widget.EditText) bindings[16])
                , ((android.widget.TextView) bindings[20])
                , ((android.widget.TextView) bindings[24])
                , ((android.widget.TextView) bindings[26])
                , ((android.widget.TextView) bindings[22])
                , ((android.widget.TextView) bindings[4])
                , ((android.widget.TextView) bindings[18])
                , ((android.widget.TextView) bindings[17])
                , ((androidx.core.widget.NestedScrollView) bindings[0])
                , ((androidx.appcompat.widget.AppCompatSpinner) bindings[5])
                , ((androidx.appcompat.widget.AppCompatSpinner) bindings[19])
                , ((com.google.android.material.switchmaterial.SwitchMaterial) bindings[1])
                , ((androidx.constraintlayout.widget.ConstraintLayout) bindings[6])
                , ((androidx.constraintlayout.widget.ConstraintLayout) bindings[14]));
        // Clears the tags on the views this binding writes to, once mapBindings has used them to
        // locate those views.
        this.priceContainer.setTag(null);
        this.distanceContainer.setTag(null);
        this.edtA1Acc.setTag(null);
        this.edtA1TempMax.setTag(null);
        this.edtA1TempMin.setTag(null);
        this.edtA1Velocity.setTag(null);
        this.edtA2Acc.setTag(null);
        this.edtA2TempMax.setTag(null);
        this.edtA2TempMin.setTag(null);
        this.edtA2Velocity.setTag(null);
        this.summaryText.setTag(null);
        this.rootLayout = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[2]);
        this.rootLayout.setTag(null);
        this.scrollView.setTag(null);
        this.spinnerAlertMonitoredAxis.setTag(null);
        this.enabledSwitch.setTag(null);
        this.filterContainer.setTag(null);
        this.actionContainer.setTag(null);
        // setRootTag links root to this binding; invalidateAll then schedules the first
        // executeBindings, which installs the edit listeners and fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the lock because observer callbacks and setViewModel change mDirtyFlags; any
        // set bit, including the 0x800 left by the constructor, means a pass is still due.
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
            // Assigns instead of ORing: 0x800 is part of every mask tested in executeBindings, so
            // this one bit makes the next pass re-read all values and reinstall the listeners, and
            // any other bits would add nothing.
            mDirtyFlags = 0x800L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several
        // invalidations before the pass runs are handled by one pass.
        requestRebind();
    }

    /**
     * Handles local field 5, which executeBindings registers to tempMax2: fieldId 0 sets bit 0x20
     * so the next pass re-reads tempMax2 into edtA2TempMax; any other fieldId leaves the flags
     * alone and returns false.
     */
    private boolean onChangeViewModelLabelF(MutableLiveData<String> ViewModelLabelF,
                                            int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTogglePrimary((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeToggleSecondary((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelLabelG((MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelLabelH((MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeViewModelLabelA((MutableLiveData<String>) object, fieldId);
            case 5:
                return onChangeViewModelLabelF((MutableLiveData<String>) object, fieldId);
            case 6:
                return onChangeViewModelLabelC((MutableLiveData<String>) object, fieldId);
            case 7:
                return onChangeViewModelLabelB((MutableLiveData<String>) object, fieldId);
            case 8:
                return onChangeViewModelLabelD((MutableLiveData<String>) object, fieldId);
            case 9:
                return onChangeViewModelLabelE((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Local field 1, registered to rangesEnabled: bit 0x2 makes the next pass recompute the
     * visibility of distanceContainer.
     */
    private boolean onChangeToggleSecondary(ObservableBoolean ToggleSecondary, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 3, registered to velocityMax: bit 0x8 makes the next pass refresh edtA2Velocity.
     */
    private boolean onChangeViewModelLabelH(MutableLiveData<String> ViewModelLabelH,
                                            int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 4, registered to accMin: bit 0x10 makes the next pass refresh edtA1Acc.
     */
    private boolean onChangeViewModelLabelA(MutableLiveData<String> ViewModelLabelA,
                                            int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 6, registered to tempMin: bit 0x40 makes the next pass refresh edtA1TempMin.
     */
    private boolean onChangeViewModelLabelC(MutableLiveData<String> ViewModelLabelC,
                                            int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 7, registered to tempMax: bit 0x80 makes the next pass refresh edtA1TempMax.
     */
    private boolean onChangeViewModelLabelB(MutableLiveData<String> ViewModelLabelB,
                                            int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 8, registered to velocityMin: bit 0x100 makes the next pass refresh
     * edtA1Velocity.
     */
    private boolean onChangeViewModelLabelD(MutableLiveData<String> ViewModelLabelD,
                                            int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 0, registered to alertEnabled: bit 0x1 makes the next pass redo the rootLayout
     * visibility and the switch state.
     */
    private boolean onChangeTogglePrimary(ObservableBoolean TogglePrimary, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 2, registered to tempMin2: bit 0x4 makes the next pass refresh edtA2TempMin.
     */
    private boolean onChangeViewModelLabelG(MutableLiveData<String> ViewModelLabelG,
                                            int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 9, registered to accMax: bit 0x200 makes the next pass refresh edtA2Acc.
     */
    private boolean onChangeViewModelLabelE(MutableLiveData<String> ViewModelLabelE,
                                            int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (60 == variableId) {
            setViewModel((AlertsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(AlertsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        // Tells anything observing this binding's properties that variable 60 changed, before the
        // rebind is requested.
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
        AlertsViewModel viewModel = this.viewModel;
        int viewModelAlertTypeNonTemperatureViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelAlertEnabled = null;
        androidx.databinding.ObservableBoolean viewModelRangesEnabled = null;
        boolean boolViewModelAlertEnabled = false;
        boolean boolViewModelRangesEnabled = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTempMin2 = null;
        java.lang.String viewModelTempMin2JavaLangObjectNullViewModelTempMin2GetValue = null;
        int viewModelRangesEnabledViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVelocityMax = null;
        java.lang.String viewModelVelocityMaxJavaLangObjectNullViewModelVelocityMaxGetValue = null;
        SensorType viewModelAlertType = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAccMin = null;
        java.lang.String viewModelAccMinJavaLangObjectNullViewModelAccMinGetValue = null;
        int viewModelAlertTypeTemperatureViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTempMax2 = null;
        java.lang.String viewModelTempMax2JavaLangObjectNullViewModelTempMax2GetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTempMin = null;
        java.lang.String viewModelTempMinJavaLangObjectNullViewModelTempMinGetValue = null;
        int viewModelAlertTypeAccelerationViewVISIBLEViewGONE = 0;
        int viewModelAlertEnabledViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTempMax = null;
        java.lang.String viewModelTempMaxJavaLangObjectNullViewModelTempMaxGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVelocityMin = null;
        java.lang.String viewModelVelocityMinJavaLangObjectNullViewModelVelocityMinGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAccMax = null;
        java.lang.String viewModelAccMaxJavaLangObjectNullViewModelAccMaxGetValue = null;
        int viewModelAlertTypeVelocityViewVISIBLEViewGONE = 0;
        boolean viewModelAlertTypeNonTemperatureJavaLangObjectNull = false;
        boolean viewModelAlertTypeAccelerationJavaLangObjectNull = false;
        boolean viewModelAlertTypeVelocityJavaLangObjectNull = false;
        boolean viewModelAlertTypeTemperatureJavaLangObjectNull = false;

        // 0xfff covers bits 0x1 to 0x800, every bit the members of this class set in mDirtyFlags;
        // with none set, no value is read, and since each write mask lies within it, no view is
        // written.
        if ((dirtyFlags & 0xfffL) != 0) {


            // 0xc01 is 0x800 | 0x400 | 0x1: a full rebind, a new view model or a change to
            // alertEnabled.
            if ((dirtyFlags & 0xc01L) != 0) {

                if (viewModel != null) {
                    // read viewModel.alertEnabled
                    viewModelAlertEnabled = viewModel.getAlertEnabled();
                }
                // Moves the observer for local field 0 to the current alertEnabled; with null the
                // field is unregistered, so a replaced or missing model no longer triggers passes.
                updateRegistration(0, viewModelAlertEnabled);


                // Without an alertEnabled the flag stays false, which later hides rootLayout and
                // unchecks the switch.
                if (viewModelAlertEnabled != null) {
                    // read viewModel.alertEnabled.get()
                    boolViewModelAlertEnabled = viewModelAlertEnabled.get();
                }
                if ((dirtyFlags & 0xc01L) != 0) {
                    if (boolViewModelAlertEnabled) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }


                // read viewModel.alertEnabled.get() ? View.VISIBLE : View.GONE
                viewModelAlertEnabledViewVISIBLEViewGONE = ((boolViewModelAlertEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xc02 adds bit 0x2 for rangesEnabled; a false or missing value makes
            // distanceContainer GONE.
            if ((dirtyFlags & 0xc02L) != 0) {

                if (viewModel != null) {
                    // read viewModel.rangesEnabled
                    viewModelRangesEnabled = viewModel.getRangesEnabled();
                }
                updateRegistration(1, viewModelRangesEnabled);


                if (viewModelRangesEnabled != null) {
                    // read viewModel.rangesEnabled.get()
                    boolViewModelRangesEnabled = viewModelRangesEnabled.get();
                }
                if ((dirtyFlags & 0xc02L) != 0) {
                    if (boolViewModelRangesEnabled) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }


                // read viewModel.rangesEnabled.get() ? View.VISIBLE : View.GONE
                viewModelRangesEnabledViewVISIBLEViewGONE = ((boolViewModelRangesEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Each LiveData block below does the same three steps: fetch the LiveData, register it
            // under its local field id, then read its current value, which may itself be null.
            if ((dirtyFlags & 0xc04L) != 0) {

                if (viewModel != null) {
                    // read viewModel.tempMin2
                    viewModelTempMin2 = viewModel.getTempMin2();
                }
                // A null view model or a null LiveData leaves the value null, which later clears
                // edtA2TempMin.
                updateLiveDataRegistration(2, viewModelTempMin2);


                if (viewModelTempMin2 != null) {
                    // read viewModel.tempMin2.getValue()
                    viewModelTempMin2JavaLangObjectNullViewModelTempMin2GetValue = viewModelTempMin2.getValue();
                }
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                if (viewModel != null) {
                    // read viewModel.velocityMax
                    viewModelVelocityMax = viewModel.getVelocityMax();
                }
                // LiveData registered this way only reports changes once a lifecycle owner has
                // been set on the binding; before that, values appear only when some other bit
                // causes a pass.
                updateLiveDataRegistration(3, viewModelVelocityMax);


                if (viewModelVelocityMax != null) {
                    // read viewModel.velocityMax.getValue()
                    viewModelVelocityMaxJavaLangObjectNullViewModelVelocityMaxGetValue = viewModelVelocityMax.getValue();
                }
            }
            // 0xc10 adds bit 0x10 for accMin, shown in edtA1Acc.
            if ((dirtyFlags & 0xc10L) != 0) {

                if (viewModel != null) {
                    // read viewModel.accMin
                    viewModelAccMin = viewModel.getAccMin();
                }
                updateLiveDataRegistration(4, viewModelAccMin);


                if (viewModelAccMin != null) {
                    // read viewModel.accMin.getValue()
                    viewModelAccMinJavaLangObjectNullViewModelAccMinGetValue = viewModelAccMin.getValue();
                }
            }
            // 0xc20 adds bit 0x20 for tempMax2, shown in edtA2TempMax.
            if ((dirtyFlags & 0xc20L) != 0) {

                if (viewModel != null) {
                    // read viewModel.tempMax2
                    viewModelTempMax2 = viewModel.getTempMax2();
                }
                updateLiveDataRegistration(5, viewModelTempMax2);


                if (viewModelTempMax2 != null) {
                    // read viewModel.tempMax2.getValue()
                    viewModelTempMax2JavaLangObjectNullViewModelTempMax2GetValue = viewModelTempMax2.getValue();
                }
            }
            // 0xc40 adds bit 0x40 for tempMin, shown in edtA1TempMin.
            if ((dirtyFlags & 0xc40L) != 0) {

                if (viewModel != null) {
                    // read viewModel.tempMin
                    viewModelTempMin = viewModel.getTempMin();
                }
                updateLiveDataRegistration(6, viewModelTempMin);


                if (viewModelTempMin != null) {
                    // read viewModel.tempMin.getValue()
                    viewModelTempMinJavaLangObjectNullViewModelTempMinGetValue = viewModelTempMin.getValue();
                }
            }
            // alertType is read with a plain getter and never registered, so it is recomputed only
            // on a new view model or a full rebind; changing it alone does not update the
            // containers until one of those happens.
            if ((dirtyFlags & 0xc00L) != 0) {

                if (viewModel != null) {
                    // read viewModel.alertType
                    viewModelAlertType = viewModel.getAlertType();
                }


                // read viewModel.alertType != SensorType.TEMPERATURE
                viewModelAlertTypeNonTemperatureJavaLangObjectNull = (viewModelAlertType) != (SensorType.TEMPERATURE);
                // read viewModel.alertType == SensorType.VELOCITY
                viewModelAlertTypeVelocityJavaLangObjectNull = (viewModelAlertType) == (SensorType.VELOCITY);
                // read viewModel.alertType == SensorType.TEMPERATURE
                viewModelAlertTypeTemperatureJavaLangObjectNull = (viewModelAlertType) == (SensorType.TEMPERATURE);
                // read viewModel.alertType == SensorType.ACCELERATION
                viewModelAlertTypeAccelerationJavaLangObjectNull = (viewModelAlertType) == (SensorType.ACCELERATION);
                if ((dirtyFlags & 0xc00L) != 0) {
                    if (viewModelAlertTypeNonTemperatureJavaLangObjectNull) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0xc00L) != 0) {
                    if (viewModelAlertTypeVelocityJavaLangObjectNull) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0xc00L) != 0) {
                    if (viewModelAlertTypeTemperatureJavaLangObjectNull) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0xc00L) != 0) {
                    if (viewModelAlertTypeAccelerationJavaLangObjectNull) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }


                // read viewModel.alertType != SensorType.TEMPERATURE ? View.VISIBLE : View.GONE
                viewModelAlertTypeNonTemperatureViewVISIBLEViewGONE = ((viewModelAlertTypeNonTemperatureJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.alertType == SensorType.VELOCITY ? View.VISIBLE : View.GONE
                viewModelAlertTypeVelocityViewVISIBLEViewGONE = ((viewModelAlertTypeVelocityJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.alertType == SensorType.TEMPERATURE ? View.VISIBLE : View.GONE
                viewModelAlertTypeTemperatureViewVISIBLEViewGONE = ((viewModelAlertTypeTemperatureJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.alertType == SensorType.ACCELERATION ? View.VISIBLE : View.GONE
                viewModelAlertTypeAccelerationViewVISIBLEViewGONE = ((viewModelAlertTypeAccelerationJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xc80 adds bit 0x80 for tempMax, shown in edtA1TempMax.
            if ((dirtyFlags & 0xc80L) != 0) {

                if (viewModel != null) {
                    // read viewModel.tempMax
                    viewModelTempMax = viewModel.getTempMax();
                }
                updateLiveDataRegistration(7, viewModelTempMax);


                if (viewModelTempMax != null) {
                    // read viewModel.tempMax.getValue()
                    viewModelTempMaxJavaLangObjectNullViewModelTempMaxGetValue = viewModelTempMax.getValue();
                }
            }
            // 0xd00 is 0xc00 | 0x100, for velocityMin, shown in edtA1Velocity.
            if ((dirtyFlags & 0xd00L) != 0) {

                if (viewModel != null) {
                    // read viewModel.velocityMin
                    viewModelVelocityMin = viewModel.getVelocityMin();
                }
                updateLiveDataRegistration(8, viewModelVelocityMin);


                if (viewModelVelocityMin != null) {
                    // read viewModel.velocityMin.getValue()
                    viewModelVelocityMinJavaLangObjectNullViewModelVelocityMinGetValue = viewModelVelocityMin.getValue();
                }
            }
            // 0xe00 is 0xc00 | 0x200, for accMax, shown in edtA2Acc.
            if ((dirtyFlags & 0xe00L) != 0) {

                if (viewModel != null) {
                    // read viewModel.accMax
                    viewModelAccMax = viewModel.getAccMax();
                }
                updateLiveDataRegistration(9, viewModelAccMax);


                if (viewModelAccMax != null) {
                    // read viewModel.accMax.getValue()
                    viewModelAccMaxJavaLangObjectNullViewModelAccMaxGetValue = viewModelAccMax.getValue();
                }
            }
        }
        // Containers by alert type: for VELOCITY, priceContainer and filterContainer are GONE
        // while summaryText, spinnerAlertMonitoredAxis and actionContainer are VISIBLE; for
        // TEMPERATURE only filterContainer shows; with no view model the type is null, which is
        // not TEMPERATURE, so summaryText and the spinner show and the rest are GONE.
        if ((dirtyFlags & 0xc00L) != 0) {

            this.priceContainer.setVisibility(viewModelAlertTypeAccelerationViewVISIBLEViewGONE);
            this.summaryText.setVisibility(viewModelAlertTypeNonTemperatureViewVISIBLEViewGONE);
            this.spinnerAlertMonitoredAxis.setVisibility(viewModelAlertTypeNonTemperatureViewVISIBLEViewGONE);
            this.filterContainer.setVisibility(viewModelAlertTypeTemperatureViewVISIBLEViewGONE);
            this.actionContainer.setVisibility(viewModelAlertTypeVelocityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            this.distanceContainer.setVisibility(viewModelRangesEnabledViewVISIBLEViewGONE);
        }
        // TextViewBindingAdapter.setText does nothing when the text already matches, so the echo
        // of a user edit through accMin leaves the field and its cursor as they are.
        if ((dirtyFlags & 0xc10L) != 0) {

            TextViewBindingAdapter.setText(this.edtA1Acc, viewModelAccMinJavaLangObjectNullViewModelAccMinGetValue);
        }
        // Only a full rebind installs the watchers, which happens once from the constructor;
        // setViewModel does not need it because each listener reads viewModel when the text
        // changes.
        if ((dirtyFlags & 0x800L) != 0) {

            // Only the after-change slot is used: every text change in the field calls its paired
            // InverseBindingListener, which writes the view model.
            TextViewBindingAdapter.setTextWatcher(this.edtA1Acc, null, null, null, firstTextListener);
            TextViewBindingAdapter.setTextWatcher(this.edtA1TempMax, null, null, null, secondTextListener);
            TextViewBindingAdapter.setTextWatcher(this.edtA1TempMin, null, null, null, thirdTextListener);
            TextViewBindingAdapter.setTextWatcher(this.edtA1Velocity, null, null, null, fourthTextListener);
            TextViewBindingAdapter.setTextWatcher(this.edtA2Acc, null, null, null, fifthTextListener);
            TextViewBindingAdapter.setTextWatcher(this.edtA2TempMax, null, null, null, sixthTextListener);
            TextViewBindingAdapter.setTextWatcher(this.edtA2TempMin, null, null, null, seventhTextListener);
            TextViewBindingAdapter.setTextWatcher(this.edtA2Velocity, null, null, null, eighthTextListener);
            // Each checked change on the switch calls enabledListener, which writes alertEnabled.
            CompoundButtonBindingAdapter.setListeners(this.enabledSwitch, null, enabledListener);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            TextViewBindingAdapter.setText(this.edtA1TempMax, viewModelTempMaxJavaLangObjectNullViewModelTempMaxGetValue);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            TextViewBindingAdapter.setText(this.edtA1TempMin, viewModelTempMinJavaLangObjectNullViewModelTempMinGetValue);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            TextViewBindingAdapter.setText(this.edtA1Velocity, viewModelVelocityMinJavaLangObjectNullViewModelVelocityMinGetValue);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            TextViewBindingAdapter.setText(this.edtA2Acc, viewModelAccMaxJavaLangObjectNullViewModelAccMaxGetValue);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            TextViewBindingAdapter.setText(this.edtA2TempMax, viewModelTempMax2JavaLangObjectNullViewModelTempMax2GetValue);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            TextViewBindingAdapter.setText(this.edtA2TempMin, viewModelTempMin2JavaLangObjectNullViewModelTempMin2GetValue);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            TextViewBindingAdapter.setText(this.edtA2Velocity, viewModelVelocityMaxJavaLangObjectNullViewModelVelocityMaxGetValue);
        }
        // CompoundButtonBindingAdapter.setChecked leaves the switch alone when it is already in
        // that state, so writing alertEnabled back from enabledListener does not fire the listener
        // again.
        if ((dirtyFlags & 0xc01L) != 0) {

            this.rootLayout.setVisibility(viewModelAlertEnabledViewVISIBLEViewGONE);
            CompoundButtonBindingAdapter.setChecked(this.enabledSwitch, boolViewModelAlertEnabled);
        }
    }

}
