/*
 * Binds a dashboard layout of acceleration, velocity and temperature gauges and their text
 * readouts to a set of plain variables and to the observable fields of a
 * SpotInfoFragment.ViewState held in speedModel. Setters and observable callbacks only record what
 * changed, as bits in the long mDirtyFlags, and then schedule a rebind. executeBindings later
 * copies and clears those bits, reads current values, and writes to a view only the properties
 * whose bits are set. Bits 0 to 26 stand for the 27 observables of speedModel, higher bits up to
 * 40 for the plain variables, and bit 41 for a full invalidation, so every mask tested includes
 * bit 41. The speedModel.enabled flag adds derived bits above 41 that choose whether the
 * acceleration gauge labels come from string resources or from the peak text fields.
 */
package app.binding2;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import device.DeviceBindingAdapters;
import app.loader.LoaderLayoutUtils;
import snapshot.SpotInfoFragment;
import solutions.dynamox.ble.dynaApi.DeviceInfo;
import solutions.dynamox.predict.ui.widget.BaseGauge;
import solutions.dynamox.predict.ui.widget.TemperatureGauge;
import solutions.dynamox.predict.ui.widget.VelocityGauge;
import solutions.dynamox.predict.util.Range;

public class DashboardBinding extends SnapshotBinding  {

    /**
     * No included sub-layouts are mapped, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 26 to 49 of the array that mapBindings fills. Slots 0 to 25 hold
     * views found by their binding tags, and the private constructor casts every slot to the type
     * the superclass expects.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(solutions.dynamox.predict.R.id.card_metrics, 26);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.text_title_info, 27);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.text_machine, 28);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.img_arrow_down, 29);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.alert_label, 30);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.column_0, 31);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.label_battery_level, 32);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.battery_icon, 33);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.label_dynaloggger, 34);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.txt_dynalogger, 35);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.label_range, 36);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.txt_dynamic_range, 37);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.column_1, 38);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.label_memory_available, 39);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.txt_memory_available, 40);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.label_sample_interval, 41);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.txt_sample_interval, 42);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.fw_version_label, 43);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.txt_fw_version, 44);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.text_title_snapshot, 45);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.temp_gauge_container, 46);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.axis_x_container, 47);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.axis_y_container, 48);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.axis_z_cointainer, 49);
    }
    /**
     * Pending-change bits. Bit n for n from 0 to 26 is set when the observable registered as
     * localFieldId n changes. Higher bits mark the plain variables, and bit 41 marks a full
     * invalidation. The starting all-ones value is replaced by invalidateAll in the constructor
     * before any pass reads it.
     */
    private long mDirtyFlags = -1L;
    /**
     * After construction this word is only ever assigned zero. executeBindings copies it into a
     * local and uses that copy as scratch space for bits it derives during the pass; the one it
     * later tests is the value 4, which asks for speedModel.peakY to be read.
     */
    private long mDirtyFlags2 = -1L;
    /**
     * Root ScrollView from slot 0. Only this class holds it, and it only has its tag cleared.
     */
    private final android.widget.ScrollView mScrollView0;

    /**
     * mapBindings walks the view tree under root and fills a 50-slot array with the tagged views
     * and the views listed in sViewsWithIds. The private constructor then unpacks that array.
     */
    public DashboardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    /**
     * The 27 passed here is the count of local observable fields, matching localFieldIds 0 to 26
     * in onFieldChange. The casts that follow must stay in the parameter order of the superclass
     * constructor, because each slot index is tied to one specific view.
     */
    private DashboardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 27
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (android.widget.ImageView) bindings[33]
            , (androidx.cardview.widget.CardView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (android.widget.TextView) bindings[43]
            , (solutions.dynamox.predict.ui.widget.VelocityGauge) bindings[15]
            , (solutions.dynamox.predict.ui.widget.VelocityGauge) bindings[19]
            , (solutions.dynamox.predict.ui.widget.VelocityGauge) bindings[23]
            , (solutions.dynamox.predict.ui.widget.TemperatureGauge) bindings[11]
            , (solutions.dynamox.predict.ui.widget.VelocityGauge) bindings[13]
            , (solutions.dynamox.predict.ui.widget.VelocityGauge) bindings[17]
            , (solutions.dynamox.predict.ui.widget.VelocityGauge) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[41]
            , (solutions.dynamox.view.widget.LoaderLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            );
        // Clearing the tags removes the markers that mapBindings used to locate these views. The
        // order among these calls does not matter.
        this.accelerationXValue.setTag(null);
        this.accelerationYValue.setTag(null);
        this.accelerationZValue.setTag(null);
        this.valuesLayout.setTag(null);
        this.headerIcon.setTag(null);
        this.gaugeAccelerationX.setTag(null);
        this.gaugeAccelerationY.setTag(null);
        this.gaugeAccelerationZ.setTag(null);
        this.gaugeTemperature.setTag(null);
        this.gaugeVelocityX.setTag(null);
        this.gaugeVelocityY.setTag(null);
        this.gaugeVelocityZ.setTag(null);
        this.subtitleText.setTag(null);
        this.statusText.setTag(null);
        this.loaderLayout.setTag(null);
        // The root view sits at slot 0 and is not among the superclass fields, so it is assigned
        // here.
        this.mScrollView0 = (android.widget.ScrollView) bindings[0];
        this.mScrollView0.setTag(null);
        this.headerLayout.setTag(null);
        this.gaugesLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        this.infoText.setTag(null);
        this.temperatureValue.setTag(null);
        this.velocityXValue.setTag(null);
        this.velocityYValue.setTag(null);
        this.velocityZValue.setTag(null);
        // Tags the root with this binding. invalidateAll then sets bit 41 and schedules the first
        // executeBindings, which applies every property once.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns both words instead of OR-ing into them. Bit 41 alone is enough, because every mask
     * in executeBindings includes it, so the next pass recomputes and applies every view property.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000000000L;
                mDirtyFlags2 = 0x0;
        }
        // Runs outside the lock. It schedules executeBindings rather than running it inline.
        requestRebind();
    }

    /**
     * Returns true while either word holds any bit, read under the same lock that the setters and
     * change handlers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags2 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends a variable id to its typed setter and returns false for ids this layout does not
     * declare. A value of the wrong type throws ClassCastException. For id 25 the cast unboxes an
     * Integer, so a null value throws NullPointerException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (2 == variableId) {
            setInfoModel((snapshot.SpotInfoFragment.AccelerationRange) variable);
        } else if (13 == variableId) {
            setDevice((solutions.dynamox.ble.dynaApi.DeviceInfo) variable);
        } else if (25 == variableId) {
            setMode((int) variable);
        } else if (35 == variableId) {
            setPrimaryClickListener((android.view.View.OnClickListener) variable);
        } else if (38 == variableId) {
            // Id 38 goes to setVisible, which stores the value in the enabled field.
            setVisible((java.lang.Boolean) variable);
        } else if (54 == variableId) {
            setTemperatureModel((snapshot.SpotInfoFragment.TemperatureRange) variable);
        } else if (56 == variableId) {
            setLabel((java.lang.String) variable);
        } else if (57 == variableId) {
            setStatusModel((snapshot.SpotInfoFragment.VelocityRange) variable);
        } else if (60 == variableId) {
            setSpeedModel((snapshot.SpotInfoFragment.ViewState) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * All the variable setters below follow one pattern: store the field, OR one bit into
     * mDirtyFlags under the lock, notify observers of this binding that the variable id changed,
     * and then schedule a rebind. Here that bit is 35; the next pass copies infoModel's min and
     * max into the warning and danger thresholds of the three acceleration gauges.
     */
    @Override
    public void setInfoModel(snapshot.SpotInfoFragment.AccelerationRange InfoModel) {
        this.infoModel = InfoModel;
        synchronized(this) {
            mDirtyFlags |= 0x800000000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Marks bit 30. The next pass hands the DeviceInfo, null included, to
     * DeviceBindingAdapters.setDeviceInfo for infoText.
     */
    @Override
    public void setDevice(solutions.dynamox.ble.dynaApi.DeviceInfo Device) {
        this.device = Device;
        synchronized(this) {
            mDirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Marks bit 32. The next pass passes mode to LoaderLayoutUtils.applyLoaderState for
     * loaderLayout.
     */
    @Override
    public void setMode(int Mode) {
        this.mode = Mode;
        synchronized(this) {
            mDirtyFlags |= 0x100000000L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    /**
     * Marks bit 29. The next pass sets this listener, null included, as the click listener of
     * headerLayout.
     */
    @Override
    public void setPrimaryClickListener(android.view.View.OnClickListener PrimaryClickListener) {
        this.primaryClickListener = PrimaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    /**
     * Stores the value in enabled, not in a field named after Visible, and marks bit 27. On the
     * next pass true hides valuesLayout and headerIcon, while false or null shows them.
     */
    @Override
    public void setVisible(java.lang.Boolean Visible) {
        this.enabled = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    /**
     * Marks bit 36. The next pass uses the model's a1Range as the temperature gauge's warning
     * range and its a2Range as the danger range.
     */
    @Override
    public void setTemperatureModel(snapshot.SpotInfoFragment.TemperatureRange TemperatureModel) {
        this.temperatureModel = TemperatureModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000000000L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    /**
     * Marks bit 28. The next pass applies the string as the unit text of all three velocity
     * gauges.
     */
    @Override
    public void setLabel(java.lang.String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    /**
     * Marks bit 33. The next pass uses min and max as the warning and danger thresholds of the
     * three velocity gauges.
     */
    @Override
    public void setStatusModel(snapshot.SpotInfoFragment.VelocityRange StatusModel) {
        this.statusModel = StatusModel;
        synchronized(this) {
            mDirtyFlags |= 0x200000000L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    /**
     * Marks bit 40, which every speedModel-dependent mask includes. The next pass therefore
     * re-reads the new ViewState's observables and re-registers them, so listeners move off the
     * previous state's observables. peakX, peakY and peakZ are read only while speedModel.enabled
     * is false.
     */
    @Override
    public void setSpeedModel(snapshot.SpotInfoFragment.ViewState SpeedModel) {
        this.speedModel = SpeedModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000000000L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    /**
     * The body is empty, so a value set here is neither stored nor triggers a rebind. The enabled
     * field is written only by setVisible.
     */
    @Override
    public void setEnabled(Boolean Enabled) {
    }
    /**
     * Receives change callbacks from observables registered through updateRegistration. It routes
     * each one by localFieldId to a handler that marks bit localFieldId. Returning true makes the
     * caller schedule a rebind, and an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFlagEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTitleText((androidx.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeDisplayUnit((androidx.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeGaugeOffset((androidx.databinding.ObservableFloat) object, fieldId);
            case 4 :
                return onChangeMachineLabel((androidx.databinding.ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeGaugeMax((androidx.databinding.ObservableFloat) object, fieldId);
            case 6 :
                return onChangeSerialNumber((androidx.databinding.ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeGaugeRange((androidx.databinding.ObservableFloat) object, fieldId);
            case 8 :
                return onChangeBatteryAvailable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeOrientation((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeMemoryAvailable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeUpperGaugeValue((androidx.databinding.ObservableFloat) object, fieldId);
            case 12 :
                return onChangeLowerGaugeValue((androidx.databinding.ObservableFloat) object, fieldId);
            case 13 :
                return onChangeDynamicRange((androidx.databinding.ObservableField<String>) object, fieldId);
            case 14 :
                return onChangeAlertText((androidx.databinding.ObservableField<String>) object, fieldId);
            case 15 :
                return onChangeFirmwareLabel((androidx.databinding.ObservableField<String>) object, fieldId);
            case 16 :
                return onChangeMachineName((androidx.databinding.ObservableField<String>) object, fieldId);
            case 17 :
                return onChangeDynamicUnit((androidx.databinding.ObservableField<String>) object, fieldId);
            case 18 :
                return onChangeGaugeEnd((androidx.databinding.ObservableFloat) object, fieldId);
            case 19 :
                return onChangeGaugeStart((androidx.databinding.ObservableFloat) object, fieldId);
            case 20 :
                return onChangeSecondaryGauge((androidx.databinding.ObservableFloat) object, fieldId);
            case 21 :
                return onChangeSampleRate((androidx.databinding.ObservableField<String>) object, fieldId);
            case 22 :
                return onChangeMemoryUnit((androidx.databinding.ObservableField<String>) object, fieldId);
            case 23 :
                return onChangeBatteryLabel((androidx.databinding.ObservableField<String>) object, fieldId);
            case 24 :
                return onChangeAxisScale((androidx.databinding.ObservableFloat) object, fieldId);
            case 25 :
                return onChangeDynaloggerTitle((androidx.databinding.ObservableField<String>) object, fieldId);
            case 26 :
                return onChangeSnapshotTitle((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0, for speedModel.limitsVisible, which shows or hides subtitleText, statusText,
     * titleText and dateText. Only fieldId 0, the whole-value notification these observable types
     * send when set, counts as a change; every handler below applies the same test.
     */
    private boolean onChangeFlagEnabled(androidx.databinding.ObservableBoolean FlagEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1, for speedModel.temperatureText, which becomes the text of temperatureValue.
     */
    private boolean onChangeTitleText(androidx.databinding.ObservableField<String> TitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2, for speedModel.peakZ, used as the label of gaugeAccelerationZ while the orientation
     * flag is false. This bit also passes the mask that re-reads the orientation flag.
     */
    private boolean onChangeDisplayUnit(androidx.databinding.ObservableField<String> DisplayUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3, for speedModel.velocityRms, applied as the maximum value of all three acceleration
     * gauges.
     */
    private boolean onChangeGaugeOffset(androidx.databinding.ObservableFloat GaugeOffset, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4, for speedModel.velocityXText, the text of velocityXValue.
     */
    private boolean onChangeMachineLabel(androidx.databinding.ObservableField<String> MachineLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5, for speedModel.accelerationXValue, the value shown by gaugeAccelerationX.
     */
    private boolean onChangeGaugeMax(androidx.databinding.ObservableFloat GaugeMax, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6, for speedModel.accelerationZText, the text of accelerationZValue.
     */
    private boolean onChangeSerialNumber(androidx.databinding.ObservableField<String> SerialNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7, for speedModel.velocityZValue, the value shown by gaugeVelocityZ.
     */
    private boolean onChangeGaugeRange(androidx.databinding.ObservableFloat GaugeRange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8, for speedModel.hasAlarm, which sets the visibility of gaugesLayout.
     */
    private boolean onChangeBatteryAvailable(androidx.databinding.ObservableBoolean BatteryAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9, for speedModel.enabled, the orientation flag. It drives velocity gauge visibility,
     * the six readout text sizes and the three acceleration gauge labels.
     */
    private boolean onChangeOrientation(androidx.databinding.ObservableBoolean Orientation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10, for speedModel.detailsExpanded, which sets the visibility of contentLayout.
     */
    private boolean onChangeMemoryAvailable(androidx.databinding.ObservableBoolean MemoryAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11, for speedModel.accelerationYValue, the value shown by gaugeAccelerationY.
     */
    private boolean onChangeUpperGaugeValue(androidx.databinding.ObservableFloat UpperGaugeValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 12, for speedModel.temperatureValue, the value shown by gaugeTemperature.
     */
    private boolean onChangeLowerGaugeValue(androidx.databinding.ObservableFloat LowerGaugeValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 13, for speedModel.peakX, used as the label of gaugeAccelerationX while the orientation
     * flag is false.
     */
    private boolean onChangeDynamicRange(androidx.databinding.ObservableField<String> DynamicRange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 14, for speedModel.loadingMessage, passed to LoaderLayoutUtils.showLoaderMessage.
     */
    private boolean onChangeAlertText(androidx.databinding.ObservableField<String> AlertText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 15, for speedModel.accelerationXText, the text of accelerationXValue.
     */
    private boolean onChangeFirmwareLabel(androidx.databinding.ObservableField<String> FirmwareLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 16, for speedModel.labelThird, the label of gaugeVelocityZ.
     */
    private boolean onChangeMachineName(androidx.databinding.ObservableField<String> MachineName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 17, for speedModel.labelFirst, the label of gaugeVelocityX.
     */
    private boolean onChangeDynamicUnit(androidx.databinding.ObservableField<String> DynamicUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 18, for speedModel.accelerationZValue, the value shown by gaugeAccelerationZ.
     */
    private boolean onChangeGaugeEnd(androidx.databinding.ObservableFloat GaugeEnd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 19, for speedModel.velocityYValue, the value shown by gaugeVelocityY.
     */
    private boolean onChangeGaugeStart(androidx.databinding.ObservableFloat GaugeStart, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 20, for speedModel.velocityPeak, applied as the maximum value of all three velocity
     * gauges.
     */
    private boolean onChangeSecondaryGauge(androidx.databinding.ObservableFloat SecondaryGauge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 21, for speedModel.velocityZText, the text of velocityZValue.
     */
    private boolean onChangeSampleRate(androidx.databinding.ObservableField<String> SampleRate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 22, for speedModel.peakY, used as the label of gaugeAccelerationY while the orientation
     * flag is false.
     */
    private boolean onChangeMemoryUnit(androidx.databinding.ObservableField<String> MemoryUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 23, for speedModel.accelerationYText, the text of accelerationYValue.
     */
    private boolean onChangeBatteryLabel(androidx.databinding.ObservableField<String> BatteryLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 24, for speedModel.velocityXValue, the value shown by gaugeVelocityX.
     */
    private boolean onChangeAxisScale(androidx.databinding.ObservableFloat AxisScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 25, for speedModel.labelSecond, the label of gaugeVelocityY.
     */
    private boolean onChangeDynaloggerTitle(androidx.databinding.ObservableField<String> DynaloggerTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 26, for speedModel.velocityYText, the text of velocityYValue.
     */
    private boolean onChangeSnapshotTitle(androidx.databinding.ObservableField<String> SnapshotTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears both words under the lock. A change that arrives during the pass therefore
     * sets fresh bits and causes another pass instead of being lost. Each value is computed only
     * when its mask matches, and each view write tests that same mask, so the placeholder defaults
     * taken in the else branches are never written to a view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags2 = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags2 = mDirtyFlags2;
            mDirtyFlags2 = 0;
        }
        // Variables are read once into locals, so the whole pass works from one consistent set
        // even if a setter runs meanwhile.
        Boolean enabled = this.enabled;
        String label = this.label;
        View.OnClickListener primaryClickListener = this.primaryClickListener;
        DeviceInfo device = this.device;
        int mode = this.mode;
        SpotInfoFragment.VelocityRange statusModel = this.statusModel;
        SpotInfoFragment.AccelerationRange infoModel = this.infoModel;
        SpotInfoFragment.TemperatureRange temperatureModel = this.temperatureModel;
        View.OnClickListener secondaryClickListener = this.secondaryClickListener;
        SpotInfoFragment.ViewState speedModel = this.speedModel;
        // Bit 27 (setVisible) or bit 41. The mapping is inverted: enabled true gives View.GONE for
        // valuesLayout and headerIcon, while false, or null unboxed by safeUnbox as false, gives
        // View.VISIBLE.
        long enabledFlags = dirtyFlags & 0x20008000000L;
        int enabledVisibility;
        if (enabledFlags != 0L) {
            boolean enabledValue = ViewDataBinding.safeUnbox(enabled);
            if (enabledFlags != 0L) {
                dirtyFlags2 |= enabledValue ? 32L : 16L;
            }
            if (enabledValue) {
                enabledVisibility = View.GONE;
            } else {
                enabledVisibility = View.VISIBLE;
            }
        } else {
            enabledVisibility = 0;
        }
        // Initialised here because the block that reads speedModel.velocityXValue assigns this
        // only when the observable is non-null and has no else branch.
        float axisScaleValue = 0.0F;
        float statusLowerLimit;
        float statusUpperLimit;
        boolean hasStatusModel;
        // Bit 33 or 41. A null statusModel yields thresholds of 0 and 0 with coloring off. For
        // example, min 2.8 and max 7.1 become the warning and danger thresholds on each velocity
        // gauge.
        if ((dirtyFlags & 0x20200000000L) != 0L) {
            if (statusModel != null) {
                statusLowerLimit = statusModel.min;
                statusUpperLimit = statusModel.max;
            } else {
                statusLowerLimit = 0.0F;
                statusUpperLimit = 0.0F;
            }
            if (statusModel != null) {
                hasStatusModel = true;
            } else {
                hasStatusModel = false;
            }
        } else {
            statusLowerLimit = 0.0F;
            statusUpperLimit = 0.0F;
            hasStatusModel = false;
        }
        float infoLowerLimit;
        float infoUpperLimit;
        boolean hasInfoModel;
        // Bit 35 or 41, handled in the same way for the acceleration gauges. A null infoModel
        // gives 0 for both limits and turns coloring off.
        if ((dirtyFlags & 0x20800000000L) != 0L) {
            hasInfoModel = infoModel != null;
            if (infoModel != null) {
                infoUpperLimit = infoModel.max;
                infoLowerLimit = infoModel.min;
            } else {
                infoUpperLimit = 0.0F;
                infoLowerLimit = 0.0F;
            }
        } else {
            infoUpperLimit = 0.0F;
            hasInfoModel = false;
            infoLowerLimit = 0.0F;
        }
        // Stays null unless the horizontal-label step further down assigns it.
        String horizontalLabel = null;
        boolean hasTemperatureModel;
        Range temperatureUpperRange;
        Range temperatureLowerRange;
        // Bit 36 or 41. a2Range becomes the danger range and a1Range the warning range, and a null
        // model passes null for both and turns coloring off.
        if ((dirtyFlags & 0x21000000000L) != 0L) {
            if (temperatureModel != null) {
                temperatureUpperRange = temperatureModel.a2Range;
                temperatureLowerRange = temperatureModel.a1Range;
            } else {
                temperatureUpperRange = null;
                temperatureLowerRange = null;
            }
            if (temperatureModel != null) {
                hasTemperatureModel = true;
            } else {
                hasTemperatureModel = false;
            }
        } else {
            temperatureUpperRange = null;
            temperatureLowerRange = null;
            hasTemperatureModel = false;
        }
        boolean orientationValue;
        int orientationVisibility;
        String dynaloggerTitleValue;
        float upperGaugeFloat;
        int memoryVisibility;
        String titleTextValue;
        String machineLabelValue;
        float gaugeMaxFloat;
        float gaugeRangeFloat;
        float lowerGaugeFloat;
        int batteryVisibility;
        String alertTextValue;
        String firmwareLabelValue;
        String machineNameValue;
        String dynamicUnitValue;
        float gaugeEndFloat;
        float gaugeStartFloat;
        String sampleRateValue;
        String batteryLabelValue;
        String snapshotTitleValue;
        float textSizeVelocityY;
        float textSizeVelocityX;
        float textSizeAccelerationY;
        float textSizeVelocityZ;
        float textSizeAccelerationX;
        float textSizeAccelerationZ;
        String serialNumberValue;
        float gaugeOffsetFloat;
        float secondaryGaugeFloat;
        int flagVisibility;
        // Entered when any speedModel observable bit (0 to 26), bit 40 or bit 41 is set. Each
        // inner block re-reads one observable and re-registers it under its localFieldId, so after
        // speedModel is replaced the callbacks come from the new instance.
        if ((dirtyFlags & 0x30007ffffffL) != 0L) {
            long flagEnabledFlags = dirtyFlags & 0x30000000001L;
            // Registration runs even when speedModel or the field is null. Registering null for id
            // 0 drops any listener left on an earlier observable.
            if (flagEnabledFlags != 0L) {
                ObservableBoolean flagEnabled;
                if (speedModel != null) {
                    flagEnabled = speedModel.limitsVisible;
                } else {
                    flagEnabled = null;
                }
                updateRegistration(0, flagEnabled);
                boolean flagEnabledValue;
                if (flagEnabled != null) {
                    flagEnabledValue = flagEnabled.get();
                } else {
                    flagEnabledValue = false;
                }
                if (flagEnabledFlags != 0L) {
                    dirtyFlags |= flagEnabledValue ? 2305843009213693952L : 1152921504606846976L;
                }
                // A null observable reads as false, so when limitsVisible is missing the four
                // header texts are hidden; only true shows them.
                if (!flagEnabledValue) {
                    flagVisibility = View.GONE;
                } else {
                    flagVisibility = View.VISIBLE;
                }
            } else {
                flagVisibility = 0;
            }
            // Bit 1: reads temperatureText for temperatureValue, giving null text when speedModel
            // or the field is null.
            if ((dirtyFlags & 0x30000000002L) != 0L) {
                ObservableField<String> titleText;
                if (speedModel != null) {
                    titleText = speedModel.temperatureText;
                } else {
                    titleText = null;
                }
                updateRegistration(1, titleText);
                if (titleText != null) {
                    titleTextValue = titleText.get();
                } else {
                    titleTextValue = null;
                }
            } else {
                titleTextValue = null;
            }
            // Bit 3: velocityRms becomes the maximum of all three acceleration gauges, with 0 when
            // absent.
            if ((dirtyFlags & 0x30000000008L) != 0L) {
                ObservableFloat gaugeOffset;
                if (speedModel != null) {
                    gaugeOffset = speedModel.velocityRms;
                } else {
                    gaugeOffset = null;
                }
                updateRegistration(3, gaugeOffset);
                if (gaugeOffset != null) {
                    gaugeOffsetFloat = gaugeOffset.get();
                } else {
                    gaugeOffsetFloat = 0.0F;
                }
            } else {
                gaugeOffsetFloat = 0.0F;
            }
            // Bit 4: reads velocityXText for velocityXValue.
            if ((dirtyFlags & 0x30000000010L) != 0L) {
                ObservableField<String> machineLabel;
                if (speedModel != null) {
                    machineLabel = speedModel.velocityXText;
                } else {
                    machineLabel = null;
                }
                updateRegistration(4, machineLabel);
                if (machineLabel != null) {
                    machineLabelValue = machineLabel.get();
                } else {
                    machineLabelValue = null;
                }
            } else {
                machineLabelValue = null;
            }
            // Bit 5: reads accelerationXValue for gaugeAccelerationX.
            if ((dirtyFlags & 0x30000000020L) != 0L) {
                ObservableFloat gaugeMax;
                if (speedModel != null) {
                    gaugeMax = speedModel.accelerationXValue;
                } else {
                    gaugeMax = null;
                }
                updateRegistration(5, gaugeMax);
                if (gaugeMax != null) {
                    gaugeMaxFloat = gaugeMax.get();
                } else {
                    gaugeMaxFloat = 0.0F;
                }
            } else {
                gaugeMaxFloat = 0.0F;
            }
            // Bit 6: reads accelerationZText for accelerationZValue.
            if ((dirtyFlags & 0x30000000040L) != 0L) {
                ObservableField<String> serialNumber;
                if (speedModel != null) {
                    serialNumber = speedModel.accelerationZText;
                } else {
                    serialNumber = null;
                }
                updateRegistration(6, serialNumber);
                if (serialNumber != null) {
                    serialNumberValue = serialNumber.get();
                } else {
                    serialNumberValue = null;
                }
            } else {
                serialNumberValue = null;
            }
            // Bit 7: reads velocityZValue for gaugeVelocityZ.
            if ((dirtyFlags & 0x30000000080L) != 0L) {
                ObservableFloat gaugeRange;
                if (speedModel != null) {
                    gaugeRange = speedModel.velocityZValue;
                } else {
                    gaugeRange = null;
                }
                updateRegistration(7, gaugeRange);
                if (gaugeRange != null) {
                    gaugeRangeFloat = gaugeRange.get();
                } else {
                    gaugeRangeFloat = 0.0F;
                }
            } else {
                gaugeRangeFloat = 0.0F;
            }
            // Bit 8: hasAlarm true shows gaugesLayout, while false or null hides it with
            // View.GONE.
            long batteryFlags = dirtyFlags & 0x30000000100L;
            if (batteryFlags != 0L) {
                ObservableBoolean batteryAvailable;
                if (speedModel != null) {
                    batteryAvailable = speedModel.hasAlarm;
                } else {
                    batteryAvailable = null;
                }
                updateRegistration(8, batteryAvailable);
                boolean batteryAvailableValue;
                if (batteryAvailable != null) {
                    batteryAvailableValue = batteryAvailable.get();
                } else {
                    batteryAvailableValue = false;
                }
                if (batteryFlags != 0L) {
                    dirtyFlags |= batteryAvailableValue ? 2251799813685248L : 1125899906842624L;
                }
                if (!batteryAvailableValue) {
                    batteryVisibility = View.GONE;
                } else {
                    batteryVisibility = View.VISIBLE;
                }
            } else {
                batteryVisibility = 0;
            }
            // Besides bit 9, the peak bits 2, 13 and 22 also bring the flag in, because each
            // acceleration gauge label depends on both the flag and its peak text. For example, a
            // peakX change alone sets bit 13, passes this mask and reads the flag; if the flag is
            // false, it sets the bit that makes the pass read peakX.
            if ((dirtyFlags & 0x30000402204L) != 0L) {
                ObservableBoolean orientation;
                if (speedModel != null) {
                    orientation = speedModel.enabled;
                } else {
                    orientation = null;
                }
                updateRegistration(9, orientation);
                if (orientation != null) {
                    orientationValue = orientation.get();
                } else {
                    orientationValue = false;
                }
                // Only a change to the flag itself (bit 9), a new speedModel or a full
                // invalidation passes here. Those are the cases in which velocity gauge visibility
                // and text sizes are recomputed further down.
                if ((dirtyFlags & 0x30000000200L) != 0L) {
                    long orientationBits;
                    if (orientationValue) {
                        dirtyFlags = dirtyFlags | 0x80000000000L | 0x200000000000L | 0x800000000000L | 0x2000000000000L
                                | 0x20000000000000L | 0x8000000000000000L;
                        orientationBits = 2L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x40000000000L | 0x100000000000L | 0x400000000000L | 0x1000000000000L
                                | 0x10000000000000L | 0x4000000000000000L;
                        orientationBits = 1L;
                    }
                    dirtyFlags2 |= orientationBits;
                }
                // Vertical label of gaugeAccelerationX. When the flag is false, 0x100000000000000
                // makes the pass read speedModel.peakX; when it is true, the label later becomes
                // the vertical string resource.
                if ((dirtyFlags & 0x30000002200L) != 0L) {
                    if (orientationValue) {
                        dirtyFlags |= 0x200000000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000000L;
                    }
                }
                // Radial label of gaugeAccelerationZ. When the flag is false, 0x400000000000000
                // makes the pass read speedModel.peakZ; when it is true, the radial string
                // resource is used.
                if ((dirtyFlags & 0x30000000204L) != 0L) {
                    if (orientationValue) {
                        dirtyFlags |= 0x800000000000000L;
                    } else {
                        dirtyFlags |= 0x400000000000000L;
                    }
                }
                // Horizontal label of gaugeAccelerationY. When the flag is false, value 4 in the
                // local second word makes the pass read speedModel.peakY; when it is true, the
                // horizontal string resource is used.
                if ((dirtyFlags & 0x30000400200L) != 0L) {
                    if (orientationValue) {
                        dirtyFlags2 |= 8L;
                    } else {
                        dirtyFlags2 |= 4L;
                    }
                }
                // Flag true hides the three velocity gauges, gives the acceleration readouts
                // big_text and the velocity readouts small_text. Flag false shows those gauges,
                // with medium_text for acceleration and medium_gauge_text for velocity.
                if ((dirtyFlags & 0x30000000200L) != 0L) {
                    if (orientationValue) {
                        orientationVisibility = View.GONE;
                    } else {
                        orientationVisibility = View.VISIBLE;
                    }
                    // getDimension returns a pixel size taken from each TextView's own Resources,
                    // and TextViewBindingAdapter.setTextSize applies it as pixels.
                    textSizeVelocityZ = this.velocityZValue.getResources()
                            .getDimension(!orientationValue ? solutions.dynamox.predict.R.dimen.medium_gauge_text
                            : solutions.dynamox.predict.R.dimen.small_text);
                    Resources textSizeResources;
                    int textSizeId;
                    if (orientationValue) {
                        textSizeResources = this.accelerationXValue.getResources();
                        textSizeId = solutions.dynamox.predict.R.dimen.big_text;
                    } else {
                        textSizeResources = this.accelerationXValue.getResources();
                        textSizeId = solutions.dynamox.predict.R.dimen.medium_text;
                    }
                    textSizeAccelerationX = textSizeResources.getDimension(textSizeId);
                    if (orientationValue) {
                        textSizeVelocityY = this.velocityYValue.getResources().getDimension(solutions.dynamox.predict.R.dimen.small_text);
                    } else {
                        textSizeVelocityY = this.velocityYValue.getResources().getDimension(solutions.dynamox.predict.R.dimen.medium_gauge_text);
                    }
                    if (orientationValue) {
                        textSizeVelocityX = this.velocityXValue.getResources().getDimension(solutions.dynamox.predict.R.dimen.small_text);
                    } else {
                        textSizeVelocityX = this.velocityXValue.getResources().getDimension(solutions.dynamox.predict.R.dimen.medium_gauge_text);
                    }
                    if (orientationValue) {
                        textSizeAccelerationY = this.accelerationYValue.getResources().getDimension(solutions.dynamox.predict.R.dimen.big_text);
                    } else {
                        textSizeAccelerationY = this.accelerationYValue.getResources().getDimension(solutions.dynamox.predict.R.dimen.medium_text);
                    }
                    if (orientationValue) {
                        textSizeAccelerationZ = this.accelerationZValue.getResources().getDimension(solutions.dynamox.predict.R.dimen.big_text);
                    } else {
                        textSizeAccelerationZ = this.accelerationZValue.getResources().getDimension(solutions.dynamox.predict.R.dimen.medium_text);
                    }
                } else {
                    // The flag was read only for the label paths. These placeholders are never
                    // written, because the mask guarding the size and visibility writes is clear.
                    orientationVisibility = 0;
                    textSizeVelocityY = 0.0F;
                    textSizeVelocityX = 0.0F;
                    textSizeAccelerationY = 0.0F;
                    textSizeVelocityZ = 0.0F;
                    textSizeAccelerationX = 0.0F;
                    textSizeAccelerationZ = 0.0F;
                }
            } else {
                // No orientation-related bit is set, so false here is only a placeholder. The
                // masks of all three label steps further down are also clear in this case.
                textSizeAccelerationZ = 0.0F;
                orientationValue = false;
                orientationVisibility = 0;
                textSizeVelocityY = 0.0F;
                textSizeVelocityX = 0.0F;
                textSizeAccelerationY = 0.0F;
                textSizeVelocityZ = 0.0F;
                textSizeAccelerationX = 0.0F;
            }
            // Bit 10: detailsExpanded true shows contentLayout, while false or null hides it with
            // View.GONE.
            long memoryFlags = dirtyFlags & 0x30000000400L;
            if (memoryFlags != 0L) {
                ObservableBoolean memoryAvailable;
                if (speedModel != null) {
                    memoryAvailable = speedModel.detailsExpanded;
                } else {
                    memoryAvailable = null;
                }
                updateRegistration(10, memoryAvailable);
                boolean memoryAvailableValue;
                if (memoryAvailable != null) {
                    memoryAvailableValue = memoryAvailable.get();
                } else {
                    memoryAvailableValue = false;
                }
                if (memoryFlags != 0L) {
                    dirtyFlags |= memoryAvailableValue ? 36028797018963968L : 18014398509481984L;
                }
                if (!memoryAvailableValue) {
                    memoryVisibility = View.GONE;
                } else {
                    memoryVisibility = View.VISIBLE;
                }
            } else {
                memoryVisibility = 0;
            }
            // Bit 11: reads accelerationYValue for gaugeAccelerationY.
            if ((dirtyFlags & 0x30000000800L) != 0L) {
                ObservableFloat upperGaugeValue;
                if (speedModel != null) {
                    upperGaugeValue = speedModel.accelerationYValue;
                } else {
                    upperGaugeValue = null;
                }
                updateRegistration(11, upperGaugeValue);
                if (upperGaugeValue != null) {
                    upperGaugeFloat = upperGaugeValue.get();
                } else {
                    upperGaugeFloat = 0.0F;
                }
            } else {
                upperGaugeFloat = 0.0F;
            }
            // Bit 12: reads temperatureValue for gaugeTemperature, with 0 when absent.
            if ((dirtyFlags & 0x30000001000L) != 0L) {
                ObservableFloat lowerGaugeValue;
                if (speedModel != null) {
                    lowerGaugeValue = speedModel.temperatureValue;
                } else {
                    lowerGaugeValue = null;
                }
                updateRegistration(12, lowerGaugeValue);
                if (lowerGaugeValue != null) {
                    lowerGaugeFloat = lowerGaugeValue.get();
                } else {
                    lowerGaugeFloat = 0.0F;
                }
            } else {
                lowerGaugeFloat = 0.0F;
            }
            // Bit 14: reads loadingMessage for the loader message.
            if ((dirtyFlags & 0x30000004000L) != 0L) {
                ObservableField<String> alertText;
                if (speedModel != null) {
                    alertText = speedModel.loadingMessage;
                } else {
                    alertText = null;
                }
                updateRegistration(14, alertText);
                if (alertText != null) {
                    alertTextValue = alertText.get();
                } else {
                    alertTextValue = null;
                }
            } else {
                alertTextValue = null;
            }
            // Bit 15: reads accelerationXText for accelerationXValue.
            if ((dirtyFlags & 0x30000008000L) != 0L) {
                ObservableField<String> firmwareLabel;
                if (speedModel != null) {
                    firmwareLabel = speedModel.accelerationXText;
                } else {
                    firmwareLabel = null;
                }
                updateRegistration(15, firmwareLabel);
                if (firmwareLabel != null) {
                    firmwareLabelValue = firmwareLabel.get();
                } else {
                    firmwareLabelValue = null;
                }
            } else {
                firmwareLabelValue = null;
            }
            // Bit 16: reads labelThird as the label of gaugeVelocityZ.
            if ((dirtyFlags & 0x30000010000L) != 0L) {
                ObservableField<String> machineName;
                if (speedModel != null) {
                    machineName = speedModel.labelThird;
                } else {
                    machineName = null;
                }
                updateRegistration(16, machineName);
                if (machineName != null) {
                    machineNameValue = machineName.get();
                } else {
                    machineNameValue = null;
                }
            } else {
                machineNameValue = null;
            }
            // Bit 17: reads labelFirst as the label of gaugeVelocityX.
            if ((dirtyFlags & 0x30000020000L) != 0L) {
                ObservableField<String> dynamicUnit;
                if (speedModel != null) {
                    dynamicUnit = speedModel.labelFirst;
                } else {
                    dynamicUnit = null;
                }
                updateRegistration(17, dynamicUnit);
                if (dynamicUnit != null) {
                    dynamicUnitValue = dynamicUnit.get();
                } else {
                    dynamicUnitValue = null;
                }
            } else {
                dynamicUnitValue = null;
            }
            // Bit 18: reads accelerationZValue for gaugeAccelerationZ.
            if ((dirtyFlags & 0x30000040000L) != 0L) {
                ObservableFloat gaugeEnd;
                if (speedModel != null) {
                    gaugeEnd = speedModel.accelerationZValue;
                } else {
                    gaugeEnd = null;
                }
                updateRegistration(18, gaugeEnd);
                if (gaugeEnd != null) {
                    gaugeEndFloat = gaugeEnd.get();
                } else {
                    gaugeEndFloat = 0.0F;
                }
            } else {
                gaugeEndFloat = 0.0F;
            }
            // Bit 19: reads velocityYValue for gaugeVelocityY.
            if ((dirtyFlags & 0x30000080000L) != 0L) {
                ObservableFloat gaugeStart;
                if (speedModel != null) {
                    gaugeStart = speedModel.velocityYValue;
                } else {
                    gaugeStart = null;
                }
                updateRegistration(19, gaugeStart);
                if (gaugeStart != null) {
                    gaugeStartFloat = gaugeStart.get();
                } else {
                    gaugeStartFloat = 0.0F;
                }
            } else {
                gaugeStartFloat = 0.0F;
            }
            // Bit 20: velocityPeak becomes the maximum of all three velocity gauges.
            if ((dirtyFlags & 0x30000100000L) != 0L) {
                ObservableFloat secondaryGauge;
                if (speedModel != null) {
                    secondaryGauge = speedModel.velocityPeak;
                } else {
                    secondaryGauge = null;
                }
                updateRegistration(20, secondaryGauge);
                if (secondaryGauge != null) {
                    secondaryGaugeFloat = secondaryGauge.get();
                } else {
                    secondaryGaugeFloat = 0.0F;
                }
            } else {
                secondaryGaugeFloat = 0.0F;
            }
            // Bit 21: reads velocityZText for velocityZValue.
            if ((dirtyFlags & 0x30000200000L) != 0L) {
                ObservableField<String> sampleRate;
                if (speedModel != null) {
                    sampleRate = speedModel.velocityZText;
                } else {
                    sampleRate = null;
                }
                updateRegistration(21, sampleRate);
                if (sampleRate != null) {
                    sampleRateValue = sampleRate.get();
                } else {
                    sampleRateValue = null;
                }
            } else {
                sampleRateValue = null;
            }
            // Bit 23: reads accelerationYText for accelerationYValue.
            if ((dirtyFlags & 0x30000800000L) != 0L) {
                ObservableField<String> batteryLabel;
                if (speedModel != null) {
                    batteryLabel = speedModel.accelerationYText;
                } else {
                    batteryLabel = null;
                }
                updateRegistration(23, batteryLabel);
                if (batteryLabel != null) {
                    batteryLabelValue = batteryLabel.get();
                } else {
                    batteryLabelValue = null;
                }
            } else {
                batteryLabelValue = null;
            }
            // Bit 24: reads velocityXValue for gaugeVelocityX. When the observable is null, the 0
            // set at declaration stays.
            if ((dirtyFlags & 0x30001000000L) != 0L) {
                ObservableFloat axisScale;
                if (speedModel != null) {
                    axisScale = speedModel.velocityXValue;
                } else {
                    axisScale = null;
                }
                updateRegistration(24, axisScale);
                if (axisScale != null) {
                    axisScaleValue = axisScale.get();
                }
            }
            // Bit 25: reads labelSecond as the label of gaugeVelocityY.
            if ((dirtyFlags & 0x30002000000L) != 0L) {
                ObservableField<String> dynaloggerTitle;
                if (speedModel != null) {
                    dynaloggerTitle = speedModel.labelSecond;
                } else {
                    dynaloggerTitle = null;
                }
                updateRegistration(25, dynaloggerTitle);
                if (dynaloggerTitle != null) {
                    dynaloggerTitleValue = dynaloggerTitle.get();
                } else {
                    dynaloggerTitleValue = null;
                }
            } else {
                dynaloggerTitleValue = null;
            }
            // Bit 26: reads velocityYText for velocityYValue.
            if ((dirtyFlags & 0x30004000000L) != 0L) {
                ObservableField<String> snapshotTitle;
                if (speedModel != null) {
                    snapshotTitle = speedModel.velocityYText;
                } else {
                    snapshotTitle = null;
                }
                updateRegistration(26, snapshotTitle);
                if (snapshotTitle != null) {
                    snapshotTitleValue = snapshotTitle.get();
                } else {
                    snapshotTitleValue = null;
                }
            } else {
                snapshotTitleValue = null;
            }
        } else {
            // No speedModel-related bit is set, so every derived value takes a default that its
            // guarded write never applies.
            serialNumberValue = null;
            firmwareLabelValue = null;
            batteryLabelValue = null;
            snapshotTitleValue = null;
            dynamicUnitValue = null;
            dynaloggerTitleValue = null;
            machineNameValue = null;
            alertTextValue = null;
            titleTextValue = null;
            machineLabelValue = null;
            sampleRateValue = null;
            textSizeAccelerationX = 0.0F;
            textSizeAccelerationZ = 0.0F;
            orientationValue = false;
            textSizeAccelerationY = 0.0F;
            textSizeVelocityX = 0.0F;
            textSizeVelocityZ = 0.0F;
            orientationVisibility = 0;
            textSizeVelocityY = 0.0F;
            flagVisibility = 0;
            batteryVisibility = 0;
            memoryVisibility = 0;
            gaugeOffsetFloat = 0.0F;
            gaugeMaxFloat = 0.0F;
            upperGaugeFloat = 0.0F;
            gaugeEndFloat = 0.0F;
            lowerGaugeFloat = 0.0F;
            secondaryGaugeFloat = 0.0F;
            axisScaleValue = 0.0F;
            gaugeStartFloat = 0.0F;
            gaugeRangeFloat = 0.0F;
        }
        String radialLabel;
        // Set only by the orientation step when the flag is false. peakZ is therefore read and
        // registered as id 2 only in that case.
        if ((dirtyFlags & 0x400000000000000L) != 0L) {
            ObservableField<String> displayUnit;
            if (speedModel != null) {
                displayUnit = speedModel.peakZ;
            } else {
                displayUnit = null;
            }
            updateRegistration(2, displayUnit);
            if (displayUnit != null) {
                radialLabel = displayUnit.get();
            } else {
                radialLabel = null;
            }
        } else {
            radialLabel = null;
        }
        String verticalLabel;
        // Set only when the flag is false; peakX is then read and registered as id 13.
        if ((dirtyFlags & 0x100000000000000L) != 0L) {
            ObservableField<String> dynamicRange;
            if (speedModel != null) {
                dynamicRange = speedModel.peakX;
            } else {
                dynamicRange = null;
            }
            updateRegistration(13, dynamicRange);
            if (dynamicRange != null) {
                verticalLabel = dynamicRange.get();
            } else {
                verticalLabel = null;
            }
        } else {
            verticalLabel = null;
        }
        String memoryUnitValue;
        // Tests the local second word, where value 4 was set only when the flag is false; peakY is
        // then read and registered as id 22.
        if ((dirtyFlags2 & 4L) != 0L) {
            ObservableField<String> memoryUnit;
            if (speedModel != null) {
                memoryUnit = speedModel.peakY;
            } else {
                memoryUnit = null;
            }
            updateRegistration(22, memoryUnit);
            if (memoryUnit != null) {
                memoryUnitValue = memoryUnit.get();
            } else {
                memoryUnitValue = null;
            }
        } else {
            memoryUnitValue = null;
        }
        // When the flag is true, the vertical string resource replaces the value. When it is
        // false, the peakX text read above stays. For example, a flip from true to false sets bit
        // 9, the flag step marks peakX for reading, and that text becomes the label of
        // gaugeAccelerationX.
        long verticalLabelFlags = dirtyFlags & 0x30000002200L;
        if (verticalLabelFlags != 0L) {
            if (orientationValue) {
                verticalLabel = this.gaugeAccelerationX.getResources().getString(solutions.dynamox.predict.R.string.vertical);
            }
        } else {
            verticalLabel = null;
        }
        // Same rule for gaugeAccelerationZ: the radial string resource when the flag is true,
        // otherwise the peakZ text, and null when the mask is clear.
        long radialLabelFlags = dirtyFlags & 0x30000000204L;
        if (radialLabelFlags != 0L) {
            if (orientationValue) {
                radialLabel = this.gaugeAccelerationZ.getResources().getString(solutions.dynamox.predict.R.string.radial);
            }
        } else {
            radialLabel = null;
        }
        // When the mask is clear, horizontalLabel keeps its null, and its write further down tests
        // the same mask, so nothing is applied. When the flag is false, the peakY text is used.
        long horizontalLabelFlags = dirtyFlags & 0x30000400200L;
        if (horizontalLabelFlags != 0L) {
            if (orientationValue) {
                horizontalLabel = this.gaugeAccelerationY.getResources().getString(solutions.dynamox.predict.R.string.horizontal);
            } else {
                horizontalLabel = memoryUnitValue;
            }
        }
        // From here on, each view write tests the mask of the bits its value depends on, so a pass
        // touches only views whose inputs changed.
        if ((dirtyFlags & 0x30000008000L) != 0L) {
            TextViewBindingAdapter.setText(this.accelerationXValue, firmwareLabelValue);
        }
        // A flag change, a new speedModel or a full invalidation applies the six text sizes and
        // the visibility of the three velocity gauges together, so they always follow one flag
        // value.
        if ((dirtyFlags & 0x30000000200L) != 0L) {
            TextViewBindingAdapter.setTextSize(this.accelerationXValue, textSizeAccelerationX);
            TextViewBindingAdapter.setTextSize(this.accelerationYValue, textSizeAccelerationY);
            TextViewBindingAdapter.setTextSize(this.accelerationZValue, textSizeAccelerationZ);
            this.gaugeVelocityX.setVisibility(orientationVisibility);
            this.gaugeVelocityY.setVisibility(orientationVisibility);
            this.gaugeVelocityZ.setVisibility(orientationVisibility);
            TextViewBindingAdapter.setTextSize(this.velocityXValue, textSizeVelocityX);
            TextViewBindingAdapter.setTextSize(this.velocityYValue, textSizeVelocityY);
            TextViewBindingAdapter.setTextSize(this.velocityZValue, textSizeVelocityZ);
        }
        if ((dirtyFlags & 0x30000800000L) != 0L) {
            TextViewBindingAdapter.setText(this.accelerationYValue, batteryLabelValue);
        }
        if ((dirtyFlags & 0x30000000040L) != 0L) {
            TextViewBindingAdapter.setText(this.accelerationZValue, serialNumberValue);
        }
        // Bit 27 or 41: valuesLayout and headerIcon share one visibility, derived inversely from
        // enabled.
        if ((dirtyFlags & 0x20008000000L) != 0L) {
            this.valuesLayout.setVisibility(enabledVisibility);
            this.headerIcon.setVisibility(enabledVisibility);
        }
        // secondaryClickListener is tied only to bit 39 apart from bit 41. It is applied, null
        // included, whenever either bit is set.
        if ((dirtyFlags & 0x28000000000L) != 0L) {
            this.headerIcon.setOnClickListener(secondaryClickListener);
        }
        // Bit 35 or 41: min becomes the warning threshold and max the danger threshold on all
        // three acceleration gauges. Coloring is on only when infoModel is non-null.
        if ((dirtyFlags & 0x20800000000L) != 0L) {
            VelocityGauge.setWarningThreshold(this.gaugeAccelerationX, infoLowerLimit);
            VelocityGauge.setDangerThreshold(this.gaugeAccelerationX, infoUpperLimit);
            VelocityGauge.setColorEnabled(this.gaugeAccelerationX, hasInfoModel);
            VelocityGauge.setWarningThreshold(this.gaugeAccelerationY, infoLowerLimit);
            VelocityGauge.setDangerThreshold(this.gaugeAccelerationY, infoUpperLimit);
            VelocityGauge.setColorEnabledState(this.gaugeAccelerationY, hasInfoModel);
            VelocityGauge.setWarningThreshold(this.gaugeAccelerationZ, infoLowerLimit);
            VelocityGauge.setDangerThreshold(this.gaugeAccelerationZ, infoUpperLimit);
            VelocityGauge.setColorEnabledState(this.gaugeAccelerationZ, hasInfoModel);
        }
        // verticalLabel is the string resource or the peakX text, as chosen above.
        if (verticalLabelFlags != 0L) {
            BaseGauge.applyLabel(this.gaugeAccelerationX, verticalLabel);
        }
        // Bit 3: the same velocityRms value caps all three acceleration gauges.
        if ((dirtyFlags & 0x30000000008L) != 0L) {
            BaseGauge.applyMaxValue(this.gaugeAccelerationX, gaugeOffsetFloat);
            BaseGauge.applyMaxValue(this.gaugeAccelerationY, gaugeOffsetFloat);
            BaseGauge.applyMaxValue(this.gaugeAccelerationZ, gaugeOffsetFloat);
        }
        if ((dirtyFlags & 0x30000000020L) != 0L) {
            BaseGauge.applyValue(this.gaugeAccelerationX, gaugeMaxFloat);
        }
        if (horizontalLabelFlags != 0L) {
            BaseGauge.applyLabel(this.gaugeAccelerationY, horizontalLabel);
        }
        if ((dirtyFlags & 0x30000000800L) != 0L) {
            BaseGauge.applyValue(this.gaugeAccelerationY, upperGaugeFloat);
        }
        if (radialLabelFlags != 0L) {
            BaseGauge.applyLabel(this.gaugeAccelerationZ, radialLabel);
        }
        if ((dirtyFlags & 0x30000040000L) != 0L) {
            BaseGauge.applyValue(this.gaugeAccelerationZ, gaugeEndFloat);
        }
        // Bit 36 or 41: the temperature gauge gets its warning and danger ranges, and coloring
        // follows whether temperatureModel is non-null.
        if ((dirtyFlags & 0x21000000000L) != 0L) {
            TemperatureGauge.setWarningRange(this.gaugeTemperature, temperatureLowerRange);
            TemperatureGauge.setDangerRange(this.gaugeTemperature, temperatureUpperRange);
            TemperatureGauge.setColorEnabled(this.gaugeTemperature, hasTemperatureModel);
        }
        if ((dirtyFlags & 0x30000001000L) != 0L) {
            BaseGauge.applyValue(this.gaugeTemperature, lowerGaugeFloat);
        }
        // Bit 33 or 41: all three velocity gauges share statusModel's limits. A null model gives 0
        // for both thresholds and coloring off.
        if ((dirtyFlags & 0x20200000000L) != 0L) {
            VelocityGauge.setWarningThreshold(this.gaugeVelocityX, statusLowerLimit);
            VelocityGauge.setDangerThreshold(this.gaugeVelocityX, statusUpperLimit);
            VelocityGauge.setColorEnabled(this.gaugeVelocityX, hasStatusModel);
            VelocityGauge.setWarningThreshold(this.gaugeVelocityY, statusLowerLimit);
            VelocityGauge.setDangerThreshold(this.gaugeVelocityY, statusUpperLimit);
            VelocityGauge.setColorEnabled(this.gaugeVelocityY, hasStatusModel);
            VelocityGauge.setWarningThreshold(this.gaugeVelocityZ, statusLowerLimit);
            VelocityGauge.setDangerThreshold(this.gaugeVelocityZ, statusUpperLimit);
            VelocityGauge.setColorEnabled(this.gaugeVelocityZ, hasStatusModel);
        }
        if ((dirtyFlags & 0x30000020000L) != 0L) {
            BaseGauge.applyLabel(this.gaugeVelocityX, dynamicUnitValue);
        }
        // Bit 20: the same velocityPeak value caps all three velocity gauges.
        if ((dirtyFlags & 0x30000100000L) != 0L) {
            BaseGauge.applyMaxValue(this.gaugeVelocityX, secondaryGaugeFloat);
            BaseGauge.applyMaxValue(this.gaugeVelocityY, secondaryGaugeFloat);
            BaseGauge.applyMaxValue(this.gaugeVelocityZ, secondaryGaugeFloat);
        }
        // Bit 28 or 41: one unit string is shared by the three velocity gauges.
        if ((dirtyFlags & 0x20010000000L) != 0L) {
            BaseGauge.applyUnit(this.gaugeVelocityX, label);
            BaseGauge.applyUnit(this.gaugeVelocityY, label);
            BaseGauge.applyUnit(this.gaugeVelocityZ, label);
        }
        if ((dirtyFlags & 0x30001000000L) != 0L) {
            BaseGauge.applyValue(this.gaugeVelocityX, axisScaleValue);
        }
        if ((dirtyFlags & 0x30002000000L) != 0L) {
            BaseGauge.applyLabel(this.gaugeVelocityY, dynaloggerTitleValue);
        }
        if ((dirtyFlags & 0x30000080000L) != 0L) {
            BaseGauge.applyValue(this.gaugeVelocityY, gaugeStartFloat);
        }
        if ((dirtyFlags & 0x30000010000L) != 0L) {
            BaseGauge.applyLabel(this.gaugeVelocityZ, machineNameValue);
        }
        if ((dirtyFlags & 0x30000000080L) != 0L) {
            BaseGauge.applyValue(this.gaugeVelocityZ, gaugeRangeFloat);
        }
        // Bit 0: limitsVisible shows or hides the four header texts together.
        if ((dirtyFlags & 0x30000000001L) != 0L) {
            this.subtitleText.setVisibility(flagVisibility);
            this.statusText.setVisibility(flagVisibility);
            this.titleText.setVisibility(flagVisibility);
            this.dateText.setVisibility(flagVisibility);
        }
        // The message (bit 14) and the mode (bit 32) reach loaderLayout through separate calls, so
        // each can change without the other being re-applied.
        if ((dirtyFlags & 0x30000004000L) != 0L) {
            LoaderLayoutUtils.showLoaderMessage(this.loaderLayout, alertTextValue);
        }
        if ((dirtyFlags & 0x20100000000L) != 0L) {
            LoaderLayoutUtils.applyLoaderState(this.loaderLayout, mode);
        }
        if ((dirtyFlags & 0x20020000000L) != 0L) {
            this.headerLayout.setOnClickListener(primaryClickListener);
        }
        // Bit 8: hasAlarm controls gaugesLayout.
        if ((dirtyFlags & 0x30000000100L) != 0L) {
            this.gaugesLayout.setVisibility(batteryVisibility);
        }
        // Bit 10: detailsExpanded controls contentLayout.
        if ((dirtyFlags & 0x30000000400L) != 0L) {
            this.contentLayout.setVisibility(memoryVisibility);
        }
        // Bit 30 or 41: infoText is filled from the DeviceInfo by
        // DeviceBindingAdapters.setDeviceInfo.
        if ((dirtyFlags & 0x20040000000L) != 0L) {
            DeviceBindingAdapters.setDeviceInfo(this.infoText, device);
        }
        // The four text writes that follow copy the speedModel strings read above into the
        // temperature and velocity readouts, and null text is passed through as it is.
        if ((dirtyFlags & 0x30000000002L) != 0L) {
            TextViewBindingAdapter.setText(this.temperatureValue, titleTextValue);
        }
        if ((dirtyFlags & 0x30000000010L) != 0L) {
            TextViewBindingAdapter.setText(this.velocityXValue, machineLabelValue);
        }
        if ((dirtyFlags & 0x30004000000L) != 0L) {
            TextViewBindingAdapter.setText(this.velocityYValue, snapshotTitleValue);
        }
        if ((dirtyFlags & 0x30000200000L) != 0L) {
            TextViewBindingAdapter.setText(this.velocityZValue, sampleRateValue);
        }
    }
}
