/*
 * Declares the data-binding contract for the spot row layout: six view references taken once from
 * the inflated layout, and a bindable SpotViewModel that subclasses store and then push into those
 * views. inflate creates the binding through the data-binding runtime with the default component.
 * setSpotItem is left abstract so the implementation can mark itself dirty and schedule a rebind.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import solutions.dynamox.predict.R;
import solutions.dynamox.predict.spot.SpotViewModel;

/** One spot row of the machine list: name, code, status, signal, edit and status buttons. */
public abstract class SpotItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final ImageView signalIcon;
    @NonNull
    public final ImageButton editButton;
    @NonNull
    public final ImageButton statusButton;
    /**
     * Holds the last model given to setSpotItem; the implementation writes it here before
     * scheduling a rebind, and executeBindings reads it from here.
     */
    @Bindable
    protected SpotViewModel spotItem;

    /**
     * The six views are taken from the inflated layout once and never replaced, which is why the
     * fields are final.
     */
    protected SpotItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText,
                              TextView subtitleText, TextView statusText, ImageView signalIcon,
                              ImageButton editButton, ImageButton statusButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.signalIcon = signalIcon;
        this.editButton = editButton;
        this.statusButton = statusButton;
    }

    /**
     * Implementations must store the model in spotItem and request a rebind; null is allowed and
     * clears the row.
     */
    public abstract void setSpotItem(@Nullable SpotViewModel spotItem);

    @Nullable
    public SpotViewModel getSpotItem() {
        // Returns null until a model has been set.
        return spotItem;
    }

    @NonNull
    public static SpotItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates spot_item and lets the data-binding runtime create the matching binding for it,
        // using the default DataBindingComponent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.spot_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
