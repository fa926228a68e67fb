/*
 * Concrete binding for the FFT selection dialog that maps eight views from the inflated tree into
 * the base class fields. The layout declares no variables, so setVariable and onFieldChange always
 * return false and executeBindings only clears the dirty flag. The public constructor finds the
 * views through mapBindings. The private constructor then casts the array slots and calls
 * invalidateAll so that one rebind pass runs.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import solutions.dynamox.predict.ui.widget.LabeledLayout;

public class DialogFftChooseBindingImpl extends DialogFftChooseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array. Slot 0 holds the root and has no entry here.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so hasPendingBindings reports true until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(solutions.dynamox.predict.R.id.internal_layout, 1);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.spectral_info, 2);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.duration_layout, 3);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.duration, 4);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.freq, 5);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.fft_freq_spinner, 6);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.spectral_message, 7);
    }

    public DialogFftChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                      View root) {
        // The count 8 sizes the bindings array: the root at slot 0 plus the seven id entries at
        // slots 1 through 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true, and no binding code reads the
            // individual bits.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    private DialogFftChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        // Slot 4 becomes the duration spinner and slot 6 the frequency spinner. Slot 1 is the
        // inner layout, slot 0 the root, slot 2 the close button and slot 7 the text view. Slots 3
        // and 5 fill the labeled-layout parameters, which the base class discards.
        super(bindingComponent, root, 0, (AppCompatSpinner) bindings[4], (LabeledLayout) bindings[3],
                (AppCompatSpinner) bindings[6], (LabeledLayout) bindings[5],
                (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[0],
                (ImageButton) bindings[2], (TextView) bindings[7]);
        this.internalLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
