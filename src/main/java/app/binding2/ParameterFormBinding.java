/*
 * Binds a form layout inside a ScrollView: labels, two spinners, and edit fields whose ids mention
 * rpm, power and rolls. It declares no variables and registers no observables. Its job is to
 * collect the eleven views, hand them to the superclass constructor, and keep the dirty-flag
 * bookkeeping that ViewDataBinding expects.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

import solutions.dynamox.predict.R;

public class ParameterFormBinding extends FragmentDetailsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Only bit 0x1 is ever set, by invalidateAll. executeBindings clears it without touching any
     * view.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the root is found by binding tag, in slot 0. These ten views are found by layout id
        // and placed in slots 1 to 10.
        sViewsWithIds.put(R.id.label_type, 1);
        sViewsWithIds.put(R.id.spinner_type, 2);
        sViewsWithIds.put(R.id.label_class, 3);
        sViewsWithIds.put(R.id.spinner_class, 4);
        sViewsWithIds.put(R.id.label_rpm, 5);
        sViewsWithIds.put(R.id.edt_rpm, 6);
        sViewsWithIds.put(R.id.label_power, 7);
        sViewsWithIds.put(R.id.edt_power, 8);
        sViewsWithIds.put(R.id.label_rolls, 9);
        sViewsWithIds.put(R.id.edt_rolls, 10);
    }
    
    public ParameterFormBinding(final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View view) {
        // mapBindings fills an eleven-slot array whose order matches the casts in the private
        // constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Keeps hasPendingBindings true until the scheduled executeBindings clears the flag.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange( int localFieldId, Object object, int i) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is reported as not handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views; resetting the flag is what marks the pending
            // pass as done.
            this.mDirtyFlags = 0L;
        }
    }
    
    private ParameterFormBinding(final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] array) {
        // Slot order must match the superclass parameter order. For example, slot 8 goes in first
        // as an EditText, and slot 0, the root, goes in as the ScrollView.
        super(bindingComponent, view, 0, (EditText)array[8], (EditText)array[10], (EditText)array[6], (TextView)array[3], (TextView)array[7], (TextView)array[9], (TextView)array[5], (TextView)array[1], (ScrollView)array[0], (AppCompatSpinner)array[4], (AppCompatSpinner)array[2]);
        this.mDirtyFlags = -1L;
        // Clears the binding marker that mapBindings used to find the root.
        this.scrollView.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
