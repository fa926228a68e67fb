/*
 * Base binding for the machine information fragment. It exposes the edit fields, images, scroll
 * view and texts of the layout as final fields and carries one InfoViewModel variable. setInfo is
 * abstract, so a subclass stores the model and triggers the rebind; getInfo only reads the stored
 * field. Inflation goes through the data binding runtime with no parent view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.machine2.MachineInfoFragment;

public abstract class FragmentInfoBinding extends ViewDataBinding {

    /**
     * Stays null until a subclass's setInfo assigns it; getInfo returns whatever was last stored.
     */
    protected MachineInfoFragment.InfoViewModel info;
    public final AppCompatImageButton closeButton;
    public final EditText nameEdit;
    public final EditText serialEdit;
    public final EditText modelEdit;
    public final EditText notesEdit;
    public final ImageView photo;
    public final ImageView qrCode;
    public final TextView headerText;
    public final ScrollView scrollView;
    public final TextView versionText;
    public final TextView statusText;

    /**
     * The subclass passes fifteen views, but only eleven are stored. textView through textView4
     * are discarded, and headerText takes textView5. Argument order must match the slots the
     * subclass casts, because several parameters share a type.
     */
    protected FragmentInfoBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageButton button,
                                  EditText editText,
                                  EditText editText2,
                                  EditText editText3,
                                  EditText editText4,
                                  ImageView imageView,
                                  ImageView imageView2,
                                  TextView textView,
                                  TextView textView2,
                                  TextView textView3,
                                  TextView textView4,
                                  TextView textView5,
                                  ScrollView scrollView, TextView textView6, TextView textView7) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = button;
        this.nameEdit = editText;
        this.serialEdit = editText2;
        this.modelEdit = editText3;
        this.notesEdit = editText4;
        this.photo = imageView;
        this.qrCode = imageView2;
        this.headerText = textView5;
        this.scrollView = scrollView;
        this.versionText = textView6;
        this.statusText = textView7;
    }

    public static FragmentInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentInfoBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the root gets no layout parameters from
        // a parent until the caller adds it somewhere.
        return (FragmentInfoBinding) ViewDataBinding.inflateInternal(inflater,
                solutions.dynamox.predict.R.layout.fragment_info, null, false, bindingComponent);
    }

    /**
     * Implemented by the subclass, which is expected to store the model in info and schedule a
     * rebind so the bound views refresh.
     */
    public abstract void setInfo(MachineInfoFragment.InfoViewModel infoViewModel);

    public MachineInfoFragment.InfoViewModel getInfo() { return info; }
}
