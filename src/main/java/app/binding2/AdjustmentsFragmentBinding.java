/*
 * Holds the typed view references and two bindable variables, a name string and an adjustments
 * view model, for the fragment_adjustments layout. A concrete subclass implements the two setters,
 * and the getters return the protected fields those setters leave to it to assign. The static
 * inflate methods build an instance through ViewDataBinding.inflateInternal, with the default
 * binding component unless the caller passes one.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.spot.adjustments.AdjustmentsFragment;

public abstract class AdjustmentsFragmentBinding extends ViewDataBinding {

    @NonNull
    public final EditText edtSpotName;
    @NonNull
    public final EditText valueInput;
    @NonNull
    public final ImageView iconStart;
    @NonNull
    public final ImageView iconEnd;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final AppCompatSpinner spinnerModel;
    @NonNull
    public final AppCompatSpinner spinnerMonitoring;
    @NonNull
    public final TextView helpText;
    // variables
    @Nullable
    protected AdjustmentsFragment.AdjustmentsViewModel adjustmentState;
    @Nullable
    protected String name;

    /**
     * Passes the binding component, root view and observed-field count up to ViewDataBinding, then
     * keeps eight of the given views as public final fields; every view arrives already located in
     * the inflated layout.
     */
    protected AdjustmentsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView holderLayout
        , EditText edtSpotName
        , EditText valueInput
        , ImageView iconStart
        , ImageView iconEnd
        , TextView viewTitle
        , TextView criticismTitle
        , TextView hintTitle
        , TextView valueError
        , TextView typeName
        , ScrollView scrollView
        , AppCompatSpinner spinnerModel
        , AppCompatSpinner spinnerMonitoring
        , TextView helpText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtSpotName = edtSpotName;
        this.valueInput = valueInput;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.scrollView = scrollView;
        this.spinnerModel = spinnerModel;
        this.spinnerMonitoring = spinnerMonitoring;
        this.helpText = helpText;
    }
    public abstract void setName(@Nullable String Name);

    public String getName() { return name; }
    public abstract void setAdjustmentState(@Nullable AdjustmentsFragment.AdjustmentsViewModel AdjustmentState);
    @Nullable
    public AdjustmentsFragment.AdjustmentsViewModel getAdjustmentState() {
        return adjustmentState;
    }
    @NonNull
    public static AdjustmentsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default DataBindingComponent from DataBindingUtil, so a caller
        // without a custom component can inflate in one step.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdjustmentsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
        // container itself; the cast succeeds only when the layout's binding class is this type,
        // and otherwise throws ClassCastException.
        return (AdjustmentsFragmentBinding) ViewDataBinding.inflateInternal(inflater, solutions.dynamox.predict.R.layout.fragment_adjustments, null, false, component);
    }
}
