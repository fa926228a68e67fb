/*
 * Binding for one numbered row: a background view and a number text, with a NumberedItem variable
 * set through the abstract setItem and read by getItem. Unlike the other inflate helpers shown,
 * both overloads take a parent and an attach flag, so the row can be inflated against the view
 * group that will hold it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import checklist.NumberedItem;
import solutions.dynamox.predict.R;

public abstract class RollNumberItemBinding extends ViewDataBinding {

    /**
     * Null until a subclass's setItem stores an item.
     */
    protected NumberedItem item;
    public final View backgroundView;
    public final TextView numberText;

    protected RollNumberItemBinding(Object bindingComponent, View root, int localFieldCount, View view,
                                    TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.backgroundView = view;
        this.numberText = textView;
    }

    public static RollNumberItemBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RollNumberItemBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot true the inflated row is added to root. With false it only receives
        // root's layout parameters, leaving the caller to add it.
        return (RollNumberItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.roll_number_item,
                root, attachToRoot, bindingComponent);
    }

    public abstract void setItem(NumberedItem numberedItem);

    public NumberedItem getItem() { return item; }
}
