/*
 * Binds a screen with an app bar, toolbar, tabs and a view pager but no variables or expressions:
 * it only locates the views at construction and hands them to the superclass. Dirty state is a
 * single bit set by invalidateAll. executeBindings merely clears that bit, so hasPendingBindings
 * turns false after the first pass and stays false.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import solutions.dynamox.predict.R;

public class TabbedHomeBinding extends ActivitySynchronizationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public TabbedHomeBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 holds the root and 1 to 4 the ids in the static table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TabbedHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, so there is nothing to register or track.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (TabLayout) bindings[3], (Toolbar) bindings[2], (ViewPager) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit means only that a first pass is still pending.
            mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so setting any variable on this binding has no effect.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to bind; clearing the bits just ends the pending state.
            this.mDirtyFlags = 0;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each index must match the cast in the private constructor; for example, R.id.tab_layout
        // at 3 becomes the TabLayout.
        sViewsWithIds.put(R.id.app_bar_Container, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
    }
}
