package solutions.dynamox.predict.di;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.k_2;

/**
 * As in PredictRequestOptions, each override casts the base result to keep chains typed as
 * PredictRequestBuilder. The casts hold only while the base methods return this builder or a copy
 * of it.
 */
@SuppressWarnings("unused")
public class PredictRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Package-private: builders are created by PredictRequestManager.j.
     */
    PredictRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * The copy must keep the runtime class or this cast fails.
     */
    @Override
    public PredictRequestBuilder<TranscodeType> clone() {
        return (PredictRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public PredictRequestBuilder<TranscodeType> d(Class<?> clazz) {
        return (PredictRequestBuilder<TranscodeType>) super.d(clazz);
    }

    @Override
    public PredictRequestBuilder<TranscodeType> e(w2.a_2 strategy) {
        return (PredictRequestBuilder<TranscodeType>) super.e(strategy);
    }

    @Override
    public PredictRequestBuilder<TranscodeType> h(k_2 strategy) {
        return (PredictRequestBuilder<TranscodeType>) super.h(strategy);
    }

    @Override
    public PredictRequestBuilder<TranscodeType> u0(Object args) {
        return (PredictRequestBuilder<TranscodeType>) super.u0(args);
    }

    @Override
    public PredictRequestBuilder<TranscodeType> v0(String path) {
        return (PredictRequestBuilder<TranscodeType>) super.v0(path);
    }

    @Override
    public PredictRequestBuilder<TranscodeType> M() {
        return (PredictRequestBuilder<TranscodeType>) super.M();
    }

    @Override
    public PredictRequestBuilder<TranscodeType> N() {
        return (PredictRequestBuilder<TranscodeType>) super.N();
    }

    @Override
    public PredictRequestBuilder<TranscodeType> O() {
        return (PredictRequestBuilder<TranscodeType>) super.O();
    }

    @Override
    public PredictRequestBuilder<TranscodeType> P() {
        return (PredictRequestBuilder<TranscodeType>) super.P();
    }

    @Override
    public PredictRequestBuilder<TranscodeType> S(int width, int height) {
        return (PredictRequestBuilder<TranscodeType>) super.S(width, height);
    }

    @Override
    public PredictRequestBuilder<TranscodeType> T(int resourceId) {
        return (PredictRequestBuilder<TranscodeType>) super.T(resourceId);
    }

    @Override
    public PredictRequestBuilder<TranscodeType> U(com.bumptech.glide.h_2 priority) {
        return (PredictRequestBuilder<TranscodeType>) super.U(priority);
    }

    @Override
    public <Y> PredictRequestBuilder<TranscodeType> Y(u2.c_2<Y> option, Y value) {
        return (PredictRequestBuilder<TranscodeType>) super.Y(option, value);
    }

    @Override
    public PredictRequestBuilder<TranscodeType> Z(u2.b_2 signature) {
        return (PredictRequestBuilder<TranscodeType>) super.Z(signature);
    }

    @Override
    public PredictRequestBuilder<TranscodeType> a0(float sizeMultiplier) {
        return (PredictRequestBuilder<TranscodeType>) super.a0(sizeMultiplier);
    }

    @Override
    public PredictRequestBuilder<TranscodeType> b0(boolean isCacheable) {
        return (PredictRequestBuilder<TranscodeType>) super.b0(isCacheable);
    }

    @Override
    public PredictRequestBuilder<TranscodeType> e0(u2.f_2<Bitmap> transformation) {
        return (PredictRequestBuilder<TranscodeType>) super.e0(transformation);
    }

    @Override
    public PredictRequestBuilder<TranscodeType> g0(boolean isEnabled) {
        return (PredictRequestBuilder<TranscodeType>) super.g0(isEnabled);
    }

    /**
     * The listener type follows TranscodeType, so a listener for another resource type does not
     * compile here.
     */
    @Override
    public PredictRequestBuilder<TranscodeType> h0(l3.e_2<TranscodeType> listener) {
        return (PredictRequestBuilder<TranscodeType>) super.h0(listener);
    }

    @Override
    public PredictRequestBuilder<TranscodeType> a(l3.a_2<?> o) {
        return (PredictRequestBuilder<TranscodeType>) super.a(o);
    }

}
