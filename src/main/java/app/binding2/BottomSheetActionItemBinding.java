/*
 * An abstract binding for one action row: it captures the row's icon and label views, exposes the
 * bound ActionItem, and inflates the row layout through data binding. Subclasses implement
 * setActionItem, which is where the item reaches the views.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.media.ActionsBottomSheet;
import solutions.dynamox.predict.R;

/** One action row of the actions bottom sheet: its icon and its label. */
public abstract class BottomSheetActionItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView labelText;
    /**
     * Protected and never written in this class, so only a subclass's setActionItem can change
     * what getActionItem returns; until then it is null.
     */
    @Bindable
    protected ActionsBottomSheet.ActionItem actionItem;

    protected BottomSheetActionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           ImageView icon, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.labelText = labelText;
    }

    public abstract void setActionItem(@Nullable ActionsBottomSheet.ActionItem actionItem);

    @Nullable
    public ActionsBottomSheet.ActionItem getActionItem() {
        return actionItem;
    }

    @NonNull
    public static BottomSheetActionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates bottom_sheet_action_item with the default binding component; root and
        // attachToRoot mean what they do for LayoutInflater.
        return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_action_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
