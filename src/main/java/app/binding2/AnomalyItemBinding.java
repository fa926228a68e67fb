/*
 * Holds the views of one anomaly list row from the anomaly_list_item layout (a check box, title,
 * subtitle and detail texts, and an action button) together with the AssetItemState the row shows.
 * inflate passes DataBindingUtil's default component to inflateWithComponent, which builds the
 * view through ViewDataBinding. A subclass must implement setAnomalyModel to store the state that
 * getAnomalyModel returns.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.asset.AssetItemState;

import solutions.dynamox.predict.R;

public abstract class AnomalyItemBinding extends ViewDataBinding {
    public final CheckBox enabledCheckBox;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageButton actionButton;

    public final TextView detailText;

    @Nullable
    protected AssetItemState anomalyModel;

    /**
     * Passes the binding component, root view and observable-slot count to ViewDataBinding, then
     * keeps the given views in public final fields so callers reach them without findViewById.
     */
    protected AnomalyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CheckBox enabledCheckBox, TextView titleText, TextView subtitleText, ImageButton actionButton,
        TextView detailText, ConstraintLayout containerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.enabledCheckBox = enabledCheckBox;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.detailText = detailText;
    }

    public abstract void setAnomalyModel(@Nullable AssetItemState anomalyModel);

    /**
     * May return null, since the field is nullable and only a subclass setter assigns it.
     */
    public AssetItemState getAnomalyModel() { return anomalyModel; }

    @NonNull
    public static AnomalyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return AnomalyItemBinding.inflateWithComponent(inflater, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AnomalyItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates anomaly_list_item, attaches it to root only when attachToRoot
        // is true, and returns the binding tied to that layout, which is cast here.
        return (AnomalyItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.anomaly_list_item, root,
            attachToRoot, component);
    }
}
