/*
 * Holds typed references to the alerts settings screen's views: range seek bars, paired min/max
 * and value text fields, spinners, a switch and containers. It also holds the
 * AlertsFragment.AlertsViewModel the layout binds to. A concrete data-binding subclass builds the
 * object through the protected constructor and implements setViewModel. Callers inflate through
 * the static methods first and then assign a model. Until a model is assigned, getViewModel
 * returns the field's default of null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import org.florescu.android.rangeseekbar.RangeSeekBar;

import app.spot.adjustments.AlertsFragment;
import solutions.dynamox.predict.R;

public abstract class FragmentAlertsBinding extends ViewDataBinding {
    @NonNull
    public final RangeSeekBar a1A2AccRange;
    @NonNull
    public final RangeSeekBar a1A2VelocityRange;
    @NonNull
    public final RangeSeekBar a1TempRange;
    @NonNull
    public final RangeSeekBar a2TempRange;
    @NonNull
    public final ConstraintLayout priceContainer;
    @NonNull
    public final ConstraintLayout distanceContainer;
    @NonNull
    public final EditText edtA1Acc;
    @NonNull
    public final EditText edtA1TempMax;
    @NonNull
    public final EditText edtA1TempMin;
    @NonNull
    public final EditText edtA1Velocity;
    @NonNull
    public final EditText edtA2Acc;
    @NonNull
    public final EditText edtA2TempMax;
    @NonNull
    public final EditText edtA2TempMin;
    @NonNull
    public final EditText edtA2Velocity;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final AppCompatSpinner spinnerAlertMonitoredAxis;
    @NonNull
    public final AppCompatSpinner spinnerAlertType;
    @NonNull
    public final SwitchMaterial enabledSwitch;
    @NonNull
    public final ConstraintLayout filterContainer;
    @NonNull
    public final ConstraintLayout actionContainer;
    @Bindable
    protected AlertsFragment.AlertsViewModel viewModel;

    /**
     * Arguments are positional and must follow the order the concrete subclass passes them in.
     * Many slots share a type, such as eight EditText and seven TextView slots in a row.
     * Reordering parameters here without matching the subclass would still compile, but it would
     * put views into the wrong fields.
     */
    protected FragmentAlertsBinding(Object _bindingComponent, View _root, int _localFieldCount, RangeSeekBar a1A2AccRange, RangeSeekBar a1A2VelocityRange, RangeSeekBar a1TempRange, RangeSeekBar a2TempRange, ConstraintLayout priceContainer, ConstraintLayout distanceContainer, EditText edtA1Acc, EditText edtA1TempMax, EditText edtA1TempMin, EditText edtA1Velocity, EditText edtA2Acc, EditText edtA2TempMax, EditText edtA2TempMin, EditText edtA2Velocity, TextView textView1, TextView textView3, TextView textView5, TextView textView8, TextView summaryText, TextView textView10, TextView textView12, NestedScrollView scrollView, AppCompatSpinner spinnerAlertMonitoredAxis, AppCompatSpinner spinnerAlertType, SwitchMaterial enabledSwitch, ConstraintLayout filterContainer, ConstraintLayout actionContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a1A2AccRange = a1A2AccRange;
        this.a1A2VelocityRange = a1A2VelocityRange;
        this.a1TempRange = a1TempRange;
        this.a2TempRange = a2TempRange;
        this.priceContainer = priceContainer;
        this.distanceContainer = distanceContainer;
        this.edtA1Acc = edtA1Acc;
        this.edtA1TempMax = edtA1TempMax;
        this.edtA1TempMin = edtA1TempMin;
        this.edtA1Velocity = edtA1Velocity;
        this.edtA2Acc = edtA2Acc;
        this.edtA2TempMax = edtA2TempMax;
        this.edtA2TempMin = edtA2TempMin;
        this.edtA2Velocity = edtA2Velocity;
        this.summaryText = summaryText;
        this.scrollView = scrollView;
        this.spinnerAlertMonitoredAxis = spinnerAlertMonitoredAxis;
        this.spinnerAlertType = spinnerAlertType;
        this.enabledSwitch = enabledSwitch;
        this.filterContainer = filterContainer;
        this.actionContainer = actionContainer;
    }

    public abstract void setViewModel(@Nullable AlertsFragment.AlertsViewModel viewModel);

    /**
     * Returns the stored model as-is. It has no nullability annotation, but it yields null
     * whenever no model has been set.
     */
    public AlertsFragment.AlertsViewModel getViewModel() { return viewModel; }

    /**
     * Delegates with DataBindingUtil's default component, so both inflate paths share a single
     * implementation.
     */
    @NonNull
    public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.fragment_alerts with no parent and attachToRoot false. The root view gets
     * no container layout parameters until the caller adds it somewhere. The component argument
     * selects the binding component that supplies binding adapters.
     */
    @NonNull
    @Deprecated
    public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater, @NonNull Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_alerts, null, false, component);
    }
}
