/*
 * Maps the selectable spot row's six views by id onto the base binding and otherwise binds
 * nothing. The layout declares no variables, so setVariable rejects every id and executeBindings
 * only clears the pending bit. The root is a RelativeLayout kept here, while the base class
 * receives the card, container, icon, texts and checkbox.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import solutions.dynamox.predict.R;

public class SpotSelectableItemBindingImpl extends SpotSelectableItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 6 are filled by id and slot 0 is the root, so mapBindings is asked for 7
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spot_card_view, 1);
        sViewsWithIds.put(R.id.layout_container, 2);
        sViewsWithIds.put(R.id.rssi_icon, 3);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.title, 4);
        sViewsWithIds.put(R.id.sub_title, 5);
        sViewsWithIds.put(R.id.checkbox_item, 6);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public SpotSelectableItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SpotSelectableItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[6]
            , (ConstraintLayout) bindings[2]
            , (ImageView) bindings[3]
            , (CardView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared after mapping. The id-mapped children keep whatever tags
        // they have.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bit 0x2 is the full-invalidation bit. The field starts at -1 until the constructor's
     * invalidateAll sets it.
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
        // Every variable id returns false, because this layout binds none.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write. Clearing the bits makes hasPendingBindings false.
            this.dirtyFlags = 0;
        }
    }
}
