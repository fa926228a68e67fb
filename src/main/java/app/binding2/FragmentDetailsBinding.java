/*
 * Holds references to the widgets of the fragment_details layout and inflates that layout. It
 * declares no bound variables, so it only exposes three edit texts, a scroll view and two
 * spinners.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import solutions.dynamox.predict.R;

public abstract class FragmentDetailsBinding extends ViewDataBinding {
    @NonNull
    public final EditText firstEditText;
    @NonNull
    public final EditText secondEditText;
    @NonNull
    public final EditText thirdEditText;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final AppCompatSpinner firstSpinner;
    @NonNull
    public final AppCompatSpinner secondSpinner;

    @NonNull
    public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and with attachToRoot false, so the caller must add the returned
        // root view to its own hierarchy.
        return ((FragmentDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_details, null, false, bindingComponent));
    }

    protected FragmentDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText firstEditText, EditText secondEditText, EditText thirdEditText, TextView textView5
        , TextView textView2, TextView textView3, TextView textView, TextView textView4, ScrollView scrollView
        , AppCompatSpinner firstSpinner, AppCompatSpinner secondSpinner
    ) {
        // The five TextViews passed in are not kept in fields, so outside code cannot reach them
        // through this binding. _localFieldCount tells the base class how many observables a
        // subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.thirdEditText = thirdEditText;
        this.scrollView = scrollView;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
    }
}
