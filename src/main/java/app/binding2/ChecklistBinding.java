/*
 * Binds a checklist screen to a ChecklistItem, showing or hiding three action buttons and the
 * bottom layout and attaching the model's click listeners. The model is read as a plain object
 * with no observed fields, so updates come only from setViewModel or invalidateAll. Each of these
 * marks a bit in mDirtyFlags and requests a rebind. executeBindings then reads all of the model's
 * flags and listeners together and applies them in one pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import checklist.ChecklistItem;
import solutions.dynamox.predict.ui.widget.NoSwipeableViewPager;

public class ChecklistBinding extends FragmentChecklistBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    public ChecklistBinding(DataBindingComponent bindingComponent, View root) {
        // Nine entries: indices 5 to 8 come from the id table below, and 0 to 4 from tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ChecklistBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, since nothing in the model is registered for change callbacks.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[4]
            , (AppCompatButton) bindings[3]
            , (AppCompatButton) bindings[2]
            , (RelativeLayout) bindings[8]
            , (LinearLayout) bindings[1]
            , (ConstraintLayout) bindings[6]
            , (ProgressBar) bindings[7]
            , (NoSwipeableViewPager) bindings[5]
        );
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.bottomLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves 0x2 pending, so the first pass applies every button and the bottom layout.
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
                // Bit 0x1 means the view model was replaced and 0x2 means a full invalidate; both
                // fall under the 0x3 mask tested in executeBindings.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so every field change is ignored and returns false.
        switch (localFieldId) {
            default :
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 60 is the id for viewModel in this layout; a value that is not a ChecklistItem under
        // that id fails the cast.
        if (60 == variableId) {
            setViewModel((ChecklistItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(ChecklistItem viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    static {
        // A static initializer runs when the class loads, before any constructor, so the id table
        // is ready even though it appears after the constructors.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(solutions.dynamox.predict.R.id.viewpager_checklist, 5);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.loading_container, 6);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.progress_contexts, 7);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.buttons_container, 8);
    }

    /**
     * Starts at -1 so everything counts as pending until invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and zeroed together under the lock, so a setViewModel that races with
            // this pass sets a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ChecklistItem viewModel = this.mViewModel;
        boolean viewModelEditable = false;
        View.OnClickListener viewModelOnSecondaryClick = null;
        View.OnClickListener viewModelOnPrimaryClick = null;
        boolean viewModelVisualize = false;
        boolean viewModelCanEdit = false;
        boolean viewModelDone = false;
        View.OnClickListener viewModelOnRemoveClick = null;
        int firstButtonVisible = 0;
        int secondButtonVisible = 0;
        int thirdButtonVisible = 0;
        int bottomLayoutVisible = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null view model every flag stays false and every listener null, which hides
            // the first and third buttons and the bottom layout but shows the second button.
            if (viewModel != null) {
                // read viewModel.editable
                viewModelEditable = viewModel.getEditable();
                // read viewModel.onPrimaryClick
                viewModelOnPrimaryClick = viewModel.getOnPrimaryClick();
                // read viewModel.visualize
                viewModelVisualize = viewModel.isVisualize();
                // read viewModel.onSecondaryClick
                viewModelOnSecondaryClick = viewModel.getOnSecondaryClick();
                // read viewModel.canEdit
                viewModelCanEdit = viewModel.getCanEdit();
                // read viewModel.done
                viewModelDone = viewModel.getDone();
                // read viewModel.onRemoveClick
                viewModelOnRemoveClick = viewModel.getOnRemoveClick();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= viewModelEditable ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= viewModelVisualize ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= viewModelCanEdit ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= viewModelDone ? 0x200L : 0x100L;
            }

            // The second button works the other way round: it is GONE (8) when editable is true
            // and VISIBLE (0) otherwise, while the other three views show only when their flag is
            // true. Example: editable true, visualize true, canEdit false and done true give
            // second 8, bottom 0, first 8 and third 0.
            secondButtonVisible = viewModelEditable ? 8 : 0;
            bottomLayoutVisible = viewModelVisualize ? 0 : 8;
            firstButtonVisible = viewModelCanEdit ? 0 : 8;
            thirdButtonVisible = viewModelDone ? 0 : 8;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // firstButton carries the remove listener, secondButton the primary one and
            // thirdButton the secondary one; listeners and visibility are all reapplied on each
            // pass that has 0x1 or 0x2 set.
            this.firstButton.setOnClickListener(viewModelOnRemoveClick);
            this.firstButton.setVisibility(firstButtonVisible);
            this.secondButton.setOnClickListener(viewModelOnPrimaryClick);
            this.secondButton.setVisibility(secondButtonVisible);
            this.thirdButton.setOnClickListener(viewModelOnSecondaryClick);
            this.thirdButton.setVisibility(thirdButtonVisible);
            this.bottomLayout.setVisibility(bottomLayoutVisible);
        }
    }
}
