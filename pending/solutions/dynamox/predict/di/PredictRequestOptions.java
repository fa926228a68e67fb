package solutions.dynamox.predict.di;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.k_2;

/**
 * Every override only narrows the return type so chained calls stay typed as
 * PredictRequestOptions. The casts hold only while the base methods return this instance or a copy
 * of the same class; a base method returning a new base-class object would throw
 * ClassCastException.
 */
@SuppressWarnings("unused")
public final class PredictRequestOptions extends l3.f_2 {

    @Override
    public PredictRequestOptions a0(float sizeMultipler) {
        return (PredictRequestOptions) super.a0(sizeMultipler);
    }

    @Override
    public PredictRequestOptions b0(boolean isCacheable) {
        return (PredictRequestOptions) super.b0(isCacheable);
    }

    @Override
    public PredictRequestOptions e0(u2.f_2<Bitmap> transformation) {
        return (PredictRequestOptions) super.e0(transformation);
    }

    @Override
    public PredictRequestOptions g0(boolean isEnabled) {
        return (PredictRequestOptions) super.g0(isEnabled);
    }

    @Override
    public PredictRequestOptions a(l3.a_2<?> o) {
        return (PredictRequestOptions) super.a(o);
    }

    @Override
    public PredictRequestOptions b() {
        return (PredictRequestOptions) super.b();
    }

    /**
     * The copy must keep the runtime class or this cast fails.
     */
    @Override
    public PredictRequestOptions clone() {
        return (PredictRequestOptions) super.clone();
    }

    @Override
    public PredictRequestOptions d(Class<?> clazz) {
        return (PredictRequestOptions) super.d(clazz);
    }

    @Override
    public PredictRequestOptions e(w2.a_2 strategy) {
        return (PredictRequestOptions) super.e(strategy);
    }

    @Override
    public PredictRequestOptions f() {
        return (PredictRequestOptions) super.f();
    }

    @Override
    public PredictRequestOptions h(k_2 strategy) {
        return (PredictRequestOptions) super.h(strategy);
    }

    @Override
    public PredictRequestOptions M() {
        return (PredictRequestOptions) super.M();
    }

    @Override
    public PredictRequestOptions N() {
        return (PredictRequestOptions) super.N();
    }

    @Override
    public PredictRequestOptions O() {
        return (PredictRequestOptions) super.O();
    }

    @Override
    public PredictRequestOptions P() {
        return (PredictRequestOptions) super.P();
    }

    @Override
    public PredictRequestOptions S(int width, int height) {
        return (PredictRequestOptions) super.S(width, height);
    }

    @Override
    public PredictRequestOptions T(int resourceId) {
        return (PredictRequestOptions) super.T(resourceId);
    }

    @Override
    public PredictRequestOptions U(com.bumptech.glide.h_2 priority) {
        return (PredictRequestOptions) super.U(priority);
    }

    @Override
    public <Y> PredictRequestOptions Y(u2.c_2<Y> option, Y value) {
        return (PredictRequestOptions) super.Y(option, value);
    }

    @Override
    public PredictRequestOptions Z(u2.b_2 signature) {
        return (PredictRequestOptions) super.Z(signature);
    }

}
