/*
 * RequestOptions subclass that re-declares the chainable option setters with a
 * PredictRequestOptions return type, so option chains keep the subclass type. Each override
 * delegates to RequestOptions and casts the returned object, which assumes the base call returns
 * this object or a same-class copy. PredictRequestManager wraps any other RequestOptions into this
 * type before storing it.
 */
package solutions.dynamox.predict.di;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

@SuppressWarnings("unused")
public final class PredictRequestOptions extends com.bumptech.glide.request.RequestOptions {

    @Override
    public PredictRequestOptions sizeMultiplier(float sizeMultipler) {
        // Scales the requested size, for example 0.5 asks for half the target width and height;
        // Glide expects a value between 0 and 1.
        return (PredictRequestOptions) super.sizeMultiplier(sizeMultipler);
    }

    @Override
    public PredictRequestOptions skipMemoryCache(boolean isCacheable) {
        return (PredictRequestOptions) super.skipMemoryCache(isCacheable);
    }

    @Override
    public PredictRequestOptions transform(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (PredictRequestOptions) super.transform(transformation);
    }

    @Override
    public PredictRequestOptions useAnimationPool(boolean isEnabled) {
        return (PredictRequestOptions) super.useAnimationPool(isEnabled);
    }

    @Override
    public PredictRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> o) {
        // Copies the settings of o onto this object, which is how PredictRequestManager converts
        // plain RequestOptions.
        return (PredictRequestOptions) super.apply(o);
    }

    @Override
    public PredictRequestOptions autoClone() {
        return (PredictRequestOptions) super.autoClone();
    }

    @Override
    public PredictRequestOptions clone() {
        // Returns a copy, so later changes to it leave these options untouched.
        return (PredictRequestOptions) super.clone();
    }

    @Override
    public PredictRequestOptions decode(Class<?> clazz) {
        return (PredictRequestOptions) super.decode(clazz);
    }

    @Override
    public PredictRequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        // Chooses which resource versions Glide writes to and reads from its disk cache.
        return (PredictRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public PredictRequestOptions dontAnimate() {
        return (PredictRequestOptions) super.dontAnimate();
    }

    @Override
    public PredictRequestOptions downsample(DownsampleStrategy strategy) {
        return (PredictRequestOptions) super.downsample(strategy);
    }

    @Override
    public PredictRequestOptions optionalCenterCrop() {
        return (PredictRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public PredictRequestOptions optionalFitCenter() {
        return (PredictRequestOptions) super.optionalFitCenter();
    }

    @Override
    public PredictRequestOptions optionalCenterInside() {
        return (PredictRequestOptions) super.optionalCenterInside();
    }

    @Override
    public PredictRequestOptions optionalCircleCrop() {
        return (PredictRequestOptions) super.optionalCircleCrop();
    }

    @Override
    public PredictRequestOptions override(int width, int height) {
        // Fixes the decode target to the given pixel width and height instead of the view's
        // measured size.
        return (PredictRequestOptions) super.override(width, height);
    }

    @Override
    public PredictRequestOptions placeholder(int resourceId) {
        return (PredictRequestOptions) super.placeholder(resourceId);
    }

    @Override
    public PredictRequestOptions priority(com.bumptech.glide.Priority priority) {
        return (PredictRequestOptions) super.priority(priority);
    }

    @Override
    public <Y> PredictRequestOptions set(com.bumptech.glide.load.Option<Y> option, Y value) {
        return (PredictRequestOptions) super.set(option, value);
    }

    @Override
    public PredictRequestOptions signature(com.bumptech.glide.load.Key signature) {
        return (PredictRequestOptions) super.signature(signature);
    }

}
