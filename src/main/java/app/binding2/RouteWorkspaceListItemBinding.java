/*
 * Binds one row of a route workspace list: two icons, a pie chart and four text views, driven by a
 * PieElement model. A concrete data-binding subclass fills the fields through the protected
 * constructor and implements setViewModel. Unlike the screen bindings, inflate takes a parent and
 * an attach flag, which suits adapters creating rows inside a container.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;

import checklist.PieElement;
import solutions.dynamox.predict.R;

public abstract class RouteWorkspaceListItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconStart;
    @NonNull
    public final ImageView iconEnd;
    @NonNull
    public final PieChart pieChart;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView percentText;
    @NonNull
    public final TextView totalText;
    @Bindable
    protected PieElement viewModel;

    protected RouteWorkspaceListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView root, ConstraintLayout itemRouteRow, ImageView iconStart, ImageView iconEnd, PieChart pieChart, TextView labelText, TextView valueText, TextView percentText, TextView totalText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.pieChart = pieChart;
        this.labelText = labelText;
        this.valueText = valueText;
        this.percentText = percentText;
        this.totalText = totalText;
    }

    /**
     * A recycled row is rebound by calling this with the next PieElement. Null is accepted by the
     * annotation.
     */
    public abstract void setViewModel(@Nullable PieElement viewModel);

    public PieElement getViewModel() { return viewModel; }

    /**
     * Passing the parent lets LayoutInflater give the row that parent's layout parameters even
     * when attachToRoot is false. This is the usual pattern when a RecyclerView adapter must add
     * the row itself.
     */
    @NonNull
    public static RouteWorkspaceListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Forwards parent and attach flag unchanged to inflateInternal for
     * R.layout.route_workspace_list_item. With attachToRoot true, the inflated row is added to
     * root immediately.
     */
    @NonNull
    @Deprecated
    public static RouteWorkspaceListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.route_workspace_list_item, root, attachToRoot, component);
    }
}
