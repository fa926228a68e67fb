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

/**
 * Binding for fragment_alerts. Each view field is final and assigned once in the constructor, so
 * it stays tied to the hierarchy inflated with this binding.
 */
public abstract class FragmentAlertsBinding extends ViewDataBinding {
    @NonNull
    public final RangeSeekBar priceRange;
    @NonNull
    public final RangeSeekBar distanceRange;
    @NonNull
    public final RangeSeekBar durationRange;
    @NonNull
    public final RangeSeekBar speedRange;
    @NonNull
    public final ConstraintLayout priceContainer;
    @NonNull
    public final ConstraintLayout distanceContainer;
    @NonNull
    public final EditText minPriceInput;
    @NonNull
    public final EditText maxPriceInput;
    @NonNull
    public final EditText minDistanceInput;
    @NonNull
    public final EditText maxDistanceInput;
    @NonNull
    public final EditText minDurationInput;
    @NonNull
    public final EditText maxDurationInput;
    @NonNull
    public final EditText minSpeedInput;
    @NonNull
    public final EditText maxSpeedInput;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final AppCompatSpinner unitSpinner;
    @NonNull
    public final AppCompatSpinner sortSpinner;
    @NonNull
    public final SwitchMaterial enabledSwitch;
    @NonNull
    public final ConstraintLayout filterContainer;
    @NonNull
    public final ConstraintLayout actionContainer;
    /**
     * Marked bindable so layout expressions that read the model can be refreshed when it changes;
     * it is set only through setViewModel.
     */
    @Bindable
    protected AlertsFragment.AlertsViewModel viewModel;

    /**
     * Views arrive by position, so reordering or inserting a parameter shifts every later view
     * into the wrong field. The plain text views textView1 to textView12 are accepted but never
     * stored, and have to be found through the view hierarchy.
     */
    protected FragmentAlertsBinding(Object _bindingComponent, View _root, int _localFieldCount, RangeSeekBar priceRange, RangeSeekBar distanceRange, RangeSeekBar durationRange, RangeSeekBar speedRange, ConstraintLayout priceContainer, ConstraintLayout distanceContainer, EditText minPriceInput, EditText maxPriceInput, EditText minDistanceInput, EditText maxDistanceInput, EditText minDurationInput, EditText maxDurationInput, EditText minSpeedInput, EditText maxSpeedInput, TextView textView1, TextView textView3, TextView textView5, TextView textView8, TextView summaryText, TextView textView10, TextView textView12, NestedScrollView scrollView, AppCompatSpinner unitSpinner, AppCompatSpinner sortSpinner, SwitchMaterial enabledSwitch, ConstraintLayout filterContainer, ConstraintLayout actionContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.priceRange = priceRange;
        this.distanceRange = distanceRange;
        this.durationRange = durationRange;
        this.speedRange = speedRange;
        this.priceContainer = priceContainer;
        this.distanceContainer = distanceContainer;
        this.minPriceInput = minPriceInput;
        this.maxPriceInput = maxPriceInput;
        this.minDistanceInput = minDistanceInput;
        this.maxDistanceInput = maxDistanceInput;
        this.minDurationInput = minDurationInput;
        this.maxDurationInput = maxDurationInput;
        this.minSpeedInput = minSpeedInput;
        this.maxSpeedInput = maxSpeedInput;
        this.summaryText = summaryText;
        this.scrollView = scrollView;
        this.unitSpinner = unitSpinner;
        this.sortSpinner = sortSpinner;
        this.enabledSwitch = enabledSwitch;
        this.filterContainer = filterContainer;
        this.actionContainer = actionContainer;
    }

    /**
     * Null is permitted, so anything reading viewModel must handle its absence.
     */
    public abstract void setViewModel(@Nullable AlertsFragment.AlertsViewModel viewModel);

    public AlertsFragment.AlertsViewModel getViewModel() { return viewModel; }

    @NonNull
    public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater, @NonNull Object component) {
        // Inflated with no parent and not attached, so the caller must add the root view itself.
        // Root layout attributes that need a parent's LayoutParams are not applied here.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_alerts, null, false, component);
    }
}
