/*
 * Gives typed access to the views of the FFT selection dialog and inflates that layout through the
 * data binding runtime. The generated subclass passes every mapped view to the protected
 * constructor. Only two spinners, the inner constraint layout, the close button and a text view
 * are stored; the two labeled layouts and the outer layout are dropped. Callers normally use the
 * one-argument inflate, which forwards the default binding component to the deprecated overload.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import solutions.dynamox.predict.ui.widget.LabeledLayout;

public abstract class DialogFftChooseBinding extends ViewDataBinding {

    public final AppCompatSpinner durationSpinner;
    public final AppCompatSpinner freqSpinner;
    public final ConstraintLayout internalLayout;
    public final ImageButton closeButton;
    public final TextView acquisitionText;

    /**
     * Parameter order must match the array slots the subclass passes. Both spinners share one
     * type, so swapping them would compile and wire duration and frequency to the wrong views.
     */
    protected DialogFftChooseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatSpinner spinner,
                                     LabeledLayout labeledLayout,
                                     AppCompatSpinner spinner2,
                                     LabeledLayout labeledLayout2, ConstraintLayout constraintLayout,
                                     ConstraintLayout constraintLayout2, ImageButton button, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.durationSpinner = spinner;
        this.freqSpinner = spinner2;
        this.internalLayout = constraintLayout2;
        this.closeButton = button;
        this.acquisitionText = textView;
    }

    public static DialogFftChooseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogFftChooseBinding inflate(LayoutInflater inflater,
                                                 Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller decides where the returned
        // root goes. The cast holds because the runtime builds the binding class registered for
        // this layout.
        return (DialogFftChooseBinding) ViewDataBinding.inflateInternal(inflater,
                solutions.dynamox.predict.R.layout.dialog_fft_choose, null, false, bindingComponent);
    }
}
