/*
 * Concrete binding that maps the layout's views and keeps two of them in step with the filter view
 * model through dirty bits. Setters and field changes OR bits into mDirtyFlags and request a
 * rebind. executeBindings takes and clears the bits under the lock, then updates only what they
 * cover. infoText is registered again in slot 0 on each relevant pass, so a later change to it
 * sets bit 0x1 through onFieldChange.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import checklist.InfoDialogState;
import solutions.dynamox.predict.R;

/**
 * Binds the status filter of the route workspace list: the filter's text follows
 * filterViewModel.infoText, and the info button opens the adherence help. Bit 0x1 is infoText
 * (observable slot 0), 0x2 the filter view model, 0x4 a full rebind.
 */
public class RouteWorkspaceListBindingImpl extends FragmentRouteworkspaceListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the array mapBindings fills; indices 0 to 2 hold the root,
     * filter text and info button found by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.adherence_progress, 3);
        sViewsWithIds.put(R.id.close_filter, 4);
        sViewsWithIds.put(R.id.filter_container, 5);
        sViewsWithIds.put(R.id.loading_container_route, 6);
        sViewsWithIds.put(R.id.route_workspace_recycler_view, 7);
        sViewsWithIds.put(R.id.txt_adherence_percent, 8);
        sViewsWithIds.put(R.id.txt_adherence_title, 9);
    }

    private final ConstraintLayout rootLayout;
    private final TextView filterText;
    private final ImageButton infoButton;
    private long mDirtyFlags = -1L;

    public RouteWorkspaceListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots cover the three tagged views and the seven with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private RouteWorkspaceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ProgressBar) bindings[3], (ImageButton) bindings[4],
                (ConstraintLayout) bindings[5], (View) bindings[6], (RecyclerView) bindings[7],
                (TextView) bindings[8], (TextView) bindings[9]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.filterText = (TextView) bindings[1];
        this.filterText.setTag(null);
        this.infoButton = (ImageButton) bindings[2];
        this.infoButton.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 so the first executeBindings applies both the text and the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Only id 22, the id the setter passes to notifyPropertyChanged, is accepted; any other id
        // returns false.
        if (22 == variableId) {
            setFilterViewModel((InfoDialogState) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setFilterViewModel(InfoDialogState filterViewModel) {
        this.mFilterViewModel = filterViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change reported for slot 0 with BR._all counts; anything else returns false and
        // leaves the flags alone.
        if (localFieldId == 0 && fieldId == solutions.dynamox.predict.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen under the lock, so bits set while bindings run survive for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InfoDialogState filterViewModel = this.mFilterViewModel;
        String infoText = null;
        View.OnClickListener openInfoDialog = null;
        // Example: an infoText change alone sets 0x1, so only the text is refreshed; a new view
        // model sets 0x2 and refreshes both the text and the listener.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> infoTextField = filterViewModel != null ? filterViewModel.getInfoText() : null;
            // Moves slot 0 onto the current model's field and drops the old one; with a null model
            // the slot is just unregistered.
            updateRegistration(0, infoTextField);
            infoText = infoTextField != null ? infoTextField.get() : null;
        }
        if ((dirtyFlags & 0x6L) != 0 && filterViewModel != null) {
            // A null view model leaves the listener null, which clears any click listener on the
            // button.
            openInfoDialog = filterViewModel.getOpenInfoDialog();
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.filterText, infoText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.infoButton.setOnClickListener(openInfoDialog);
        }
    }
}
