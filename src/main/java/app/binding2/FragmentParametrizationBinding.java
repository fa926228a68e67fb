/*
 * Exposes the sensor parametrization screen's controls as typed fields, together with the
 * ParametrizationFragment.ParametrizationViewModel the layout binds to. The controls are
 * checkboxes, text inputs, two seek bars, seven spinners, two switches and the surrounding
 * containers. A concrete data-binding subclass calls the protected constructor with the views in a
 * fixed order and implements setViewModel. Fragment code inflates through a static inflate method
 * and then assigns the model. After that it reads or changes controls through these final fields.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.spot.adjustments.ParametrizationFragment;
import solutions.dynamox.predict.R;

public abstract class FragmentParametrizationBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox accSensorBox;
    @NonNull
    public final ConstraintLayout parametersContainer;
    /**
     * The three asyncX, asyncY and asyncZ boxes are independent fields. Code that handles all axes
     * together must visit each one; there is no shared group or array.
     */
    @NonNull
    public final CheckBox asyncX;
    @NonNull
    public final CheckBox asyncY;
    @NonNull
    public final CheckBox asyncZ;
    @NonNull
    public final CardView headerCard;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final EditText valueInput;
    @NonNull
    public final ImageView startIcon;
    @NonNull
    public final ImageView endIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ConstraintLayout footerContainer;
    /**
     * sampleInterval is a platform SeekBar while seekAccThreshold is an AppCompatSeekBar. Code
     * handling both has to work through the SeekBar type.
     */
    @NonNull
    public final SeekBar sampleInterval;
    @NonNull
    public final NestedScrollView scrollView;
    /**
     * AppCompatSeekBar extends the platform SeekBar, so one SeekBar.OnSeekBarChangeListener can
     * serve both this field and sampleInterval.
     */
    @NonNull
    public final AppCompatSeekBar seekAccThreshold;
    /**
     * Every spinner is an AppCompatSpinner, an AdapterView. Selections are read by position or
     * item from whatever adapter the fragment installs, and they stay at -1 or null until an
     * adapter with items is set.
     */
    @NonNull
    public final AppCompatSpinner spinnerCollectDuration;
    @NonNull
    public final AppCompatSpinner spinnerDynamicRange;
    @NonNull
    public final AppCompatSpinner spinnerMaxFreq;
    @NonNull
    public final AppCompatSpinner spinnerMonitoredAxis;
    @NonNull
    public final AppCompatSpinner spinnerXAxis;
    @NonNull
    public final AppCompatSpinner spinnerYAxis;
    @NonNull
    public final AppCompatSpinner spinnerZAxis;
    /**
     * Both SwitchMaterial fields and the CheckBox fields are CompoundButton subclasses. The same
     * isChecked, setChecked and OnCheckedChangeListener calls work across all of them.
     */
    @NonNull
    public final SwitchMaterial enabledSwitch;
    @NonNull
    public final SwitchMaterial switchAutorange;
    @NonNull
    public final CheckBox velSensorBox;
    @Bindable
    protected ParametrizationFragment.ParametrizationViewModel viewModel;

    /**
     * The subclass must supply 57 positional arguments in exactly this order. Several neighbouring
     * slots share a type, such as ConstraintLayout, TextView or AppCompatSpinner. A mismatched
     * order still compiles but would bind, for example, the wrong spinner to spinnerXAxis.
     */
    protected FragmentParametrizationBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox accSensorBox, ConstraintLayout rootLayout, ConstraintLayout parametersContainer, CheckBox asyncX, CheckBox asyncY, CheckBox asyncZ, CardView headerCard, ConstraintLayout parametersContainer2, TextView textView2, TextView textView4, EditText nameInput, EditText valueInput, ImageView startIcon, ImageView endIcon, TextView textView6, TextView textView8, TextView textView10, TextView titleText, TextView textView12, TextView textView14, TextView textView16, TextView textView18, TextView textView20, TextView textView22, TextView textView24, TextView textView26, TextView textView28, TextView subtitleText, TextView textView30, TextView textView31, TextView textView32, TextView textView33, ConstraintLayout footerContainer2, ConstraintLayout footerContainer, ConstraintLayout footerContainer3, SeekBar sampleInterval, NestedScrollView scrollView, AppCompatSeekBar seekAccThreshold, ConstraintLayout footerContainer4, AppCompatSpinner spinnerCollectDuration, AppCompatSpinner spinnerDynamicRange, AppCompatSpinner spinnerMaxFreq, AppCompatSpinner spinnerMonitoredAxis, AppCompatSpinner spinnerXAxis, AppCompatSpinner spinnerYAxis, AppCompatSpinner spinnerZAxis, TextView textView34, SwitchMaterial enabledSwitch, SwitchMaterial switchAutorange, CheckBox labelCheckBox, CheckBox velSensorBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accSensorBox = accSensorBox;
        this.parametersContainer = parametersContainer;
        this.asyncX = asyncX;
        this.asyncY = asyncY;
        this.asyncZ = asyncZ;
        this.headerCard = headerCard;
        this.nameInput = nameInput;
        this.valueInput = valueInput;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerContainer = footerContainer;
        this.sampleInterval = sampleInterval;
        this.scrollView = scrollView;
        this.seekAccThreshold = seekAccThreshold;
        this.spinnerCollectDuration = spinnerCollectDuration;
        this.spinnerDynamicRange = spinnerDynamicRange;
        this.spinnerMaxFreq = spinnerMaxFreq;
        this.spinnerMonitoredAxis = spinnerMonitoredAxis;
        this.spinnerXAxis = spinnerXAxis;
        this.spinnerYAxis = spinnerYAxis;
        this.spinnerZAxis = spinnerZAxis;
        this.enabledSwitch = enabledSwitch;
        this.switchAutorange = switchAutorange;
        this.velSensorBox = velSensorBox;
    }

    /**
     * Abstract, so the concrete binding stores the model and schedules the refresh of bound
     * expressions. Passing null is permitted by the annotation.
     */
    public abstract void setViewModel(@Nullable ParametrizationFragment.ParametrizationViewModel viewModel);

    @Nullable
    public ParametrizationFragment.ParametrizationViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Uses DataBindingUtil's default component, so ordinary callers avoid the deprecated overload.
     */
    @NonNull
    public static FragmentParametrizationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.fragment_parametrization detached, with a null parent and attachToRoot
     * false. The returned binding's root must be attached by the caller.
     */
    @NonNull
    @Deprecated
    public static FragmentParametrizationBinding inflate(@NonNull LayoutInflater inflater, @NonNull Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_parametrization, null, false, component);
    }
}
