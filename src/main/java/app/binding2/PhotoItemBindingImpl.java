/*
 * A one-view data binding: setImageUrl stores the url, sets bit 0x1 and requests a rebind, and
 * executeBindings then hands the url to BindingAdapters.bindImageUrl for the photo view. That view
 * is slot 0 of a one-slot array, the root itself.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.attachments.BindingAdapters;

/** One photo of a gallery: the image at imageUrl (a local path or a server path). */
public class PhotoItemBindingImpl extends ViewDataBinding {
    public final ImageView photo;
    private String imageUrl;
    /**
     * -1 marks every bit, so the first pass runs even while imageUrl is still null.
     */
    private long mDirtyFlags = -1L;

    public PhotoItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.photo = (ImageView) bindings[0];
        this.photo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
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
        // imageUrl is not accepted as a variable by id, so setVariable takes nothing and
        // setImageUrl is the only way in.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both bits lead to the same call, so a full rebind and a new url do identical work.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.bindImageUrl(this.photo, imageUrl);
        }
    }
}
