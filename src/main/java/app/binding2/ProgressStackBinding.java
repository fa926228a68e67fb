/*
 * Concrete binding for the progress slice layout that declares no variables and watches no fields,
 * so its work is to locate views. Its dirty-flag bookkeeping only follows the runtime's protocol:
 * invalidateAll marks a pending pass, executeBindings clears it, and hasPendingBindings reports
 * whether that pass has run.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import solutions.dynamox.predict.ui.widget.ProgressStackView;

public class ProgressStackBinding extends ProgressSliceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    public ProgressStackBinding(DataBindingComponent bindingComponent, View root) {
        // Five entries: the root at index 0 and the four id-mapped views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ProgressStackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots; the views are handed to the base class by index.
        super(bindingComponent, root, 0
            , (Guideline) bindings[3]
            , (FrameLayout) bindings[1]
            , (ProgressStackView) bindings[2]
            , (LinearLayout) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
            return false;
        }
    }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(solutions.dynamox.predict.R.id.progress_container, 1);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.progress_stackView, 2);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.guideline, 3);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.titles_container, 4);
    }

    private long mDirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the pending flag; no view is changed.
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
}
