/*
 * Maps the gauge layout onto its binding without any bound data. The constructor finds the gauge
 * and three text views by id and hands them to the base class, and the only state is the dirty bit
 * set on creation. Because the layout has no variables, setVariable rejects every id and
 * executeBindings just clears the pending bit.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import solutions.dynamox.predict.R;
import solutions.dynamox.predict.ui.widget.CustomGauge;

public class GaugeLayoutBindingImpl extends GaugeLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Id-mapped slots 1 to 4, while slot 0 is the root ConstraintLayout, so mapBindings is
        // asked for 5 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gauge, 1);
        sViewsWithIds.put(R.id.value, 2);
        sViewsWithIds.put(R.id.workspace, 3);
        sViewsWithIds.put(R.id.label, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public GaugeLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GaugeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomGauge) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * A single bit, 0x1, meaning full invalidation. The field starts at -1 until the constructor's
     * invalidateAll sets it.
     */
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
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
        // Always false: no variable id is bound here, so a caller setting one learns that this
        // layout ignores it.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write to any view. Clearing the bits makes hasPendingBindings false
        // after the first pass.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
