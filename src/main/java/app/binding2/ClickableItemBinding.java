/*
 * Binds an action row of the actions bottom sheet: a root LinearLayout plus an icon and a label
 * taken from the base class. Setting an ActionItem through setActionItem or setVariable marks the
 * item dirty and requests a rebind. executeBindings later copies the item's icon resource, name
 * and click listener into the views. Dirty state lives in one bit field guarded by this instance's
 * lock: 0x1 for the item and 0x2 for a full invalidation.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.attachments.BindingAdapters;
import app.media.ActionsBottomSheet;

public class ClickableItemBinding extends BottomSheetActionItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ClickableItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three binding slots: index 0 is the root layout, 1 the icon and 2 the label. None is
        // looked up by id, so both static tables are null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ClickableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts at -1, so a bind is pending from construction. The constructor's invalidateAll
     * narrows it to 0x2, so the first executeBindings writes all three views even before any item
     * is set.
     */
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 60 is handled. Any other id returns false, telling the caller the
        // variable is not part of this layout.
        if (60 == variableId) {
            setActionItem((ActionsBottomSheet.ActionItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setActionItem(@Nullable ActionsBottomSheet.ActionItem ActionItem) {
        this.actionItem = ActionItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ActionsBottomSheet.ActionItem actionItem = this.actionItem;
        int actionsItemIconRes = 0;
        String actionItemName = null;
        android.view.View.OnClickListener actionItmOnClickListener = null;

        // 0x3 covers both the item bit and the full-invalidation bit. With a null item the
        // defaults stay in place (icon resource 0, null name, null listener), so the row is
        // cleared and loses its click handler.
        if ((dirtyFlags & 0x3L) != 0) {


                if (actionItem != null) {
                    // read actionItem.iconRes
                    actionsItemIconRes = ((actionItem == null) ? 0 : actionItem.getIconRes());
                    // read actionItem.name
                    actionItemName = ((actionItem == null) ? null : actionItem.getName());
                    // read actionItem.onClickListener
                    actionItmOnClickListener = ((actionItem == null) ? null : actionItem.getOnClickListener());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setImageResource(this.icon, actionsItemIconRes);
            this.rootLayout.setOnClickListener(actionItmOnClickListener);
            TextViewBindingAdapter.setText(this.labelText, actionItemName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): actionItem
        flag 1 (0x2L): null
    flag mapping end*/
}
