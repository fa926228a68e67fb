package solutions.dynamox.predict.di;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import i3.l_2;
import i3.q_2;

/**
 * m, n and s cast to PredictRequestBuilder. These casts hold only while the builders they return
 * come from j.
 */
public class PredictRequestManager extends RequestManager {

    public PredictRequestManager(Glide glide, final l_2 lifecycle, q_2 treeNode,
                                 Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> PredictRequestBuilder<ResourceType> j(Class<ResourceType> resourceClass) {
        // Every builder made through this manager is a PredictRequestBuilder.
        return new PredictRequestBuilder<>(p, this, resourceClass, q);
    }

    @Override
    public PredictRequestBuilder<Bitmap> m() {
        return (PredictRequestBuilder<Bitmap>) super.m();
    }

    @Override
    public PredictRequestBuilder<Drawable> n() {
        return (PredictRequestBuilder<Drawable>) super.n();
    }

    @Override
    public PredictRequestBuilder<Drawable> s(String s) {
        return (PredictRequestBuilder<Drawable>) super.s(s);
    }

    /**
     * The cast holds only while the base method returns this manager.
     */
    @Override
    public synchronized PredictRequestManager x(l3.f_2 requestOptions) {
        return (PredictRequestManager) super.x(requestOptions);
    }

    /**
     * Options of another type are first wrapped into {@link PredictRequestOptions}.
     */
    @Override
    protected void y(l3.f_2 toSet) {
        // After this, the options stored through y are always PredictRequestOptions. Options of
        // any other class are merged into a new instance before being set.
        if (toSet instanceof PredictRequestOptions) {
            super.y(toSet);
        } else {
            super.y(new PredictRequestOptions().a(toSet));
        }
    }

}
