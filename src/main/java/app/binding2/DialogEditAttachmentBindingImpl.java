/*
 * Concrete binding for the attachment dialog layout: it finds the root frame, the text input and
 * the button by id, and binds no variables. Construction maps the three views, then invalidateAll
 * sets bit 0x1 and requests a rebind. executeBindings later only resets the flags to zero, after
 * which hasPendingBindings reports false.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import solutions.dynamox.predict.R;

public class DialogEditAttachmentBindingImpl extends DialogEditAttachmentBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots in the array handed to the private constructor. Slot 0 is the root,
     * so the input is slot 1 and the button slot 2; the 3 passed to mapBindings is the array size.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.attach_name, 1);
        sViewsWithIds.put(R.id.save_name, 2);
    }
    /**
     * Starts at -1, every bit set, so the binding counts as pending until the first
     * executeBindings runs.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final FrameLayout root;
    public DialogEditAttachmentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, sViewsWithIds));
    }
    private DialogEditAttachmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextInputEditText) bindings[1]
            , (Button) bindings[2]
            );
        this.root = (FrameLayout) bindings[0];
        // Clears the tag left on the root by the layout, then setRootTag stores this binding on
        // it.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * No observed fields or variables exist for this layout, so every change notice and every
     * variable id is refused with false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
