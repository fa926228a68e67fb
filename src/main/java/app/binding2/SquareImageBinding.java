/*
 * Binds a single square image view to the image URL and click listener kept in its base class. A
 * rebind applies the listener when bit 0x2 or 0x4 is pending, and loads the URL through
 * BindingAdapters.bindImageUrl when 0x1 or 0x4 is pending. invalidateAll sets 0x4, so a full pass
 * applies both.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.attachments.BindingAdapters;
import solutions.dynamox.predict.ui.widget.SquareImageView;

public class SquareImageBinding extends ImageItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    public SquareImageBinding(DataBindingComponent bindingComponent, View root) {
        // One entry and no id table, because the root itself is the SquareImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SquareImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.image = (SquareImageView) bindings[0];
        this.image.setTag(null);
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
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
            return false;
        }
    }
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    private final SquareImageView image;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every id, so neither value can be set through setVariable; executeBindings reads
        // both from the inherited fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // A null URL or listener is passed on to the view unchanged.
        String imageUrl = this.imageUrl;
        View.OnClickListener clickListener = this.clickListener;
        if ((dirtyFlags & 0x6L) != 0) {
            this.image.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.bindImageUrl(this.image, imageUrl);
        }
    }
}
