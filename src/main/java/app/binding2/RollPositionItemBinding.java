/*
 * Declares the binding for a roll position list item: one LinearLayout root and an
 * AlternativeBanner variable. The setter for that variable is abstract and implemented by a
 * generated subclass. Both factory methods inflate roll_position_item through
 * ViewDataBinding.inflateInternal.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import solutions.dynamox.predict.R;

import checklist.AlternativeBanner;

public abstract class RollPositionItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout root;

    protected AlternativeBanner banner;

    protected RollPositionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      LinearLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }

    @NonNull
    public static RollPositionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. When attachToRoot is true, the new root is added to the
        // parent; when false, the parent only supplies layout parameters.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RollPositionItemBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater,
                                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (RollPositionItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.roll_position_item, root, attachToRoot, component);
    }

    public abstract void setItem(@Nullable AlternativeBanner item);

    /**
     * Reads banner, the value behind setItem. It is null until an item has been stored.
     */
    public AlternativeBanner getItem() { return banner; }
}
