/*
 * Abstract data-binding class for a bottom sheet with a title, five radio options, three buttons,
 * a close button and a loader. It holds final references to some of the layout's views and a
 * protected view-model slot. Subclasses must fill that slot through setBottomSheetModel. Instances
 * come from the static inflate methods, which inflate one fixed layout resource and cast the
 * result to this type.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.autorange.AutoRangeViewModel;
import solutions.dynamox.predict.R;
import solutions.dynamox.view.widget.LoaderLayout;

public abstract class AutorangeBottomSheetBinding extends ViewDataBinding {

    public final ConstraintLayout containerLayout;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final AppCompatButton tertiaryButton;
    public final AppCompatImageButton closeButton;
    public final ConstraintLayout cardLayout;
    public final LoaderLayout loaderLayout;
    public final RadioButton radioOption1;
    public final RadioButton radioOption2;
    public final RadioButton radioOption3;
    public final RadioButton radioOption4;
    public final RadioButton radioOption5;
    public final TextView titleText;
    public final View separator;
    /**
     * Read by getBottomSheetModel; nothing in this class assigns it, so it stays null until a
     * subclass's setBottomSheetModel writes it.
     */
    protected AutoRangeViewModel bottomSheetItem;

    /**
     * Arguments are positional, so a caller must pass the views in exactly this order. Swapping
     * two of the same type, such as two RadioButtons, still compiles but binds the wrong views.
     * localFieldCount goes to ViewDataBinding as the number of observable fields the binding can
     * track.
     */
    protected AutorangeBottomSheetBinding(Object bindingComponent, View root, int localFieldCount, TextView headerText, ConstraintLayout containerLayout, AppCompatButton primaryButton, AppCompatButton secondaryButton, AppCompatButton tertiaryButton, RelativeLayout buttonsLayout, View divider, View separator, AppCompatImageButton closeButton, ConstraintLayout cardLayout, View overlay, ConstraintLayout contentLayout, ImageView iconImage, LoaderLayout loaderLayout, RadioButton radioOption1, RadioButton radioOption2, RadioButton radioOption3, RadioButton radioOption4, RadioButton radioOption5, RadioGroup radioGroup, ConstraintLayout optionsLayout, ConstraintLayout messageLayout, ConstraintLayout footerLayout, TextView titleText, ConstraintLayout headerLayout, TextView subtitleText, TextView descriptionText, TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.radioOption2 = radioOption2;
        this.radioOption4 = radioOption4;
        this.radioOption3 = radioOption3;
        this.radioOption5 = radioOption5;
        this.radioOption1 = radioOption1;
        this.loaderLayout = loaderLayout;
        this.cardLayout = cardLayout;
        this.closeButton = closeButton;
        this.separator = separator;
        this.tertiaryButton = tertiaryButton;
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.containerLayout = containerLayout;
    }

    public static AutorangeBottomSheetBinding inflate(LayoutInflater inflater) {
        // Uses the process-wide default binding component from DataBindingUtil.
        return AutorangeBottomSheetBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AutorangeBottomSheetBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // The parent is null and attachToParent is false, so the returned root is detached and the
        // caller must add it to a container. The cast throws ClassCastException unless the
        // layout's binding class extends this one.
        return (AutorangeBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_autorange_bottom_sheet, null, false, bindingComponent);
    }

    /**
     * Implementations are expected to store the model so getBottomSheetModel returns it.
     */
    public abstract void setBottomSheetModel(AutoRangeViewModel model);

    public AutoRangeViewModel getBottomSheetModel() { return bottomSheetItem; }
}
