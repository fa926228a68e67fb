/*
 * Binds the Dynalogger info layout, which has no settable variables. The public constructor
 * resolves the view tree into a 22-slot array. The private constructor hands the views to the base
 * class, clears their tags and calls invalidateAll, which marks the binding dirty and asks for a
 * rebind. When the framework later runs executeBindings, the inherited visible flag becomes a
 * single visibility value applied to all eleven views. Dirty bits are read and reset under the
 * object lock, so a request that arrives while bindings run is kept for the next pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import solutions.dynamox.predict.R;

public class DynaloggerInfoBinding extends DynaloggerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Maps view ids to their index in the bindings array
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These ids fill slots 12 to 21. Slots 0 to 11 are filled from binding tags on the views
        // themselves, so the slot count of 22 passed to mapBindings must cover both ranges.
        sViewsWithIds.put(R.id.text_dynalogger, 12);
        sViewsWithIds.put(R.id.text_dyid, 13);
        sViewsWithIds.put(R.id.text_sample, 14);
        sViewsWithIds.put(R.id.text_sample_value, 15);
        sViewsWithIds.put(R.id.text_range, 16);
        sViewsWithIds.put(R.id.text_range_value, 17);
        sViewsWithIds.put(R.id.text_fw_version, 18);
        sViewsWithIds.put(R.id.text_fw_version_value, 19);
        sViewsWithIds.put(R.id.text_min, 20);
        sViewsWithIds.put(R.id.text_max, 21);
    }

    // One bit per variable whose binding is pending
    private long mDirtyFlags = -1L;

    /**
     * Slot 0, the layout root, is kept here so its tag can be cleared.
     */
    private final ConstraintLayout rootLayout;

    public DynaloggerInfoBinding(@NonNull final DataBindingComponent g, @NonNull final View root) {
        // mapBindings walks the root and returns one view per slot, using sViewsWithIds for the
        // id-mapped slots. sIncludes is null because the layout includes no other binding layouts.
        this(g, root, ViewDataBinding.mapBindings(g, root, 22, sIncludes, sViewsWithIds));
    }

    private DynaloggerInfoBinding(DataBindingComponent g, View root, Object[] bindings) {
        // The zero local observable fields mean no observable is ever registered, which is why
        // onFieldChange always reports no change. Every view the base class stores comes from
        // slots 1 to 11. For example, valueTextC is bindings[11] and valueTextD is bindings[8].
        super(g, root, 0,
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (TextView) bindings[7],
                (TextView) bindings[4],
                (TextView) bindings[6],
                (TextView) bindings[5],
                (TextView) bindings[1],
                (TextView) bindings[13],
                (TextView) bindings[12],
                (TextView) bindings[18],
                (TextView) bindings[19],
                (TextView) bindings[21],
                (TextView) bindings[20],
                (TextView) bindings[16],
                (TextView) bindings[17],
                (TextView) bindings[14],
                (TextView) bindings[15],
                (TextView) bindings[11],
                (TextView) bindings[8],
                (TextView) bindings[10],
                (TextView) bindings[9]
        );
        // All twelve views whose tags are cleared here come from the tag-mapped slots 0 to 11.
        // mapBindings has already used those tags to find the views.
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelTextA.setTag(null);
        this.labelTextB.setTag(null);
        this.labelTextC.setTag(null);
        this.valueTextA.setTag(null);
        this.valueTextB.setTag(null);
        this.valueTextC.setTag(null);
        this.valueTextD.setTag(null);
        this.valueTextE.setTag(null);
        this.valueTextF.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Replaces the initial -1 dirty value with the single bit 0x8. That bit falls inside the
        // 0xa mask checked in executeBindings, so the first pass applies visibility.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings clears the flags, and
            // again after each invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the whole-binding bit. requestRebind then schedules executeBindings rather
            // than running it immediately.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected and the caller learns the
        // variable does not belong here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and resetting in one locked step means a bit set by another thread after
            // this point survives into the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The flag is read once into a local. For example, true yields View.VISIBLE and false
        // yields View.GONE, which also frees the views' layout space.
        boolean visible = this.visible;
        int visibilityValue = 0;
        // The 0xa mask covers bit 0x8 from invalidateAll and bit 0x2. If neither is set,
        // visibilityValue stays 0 and no view is touched.
        if ((dirtyFlags & 0xaL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                if (visible) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            visibilityValue = visible ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0xaL) != 0) {
            this.leftIcon.setVisibility(visibilityValue);
            this.rightIcon.setVisibility(visibilityValue);
            this.labelTextA.setVisibility(visibilityValue);
            this.labelTextB.setVisibility(visibilityValue);
            this.labelTextC.setVisibility(visibilityValue);
            this.valueTextA.setVisibility(visibilityValue);
            this.valueTextB.setVisibility(visibilityValue);
            this.valueTextC.setVisibility(visibilityValue);
            this.valueTextD.setVisibility(visibilityValue);
            this.valueTextE.setVisibility(visibilityValue);
            this.valueTextF.setVisibility(visibilityValue);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object o, int fieldId) {
        // With no observables registered, no field change can trigger a rebind.
        return false;
    }
}
