/*
 * Exposes the views of one portable_dynalogger_item row and holds a PortableSpotViewModel for a
 * subclass to bind. setViewModel is left abstract for that subclass, and getViewModel returns
 * whatever was last stored in mViewModel.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.portable.PortableSpotViewModel;
import solutions.dynamox.predict.R;

public abstract class PortableDynaloggerItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageButton actionButton;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;
    // variables
    protected PortableSpotViewModel mViewModel;

    public abstract void setViewModel(@Nullable PortableSpotViewModel viewModel);

    public PortableSpotViewModel getViewModel() { return mViewModel; }

    @NonNull
    public static PortableDynaloggerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot through unchanged, so a list adapter can inflate with its
        // parent and false: the row gets that parent's layout params without being added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PortableDynaloggerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The binding component is taken as Object and handed to inflateInternal; the
        // non-deprecated overload passes the default component.
        return ((PortableDynaloggerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.portable_dynalogger_item, root, attachToRoot, bindingComponent));
    }

    protected PortableDynaloggerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, ImageView logo, ImageButton actionButton, TextView firstTextView
        , TextView secondTextView
    ) {
        // The logo ImageView is accepted but not stored, so it has no public field.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }
}
