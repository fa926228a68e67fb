/*
 * Binds the route list screen's sync notification area. An enabled flag shows or hides the sync
 * info text, and an InfoDialogState supplies the observable text shown in the subtitle. setEnabled
 * and setViewModel mark bits and request a rebind, and the info text observable is watched in slot
 * 0, so a change to it marks its own bit as well. executeBindings then updates only the views tied
 * to the pending bits.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import checklist.InfoDialogState;

public class SyncNotificationBinding extends FragmentRouteListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    public SyncNotificationBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven entries: indices 3 to 10 come from the id table, while 0, 1 and 2 are tagged
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SyncNotificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the view model's info text.
        super(bindingComponent, root, 1
            , (AppCompatImageButton) bindings[7]
            , (ConstraintLayout) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[8]
            , (ProgressBar) bindings[10]
            , (RecyclerView) bindings[9]
            , (ImageButton) bindings[4]
            , (ConstraintLayout) bindings[3]
            , (ImageButton) bindings[5]
        );
        this.subtitleText.setTag(null);
        this.rootLayout4 = (ConstraintLayout) bindings[0];
        this.rootLayout4.setTag(null);
        // syncInfoText and the root are stored in this class rather than in the base class.
        this.syncInfoText = (TextView) bindings[2];
        this.syncInfoText.setTag(null);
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
                // Bit 0x1 means the info text changed, 0x2 that enabled was set, 0x4 that the view
                // model was replaced and 0x8 a full invalidate.
                mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (17 == variableId) {
            // 17 is enabled and 22 is viewModel; enabled is unboxed from a Boolean, so passing
            // null under 17 throws NullPointerException.
            setEnabled((boolean) variable);
        } else if (22 == variableId) {
            setViewModel((InfoDialogState) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // As in setViewModel, the field is written before the lock and only the flag is set inside
        // it.
        this.mEnabled = enabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setViewModel(InfoDialogState viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(solutions.dynamox.predict.R.id.sync_notification, 3);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.sync_info, 4);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.sync_shortcut, 5);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.filter_container, 6);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.close_filter, 7);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.no_result_message, 8);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.routes_recycler_view, 9);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.progress_routes, 10);
    }

    private long mDirtyFlags = -1L;

    private final TextView syncInfoText;

    private final ConstraintLayout rootLayout4;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean enabled = this.mEnabled;
        InfoDialogState viewModel = this.mViewModel;
        String titleViewModelText = null;
        int syncInfoTextVisible = 0;
        // 0xa means enabled was set or everything was invalidated.
        if ((dirtyFlags & 0xaL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= enabled ? 0x20L : 0x10L;
            }
            // Example: enabled true gives 0 (View.VISIBLE) and false gives 8 (View.GONE).
            syncInfoTextVisible = enabled ? 0 : 8;
        }
        ObservableField<String> viewModelTitle = null;

        // 0xd covers an info text change, a new view model or a full invalidate.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                // The subtitle shows getInfoText; with no view model the slot is registered with
                // null and the subtitle is set to null text.
                viewModelTitle = viewModel.getInfoText();
            }
            // Re-registering on each of these passes moves the watch to the current model's
            // observable, so changes to a replaced model's text no longer mark bit 0x1.
            updateRegistration(0, viewModelTitle);

            titleViewModelText = viewModelTitle!= null?viewModelTitle.get():null;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, titleViewModelText);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.syncInfoText.setVisibility(syncInfoTextVisible);
        }
    }
}
