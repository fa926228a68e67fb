/*
 * Binds a list row to a PortableSpotViewModel: the row's click listener, the action button's
 * delete listener, and two text views that show the view model's mac and dyId. Setting the view
 * model, directly or through setVariable, records a dirty bit and requests a rebind.
 * ViewDataBinding then calls executeBindings, which reads and clears the bits under a lock and
 * pushes the view-model values onto the views. No observables are registered, so a change inside
 * the view model reaches the views only when the view model is set again or invalidateAll runs.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import solutions.dynamox.predict.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.portable.PortableSpotViewModel;

public class ListItemBinding extends PortableDynaloggerItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root RelativeLayout of the row, taken from slot 0 of the mapped views and kept here because
     * the superclass does not receive it.
     */
    private final RelativeLayout rowLayout;
    /**
     * Bit 0x2 marks a new view model and 0x4 marks a full invalidation. executeBindings rebinds
     * whenever either bit is set.
     */
    private long mDirtyFlags;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // icon is found by its layout id rather than a binding tag, so mapBindings places it in
        // slot 5, after the five tagged views in slots 0 to 4.
        sViewsWithIds.put(R.id.icon, 5);
    }
    
    public ListItemBinding(final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View view) {
        // mapBindings fills a six-slot array whose order the private constructor's casts depend
        // on.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from invalidateAll or setViewModel until executeBindings clears the
            // flags.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange( int localFieldId, Object object, int i) {
        // This binding registers no observable fields, so there is never a field change to react
        // to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 60 is the only variable id this layout accepts. Any other id returns false, which tells
        // the caller the variable was not handled.
        if (60 == variableId) {
            setViewModel((PortableSpotViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel( final PortableSpotViewModel viewModel) {
        // Assigned before the dirty bit is set, so the pass that requestRebind schedules reads the
        // new view model.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(60);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing inside the lock means a setViewModel that arrives during this pass sets a
            // fresh bit and triggers another pass.
            this.mDirtyFlags = 0L;
        }
        final PortableSpotViewModel viewModel = this.mViewModel;
        View.OnClickListener onClickListener = null;
        // Example: after invalidateAll, dirtyFlags is 0x4, and 0x4 & 0x6 gives 0x4, so every view
        // is rebound. The mask covers both the view-model bit and the invalidation bit.
        final long changedFlags = dirtyFlags & 0x6L;
        View.OnClickListener onDeleteClickListener;
        String dyId;
        String mac;
        if (changedFlags != 0x0L && viewModel != null) {
            mac = viewModel.getMac();
            dyId = viewModel.getDyId();
            onClickListener = viewModel.getOnClickListener();
            onDeleteClickListener = viewModel.getOnDeleteClickListener();
        }
        else {
            // With a null view model, both listeners and both texts are written as null, which
            // clears the row instead of leaving stale values.
            mac = null;
            dyId = null;
            onDeleteClickListener = null;
        }
        if (changedFlags != 0x0L) {
            this.rootLayout.setOnClickListener(onClickListener);
            this.actionButton.setOnClickListener(onDeleteClickListener);
            TextViewBindingAdapter.setText(this.firstTextView, mac);
            TextViewBindingAdapter.setText(this.secondTextView, dyId);
        }
    }
    
    private ListItemBinding(final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] array) {
        // Slot indices must line up with the superclass parameter order: slot 1 is the
        // ConstraintLayout, 5 the icon, 2 the button, and 4 and 3 the two texts.
        super(bindingComponent, view, 0, (ConstraintLayout)array[1], (ImageView)array[5], (ImageButton)array[2], (TextView)array[4], (TextView)array[3]);
        // -1 marks everything dirty until invalidateAll below replaces it with 0x4 and schedules
        // the first binding.
        this.mDirtyFlags = -1L;
        // Clearing each tag removes the marker that mapBindings used to find the view.
        this.rootLayout.setTag((Object)null);
        this.rowLayout = (RelativeLayout)array[0];
        this.rowLayout.setTag((Object)null);
        this.actionButton.setTag((Object)null);
        this.firstTextView.setTag((Object)null);
        this.secondTextView.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
