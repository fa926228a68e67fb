/*
 * Holds the view references that Dynalogger info bindings work with. A subclass resolves the
 * layout's views and passes them to the constructor, which keeps two icons and nine text views as
 * public final fields. Subclasses later read these fields, together with the protected visible
 * flag, when they run their bindings.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DynaloggerBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final TextView labelTextA;
    @NonNull
    public final TextView labelTextB;
    @NonNull
    public final TextView labelTextC;
    @NonNull
    public final TextView valueTextA;
    @NonNull
    public final TextView valueTextB;
    @NonNull
    public final TextView valueTextC;
    @NonNull
    public final TextView valueTextD;
    @NonNull
    public final TextView valueTextE;
    @NonNull
    public final TextView valueTextF;
    /**
     * Subclasses read this inside executeBindings. Nothing in this class assigns it, so it is
     * false unless a subclass sets it.
     */
    protected boolean visible;

    protected DynaloggerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ImageView leftIcon, ImageView rightIcon, TextView textA, TextView textB, TextView textC,
                                    TextView textD, TextView textE, TextView button, TextView textF, TextView textG, TextView textH,
                                    TextView textJ, TextView textK, TextView textL, TextView textM, TextView textN, TextView textP,
                                    TextView textR, TextView labelTextA, TextView labelTextB, TextView labelTextC) {
        // ViewDataBinding records the binding component, the root view and the number of
        // observable fields before any view reference is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        // Fields are filled from parameters by position, not by matching names. labelTextA to
        // labelTextC take textA to textC, valueTextA and valueTextB take textD and textE,
        // valueTextC takes textR, and valueTextD to valueTextF take the labelTextA to labelTextC
        // parameters.
        this.labelTextA = textA;
        this.labelTextB = textB;
        this.labelTextC = textC;
        this.valueTextA = textD;
        this.valueTextB = textE;
        this.valueTextC = textR;
        this.valueTextD = labelTextA;
        this.valueTextE = labelTextB;
        this.valueTextF = labelTextC;
    }
}
