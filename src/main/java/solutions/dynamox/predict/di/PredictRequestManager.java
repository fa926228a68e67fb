/*
 * Glide RequestManager that makes every request builder a PredictRequestBuilder and wraps every
 * stored option set as PredictRequestOptions. as constructs the builder directly, and asBitmap,
 * asDrawable and load cast what the base methods return, which holds only while those methods
 * build through the overridden as.
 */
package solutions.dynamox.predict.di;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class PredictRequestManager extends RequestManager {

    public PredictRequestManager(Glide glide, final Lifecycle lifecycle, RequestManagerTreeNode treeNode,
                                 Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> PredictRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new PredictRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public PredictRequestBuilder<Bitmap> asBitmap() {
        return (PredictRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public PredictRequestBuilder<Drawable> asDrawable() {
        return (PredictRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public PredictRequestBuilder<Drawable> load(String s) {
        return (PredictRequestBuilder<Drawable>) super.load(s);
    }

    @Override
    public synchronized PredictRequestManager setDefaultRequestOptions(com.bumptech.glide.request.RequestOptions requestOptions) {
        // Locks on this manager while the default options are replaced, then returns this manager
        // for chaining.
        return (PredictRequestManager) super.setDefaultRequestOptions(requestOptions);
    }

    /**
     * Options of another type are first wrapped into {@link PredictRequestOptions}.
     */
    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions toSet) {
        // Options already of the subclass are stored as given; others are copied onto a fresh
        // PredictRequestOptions via apply, so the stored options keep the subclass's chainable
        // return types.
        if (toSet instanceof PredictRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new PredictRequestOptions().apply(toSet));
        }
    }

}
