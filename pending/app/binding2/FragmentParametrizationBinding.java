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

/**
 * Binding for fragment_parametrization. The constructor takes far more views than it keeps; only
 * the fields below can be reached from the binding.
 */
public abstract class FragmentParametrizationBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox termsCheckBox;
    @NonNull
    public final ConstraintLayout parametersContainer;
    @NonNull
    public final CheckBox option1CheckBox;
    @NonNull
    public final CheckBox option2CheckBox;
    @NonNull
    public final CheckBox option3CheckBox;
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
     * progressSeekBar is a platform SeekBar while intensitySeekBar is an AppCompatSeekBar. Code
     * handling both has to work through the SeekBar type.
     */
    @NonNull
    public final SeekBar progressSeekBar;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final AppCompatSeekBar intensitySeekBar;
    @NonNull
    public final AppCompatSpinner typeSpinner;
    @NonNull
    public final AppCompatSpinner modeSpinner;
    @NonNull
    public final AppCompatSpinner unitSpinner;
    @NonNull
    public final AppCompatSpinner rangeSpinner;
    @NonNull
    public final AppCompatSpinner levelSpinner;
    @NonNull
    public final AppCompatSpinner orderSpinner;
    @NonNull
    public final AppCompatSpinner categorySpinner;
    @NonNull
    public final SwitchMaterial enabledSwitch;
    @NonNull
    public final SwitchMaterial visibleSwitch;
    @NonNull
    public final CheckBox defaultCheckBox;
    /**
     * Marked bindable so layout expressions depending on the model can be refreshed when it
     * changes.
     */
    @Bindable
    protected ParametrizationFragment.ParametrizationViewModel viewModel;

    /**
     * Views arrive by position, so the parameter order has to match the caller exactly. Names are
     * close but distinct: parametersContainer is kept and parametersContainer2 is dropped.
     * footerContainer is the second of four footer parameters and the only one stored. rootLayout,
     * labelCheckBox and all numbered text views are discarded as well.
     */
    protected FragmentParametrizationBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox termsCheckBox, ConstraintLayout rootLayout, ConstraintLayout parametersContainer, CheckBox option1CheckBox, CheckBox option2CheckBox, CheckBox option3CheckBox, CardView headerCard, ConstraintLayout parametersContainer2, TextView textView2, TextView textView4, EditText nameInput, EditText valueInput, ImageView startIcon, ImageView endIcon, TextView textView6, TextView textView8, TextView textView10, TextView titleText, TextView textView12, TextView textView14, TextView textView16, TextView textView18, TextView textView20, TextView textView22, TextView textView24, TextView textView26, TextView textView28, TextView subtitleText, TextView textView30, TextView textView31, TextView textView32, TextView textView33, ConstraintLayout footerContainer2, ConstraintLayout footerContainer, ConstraintLayout footerContainer3, SeekBar progressSeekBar, NestedScrollView scrollView, AppCompatSeekBar intensitySeekBar, ConstraintLayout footerContainer4, AppCompatSpinner typeSpinner, AppCompatSpinner modeSpinner, AppCompatSpinner unitSpinner, AppCompatSpinner rangeSpinner, AppCompatSpinner levelSpinner, AppCompatSpinner orderSpinner, AppCompatSpinner categorySpinner, TextView textView34, SwitchMaterial enabledSwitch, SwitchMaterial visibleSwitch, CheckBox labelCheckBox, CheckBox defaultCheckBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.termsCheckBox = termsCheckBox;
        this.parametersContainer = parametersContainer;
        this.option1CheckBox = option1CheckBox;
        this.option2CheckBox = option2CheckBox;
        this.option3CheckBox = option3CheckBox;
        this.headerCard = headerCard;
        this.nameInput = nameInput;
        this.valueInput = valueInput;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerContainer = footerContainer;
        this.progressSeekBar = progressSeekBar;
        this.scrollView = scrollView;
        this.intensitySeekBar = intensitySeekBar;
        this.typeSpinner = typeSpinner;
        this.modeSpinner = modeSpinner;
        this.unitSpinner = unitSpinner;
        this.rangeSpinner = rangeSpinner;
        this.levelSpinner = levelSpinner;
        this.orderSpinner = orderSpinner;
        this.categorySpinner = categorySpinner;
        this.enabledSwitch = enabledSwitch;
        this.visibleSwitch = visibleSwitch;
        this.defaultCheckBox = defaultCheckBox;
    }

    /**
     * Null is permitted, so readers of viewModel must handle its absence.
     */
    public abstract void setViewModel(@Nullable ParametrizationFragment.ParametrizationViewModel viewModel);

    @Nullable
    public ParametrizationFragment.ParametrizationViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static FragmentParametrizationBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentParametrizationBinding inflate(@NonNull LayoutInflater inflater, @NonNull Object component) {
        // Inflated with no parent and not attached; the caller must add the root view. Root
        // attributes that need a parent's LayoutParams are not applied here.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_parametrization, null, false, component);
    }
}
