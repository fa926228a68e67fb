/*
 * Base binding for the spot list fragment. It exposes a help text, an empty-state icon and text,
 * and the recycler that shows the spots. Its one variable is a SpotSelectionListener held in
 * spots. The variable is set through the abstract setSpots, which a subclass implements, and read
 * back by getSpots.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.spectral.SpotSelectionListener;
import solutions.dynamox.predict.R;

public abstract class FragmentSpotListBinding extends ViewDataBinding {

    /**
     * Null until setSpots runs in a subclass.
     */
    protected SpotSelectionListener spots;
    public final TextView helpText;
    public final ImageView emptyIcon;
    public final TextView emptyText;
    public final RecyclerView recycler;

    /**
     * The parameter named titleText is stored as helpText. The two TextView parameters share a
     * type, so the order must match the slots the subclass passes.
     */
    protected FragmentSpotListBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, ImageView imageView,
                                      TextView textView,
                                      RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.helpText = titleText;
        this.emptyIcon = imageView;
        this.emptyText = textView;
        this.recycler = recyclerView;
    }

    public static FragmentSpotListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSpotListBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // No parent and no attaching; the caller adds the returned root, for example as a
        // fragment's content view.
        return (FragmentSpotListBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_spot_list, null, false, bindingComponent);
    }

    public abstract void setSpots(SpotSelectionListener spotSelectionListener);

    public SpotSelectionListener getSpots() { return spots; }
}
