/*
 * Binds the device adjustments screen to an optional name string and an AdjustmentsViewModel. It
 * pushes view-model state into the spot name and area inputs, the two icons, the root click target
 * and the help text, and copies edits in the two inputs back into the view model. Setters and
 * invalidateAll set bits in mDirtyFlags and request a rebind; executeBindings later takes and
 * clears those bits under the instance lock and refreshes only the views tied to them. Bit 0x1
 * stands for the name, 0x2 for the view model and 0x4 for a full refresh, which is the only case
 * that attaches the text watchers.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.spot.adjustments.AdjustmentsFragment;
import solutions.dynamox.predict.R;

public class DeviceSettingsBinding extends AdjustmentsFragmentBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the layout ids of views that carry no binding expression to their slots in the 15-entry
     * array built by mapBindings, so slots 7 to 14 hold the labels, the spinners and the
     * dynalogger card.
     */
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.labelSpotName, 7);
        sViewsWithIds.put(R.id.labelSpotModel, 8);
        sViewsWithIds.put(R.id.spinnerModel, 9);
        sViewsWithIds.put(R.id.labelDynalogger, 10);
        sViewsWithIds.put(R.id.cardDynalogger, 11);
        sViewsWithIds.put(R.id.labelRpm, 12);
        sViewsWithIds.put(R.id.labelMonitoring, 13);
        sViewsWithIds.put(R.id.spinnerMonitoring, 14);
    }
    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout mRoot;
    // Inverse Binding Event Handlers
    private InverseBindingListener nameCallback = new InverseBindingListener() {
        // Runs when edtSpotName's text changes, once executeBindings has attached the watcher; the
        // current text becomes the view model's spot name, and the edit is dropped when no view
        // model is set.
        @Override
        public void onChange() {
            String spotName = TextViewBindingAdapter.getTextString(DeviceSettingsBinding.this.edtSpotName);


            AdjustmentsFragment.AdjustmentsViewModel adjustmentState = DeviceSettingsBinding.this.adjustmentState;
            // adjustmentState != null
            boolean adjustmentStateJavaLangObjectNull = false;



            adjustmentStateJavaLangObjectNull = (adjustmentState) != (null);
            if (adjustmentStateJavaLangObjectNull) {
                adjustmentState.setSpotName(spotName);



            }
        }
    };
    /**
     * Same two-way path as nameCallback, but the valueInput text is written back through
     * setAreaValue.
     */
    private InverseBindingListener serialCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String areaValue = TextViewBindingAdapter.getTextString(DeviceSettingsBinding.this.valueInput);


            AdjustmentsFragment.AdjustmentsViewModel adjustmentState = DeviceSettingsBinding.this.adjustmentState;
            // adjustmentState != null
            boolean adjustmentStateJavaLangObjectNull = false;



            adjustmentStateJavaLangObjectNull = (adjustmentState) != (null);
            if (adjustmentStateJavaLangObjectNull) {
                adjustmentState.setAreaValue(areaValue);



            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4 at once,
     * so the first executeBindings does a full refresh.
     */
    private long mDirtyFlags = -1L;
    // ViewDataBinding constructor
    public DeviceSettingsBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings collects the inflated views into 15 slots, using sViewsWithIds to place the
        // unbound ones; sIncludes is null because there are no included layouts to bind.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DeviceSettingsBinding(DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
        // The slot order must match the superclass constructor's parameter order; slot 0 is the
        // ScrollView root, and slot 2, the inner ConstraintLayout, is kept only here as mRoot.
        super(bindingComponent, root, 0
            , (CardView) bindings[11]
            , (EditText) bindings[1]
            , (EditText) bindings[6]
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (TextView) bindings[10]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (ScrollView) bindings[0]
            , (AppCompatSpinner) bindings[9]
            , (AppCompatSpinner) bindings[14]
            , (TextView) bindings[4]
            );
        // Bound views carry marker tags from the layout; these are cleared once the views are
        // mapped, and setRootTag then ties the root view to this binding.
        this.edtSpotName.setTag(null);
        this.valueInput.setTag(null);
        this.iconStart.setTag(null);
        this.iconEnd.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[2];
        this.mRoot.setTag(null);
        this.scrollView.setTag(null);
        this.helpText.setTag(null);
        setRootTag(root);
        // Schedules the first full refresh, which is also the pass that attaches the two text
        // watchers.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial full-refresh bit, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x4, because the full-refresh bit already covers every
                // view, so the name and view-model bits would add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered (the super call passes 0), so there are no field
        // changes to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the ids that setName and setAdjustmentState notify with are accepted; any other id
        // returns false so the caller knows it is not a variable of this layout, and a value of
        // the wrong type fails the cast with ClassCastException.
        if (49 == variableId) {
            setName((String) variable);
        } else if (60 == variableId) {
            setAdjustmentState((AdjustmentsFragment.AdjustmentsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setName(@androidx.annotation.Nullable String Name) {

        // The field is written before the bit is set and read later by the rebind, so two calls
        // before one rebind leave only the last name.
        this.name = Name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setAdjustmentState(@androidx.annotation.Nullable AdjustmentsFragment.AdjustmentsViewModel AdjustmentState) {

        // Replacing the view model sets bit 0x2, which makes executeBindings reread every
        // view-model getter; changes inside the same view model set no bit, since onFieldChange
        // registers nothing.
        this.adjustmentState = AdjustmentState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a setter called during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String name = this.name;
        AdjustmentsFragment.AdjustmentsViewModel adjustmentState = this.adjustmentState;
        boolean DynaloggerSelected = false;
        View.OnClickListener adjustmentStateAddDynaloggerListener;
        View.OnClickListener adjustmentStateRemoveDynaloggerListener;
        int adjustmentStateMHvTitleVisibleViewVISIBLEViewGONE;
        Drawable adjustmentStateMActionIcon;
        java.lang.String adjustmentStateMSpotName;
        int adjustmentStateMHvVisibleViewVISIBLEViewGONE;
        java.lang.String adjustmentStateMAreaValue;

        // 0x7 covers all three inputs; with none of them set, every derived value stays null or 0
        // and no view is touched.
        if ((dirtyFlags & 0x7L) != 0) {
            long adjustmentStateDirtyFlags = dirtyFlags & 0x6L;
            if (adjustmentStateDirtyFlags != 0) {
                boolean adjustmentStateMHvVisible;
                boolean adjustmentStateMHvTitleVisible;
                // A null view model yields null text and listeners and false flags, so both icons
                // become GONE and both inputs are emptied.
                if (adjustmentState != null) {
                    adjustmentStateAddDynaloggerListener = adjustmentState.getSelectDynalogger();
                    adjustmentStateRemoveDynaloggerListener = adjustmentState.getRemoveDynalogger();
                    adjustmentStateMSpotName = adjustmentState.getSpotName();
                    adjustmentStateMHvVisible = adjustmentState.getEnabled();
                    adjustmentStateMAreaValue = adjustmentState.getAreaValue();
                    adjustmentStateMHvTitleVisible = adjustmentState.getEditable();
                } else {
                    adjustmentStateAddDynaloggerListener = null;
                    adjustmentStateRemoveDynaloggerListener = null;
                    adjustmentStateMSpotName = null;
                    adjustmentStateMHvVisible = false;
                    adjustmentStateMAreaValue = null;
                    adjustmentStateMHvTitleVisible = false;
                }
                if (adjustmentStateDirtyFlags != 0) {
                    dirtyFlags |= adjustmentStateMHvVisible ? 0x400L : 0x200L;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= adjustmentStateMHvTitleVisible ? 0x10L : 0x8L;
                }
                // Enabled drives iconStart's visibility and editable drives iconEnd's; for
                // example, enabled true with editable false shows iconStart and hides iconEnd.
                adjustmentStateMHvVisibleViewVISIBLEViewGONE = ((adjustmentStateMHvVisible) ? (View.VISIBLE) : (View.GONE));
                adjustmentStateMHvTitleVisibleViewVISIBLEViewGONE = ((adjustmentStateMHvTitleVisible) ? (View.VISIBLE) : (View.GONE));
            } else {
                adjustmentStateAddDynaloggerListener = null;
                adjustmentStateRemoveDynaloggerListener = null;
                adjustmentStateMHvTitleVisibleViewVISIBLEViewGONE = 0;
                adjustmentStateMSpotName = null;
                adjustmentStateMHvVisibleViewVISIBLEViewGONE = 0;
                adjustmentStateMAreaValue = null;
            }
            // Read even when only the name changed, because the help text below depends on it;
            // with no view model it stays false.
            if (adjustmentState != null) {
                DynaloggerSelected = adjustmentState.getDynaloggerSelected();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= DynaloggerSelected ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= DynaloggerSelected ? 0x100L : 0x80L;
            }
            // The start icon shows a refresh arrow once a dynalogger is selected and an add sign
            // otherwise; the view's context supplies the theme that AppCompatResources resolves
            // the drawable against.
            if ((dirtyFlags & 0x6L) != 0) {
                // read DynaloggerSelected ? R.drawable.ic_refresh_double_arrow : R.drawable.ic_add
                adjustmentStateMActionIcon = AppCompatResources.getDrawable(this.iconStart.getContext(),
                        DynaloggerSelected ? R.drawable.ic_refresh_double_arrow : R.drawable.ic_add);
            } else {
                adjustmentStateMActionIcon = null;
            }
        } else {
            adjustmentStateMActionIcon = null;
            adjustmentStateAddDynaloggerListener = null;
            adjustmentStateRemoveDynaloggerListener = null;
            adjustmentStateMHvVisibleViewVISIBLEViewGONE = 0;
            adjustmentStateMHvTitleVisibleViewVISIBLEViewGONE = 0;
            adjustmentStateMSpotName = null;
            adjustmentStateMAreaValue = null;
        }
        // The help text depends on all three bits. For example, after setName("A") with a view
        // model whose dynalogger is selected, only 0x1 is set: the inputs and icons are left alone
        // and helpText shows A. With no dynalogger selected, it shows the associate_dynalogger
        // string whatever the name.
        long labelDirtyFlags = dirtyFlags & 0x7L;
        if (labelDirtyFlags != 0) {
            // without a selected dynalogger the label asks to associate one
            if (!DynaloggerSelected) {
                name = this.helpText.getResources().getString(R.string.associate_dynalogger);
            }
        } else {
            name = null;
        }

        // View-model values are pushed only on bit 0x2 or 0x4, so a name-only change leaves the
        // inputs' text as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.edtSpotName, adjustmentStateMSpotName);
            TextViewBindingAdapter.setText(this.valueInput, adjustmentStateMAreaValue);
            this.iconStart.setVisibility(adjustmentStateMHvVisibleViewVISIBLEViewGONE);
            ImageViewBindingAdapter.setImageDrawable(this.iconStart, adjustmentStateMActionIcon);
            // iconEnd runs the view model's remove-dynalogger listener, while a tap on the inner
            // ConstraintLayout runs its select-dynalogger listener.
            this.iconEnd.setOnClickListener(adjustmentStateRemoveDynaloggerListener);
            this.iconEnd.setVisibility(adjustmentStateMHvTitleVisibleViewVISIBLEViewGONE);
            this.mRoot.setOnClickListener(adjustmentStateAddDynaloggerListener);
        }
        // The watchers are attached only on a full refresh; their callbacks copy edits back into
        // the view model.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.edtSpotName, null, null, null, nameCallback);
            TextViewBindingAdapter.setTextWatcher(this.valueInput, null, null, null, serialCallback);
        }
        if (labelDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.helpText, name);
        }
    }
}
