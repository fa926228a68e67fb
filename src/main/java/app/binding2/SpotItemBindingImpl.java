/*
 * Turns one SpotViewModel into the row's texts, signal icon, edit-button visibility and three
 * click listeners. setSpotItem stores the model, marks the spot bit dirty and asks for a rebind.
 * executeBindings later takes and clears the dirty bits under the object's lock, then sets every
 * view from the model in one pass. The constructor maps the inflated layout into seven views and
 * schedules a first full bind, so a row shows its empty state even before a spot is set.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import solutions.dynamox.predict.spot.SpotViewModel;
import solutions.dynamox.predict.util.WifiSignalLevel;

/**
 * Binds a SpotViewModel to its row: the row opens the spot (primary), the edit button edits it
 * (secondary, shown only for interactive rows), the status button shows its status (tertiary).
 * Bit 0x1 is the spot, 0x2 a full rebind.
 */
public class SpotItemBindingImpl extends SpotItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to the
     * full-rebind bit. Every read and write goes through synchronized (this).
     */
    private long mDirtyFlags = -1L;

    public SpotItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: index 0 is the root ConstraintLayout, and 1 to 6 are the six child views
        // handed to the superclass in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SpotItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (ImageView) bindings[4], (ImageButton) bindings[5], (ImageButton) bindings[6]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.statusText.setTag(null);
        this.signalIcon.setTag(null);
        this.editButton.setTag(null);
        this.statusButton.setTag(null);
        // Tags are cleared on the root and on each bound view before setRootTag ties the root view
        // back to this binding.
        setRootTag(root);
        // Schedules the first bind with the full-rebind bit, so executeBindings runs even while
        // spotItem is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 60 is the only variable id this binding accepts, and it is the same id setSpotItem
        // reports through notifyPropertyChanged. Any other id returns false, so the caller knows
        // the value was not applied.
        if (60 == variableId) {
            setSpotItem((SpotViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setSpotItem(SpotViewModel spotItem) {
        // The field is assigned before the dirty bit is raised, so a bind that sees the bit also
        // reads this spot.
        this.spotItem = spotItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the superclass gets a count of 0), so only setSpotItem
        // and invalidateAll lead to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 covers both the spot bit and the full-rebind bit. When neither was set, the views
        // keep their current values.
        if ((dirtyFlags & 0x3L) == 0) {
            return;
        }
        SpotViewModel spot = this.spotItem;
        String name = null;
        String code = null;
        String status = null;
        int signalIconRes = 0;
        int editVisibility = View.GONE;
        View.OnClickListener open = null;
        View.OnClickListener edit = null;
        View.OnClickListener showStatus = null;
        // A null spot keeps every default: empty texts, no listeners, no signal icon, and the edit
        // button gone.
        if (spot != null) {
            name = spot.getDisplayName(this.titleText.getResources());
            code = spot.getCode();
            if (spot.getStatus() != null) {
                // The status value goes through SpotStatus.fromStatus to a label resource, which
                // is resolved with the status view's resources. A null status leaves the text
                // empty.
                status = this.statusText.getResources().getString(SpotViewModel.SpotStatus.fromStatus(spot.getStatus()).getLabel());
            }
            WifiSignalLevel level = spot.getLevel();
            // getSignalLevel is used directly as a drawable resource id. 0 means no icon, whether
            // the level is null or reports none.
            signalIconRes = level != null ? level.getSignalLevel() : 0;
            editVisibility = spot.isInteractive() ? View.VISIBLE : View.GONE;
            open = spot.getPrimaryClickListener();
            edit = spot.getSecondaryClickListener();
            showStatus = spot.getTertiaryClickListener();
        }
        this.rootLayout.setOnClickListener(open);
        TextViewBindingAdapter.setText(this.titleText, name);
        TextViewBindingAdapter.setText(this.subtitleText, code);
        TextViewBindingAdapter.setText(this.statusText, status);
        // setImageResource is skipped for 0, so the old image stays in the view, but the next line
        // hides it.
        if (signalIconRes != 0) {
            this.signalIcon.setImageResource(signalIconRes);
        }
        this.signalIcon.setVisibility(signalIconRes != 0 ? View.VISIBLE : View.GONE);
        this.editButton.setOnClickListener(edit);
        this.editButton.setVisibility(editVisibility);
        // The status button's visibility is never changed here, so it stays visible for every
        // spot, unlike the edit button.
        this.statusButton.setOnClickListener(showStatus);
    }
}
