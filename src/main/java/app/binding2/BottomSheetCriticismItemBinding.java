/*
 * Binds one row of the criticism bottom sheet, exposing the row's radio button and holding the
 * bound CriticismItem. A subclass supplies setCriticism and the rebinding. Callers build it
 * through the static inflate methods, which load the bottom_sheet_criticism_item layout and return
 * this binding type.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.media.CriticismBottomSheet;
import solutions.dynamox.predict.R;

public abstract class BottomSheetCriticismItemBinding extends ViewDataBinding {
    /**
     * Written only through setCriticism in a subclass, and getCriticism returns it unchanged, so
     * it stays null until a model is bound.
     */
    @Bindable

    protected CriticismBottomSheet.CriticismItem mCriticismModel;
    @NonNull
    public final RadioButton radioButton;

    protected BottomSheetCriticismItemBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull RadioButton radioButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
    }
    public abstract void setCriticism(@Nullable CriticismBottomSheet.CriticismItem criticism);

    public CriticismBottomSheet.CriticismItem getCriticism() { return mCriticismModel; }

    @Deprecated
    @NonNull
    public static BottomSheetCriticismItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                          @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_criticism_item, root, attachToRoot, component);
    }

    @NonNull
    public static BottomSheetCriticismItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                          boolean attachToRoot) {
        // Passes the default component held by DataBindingUtil, which is null when none has been
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
