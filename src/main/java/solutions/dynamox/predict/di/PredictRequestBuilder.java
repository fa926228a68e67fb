/*
 * Glide RequestBuilder subclass whose overrides only narrow return types: each calls the Glide
 * method and casts the result back, so a chain such as load(url).placeholder(id).override(w, h)
 * stays a PredictRequestBuilder. Instances come from PredictRequestManager.as. Every cast assumes
 * the superclass returns this builder or a copy of the same runtime class; any other result would
 * throw ClassCastException.
 */
package solutions.dynamox.predict.di;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

@SuppressWarnings("unused")
public class PredictRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Package-private, so only classes in this package, such as PredictRequestManager, create
     * builders.
     */
    PredictRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public PredictRequestBuilder<TranscodeType> clone() {
        // The cast relies on the copy keeping this subclass's runtime type; changes to the copy
        // leave this builder's chain untouched.
        return (PredictRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public PredictRequestBuilder<TranscodeType> decode(Class<?> clazz) {
        return (PredictRequestBuilder<TranscodeType>) super.decode(clazz);
    }

    @Override
    public PredictRequestBuilder<TranscodeType> diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (PredictRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    public PredictRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (PredictRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    public PredictRequestBuilder<TranscodeType> load(Object args) {
        // Accepts any model Glide can load; the String overload below takes a path or URL
        // directly.
        return (PredictRequestBuilder<TranscodeType>) super.load(args);
    }

    @Override
    public PredictRequestBuilder<TranscodeType> load(String path) {
        return (PredictRequestBuilder<TranscodeType>) super.load(path);
    }

    @Override
    public PredictRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (PredictRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public PredictRequestBuilder<TranscodeType> optionalFitCenter() {
        return (PredictRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public PredictRequestBuilder<TranscodeType> optionalCenterInside() {
        return (PredictRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public PredictRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (PredictRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    @Override
    public PredictRequestBuilder<TranscodeType> override(int width, int height) {
        // Fixes the target width and height in pixels instead of using the size of the view being
        // loaded into.
        return (PredictRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public PredictRequestBuilder<TranscodeType> placeholder(int resourceId) {
        return (PredictRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    public PredictRequestBuilder<TranscodeType> priority(com.bumptech.glide.Priority priority) {
        return (PredictRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    public <Y> PredictRequestBuilder<TranscodeType> set(com.bumptech.glide.load.Option<Y> option, Y value) {
        // The value type is tied to the option's type parameter, so an Option<Integer> only
        // accepts an Integer.
        return (PredictRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public PredictRequestBuilder<TranscodeType> signature(com.bumptech.glide.load.Key signature) {
        return (PredictRequestBuilder<TranscodeType>) super.signature(signature);
    }

    @Override
    public PredictRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        return (PredictRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public PredictRequestBuilder<TranscodeType> skipMemoryCache(boolean isCacheable) {
        return (PredictRequestBuilder<TranscodeType>) super.skipMemoryCache(isCacheable);
    }

    @Override
    public PredictRequestBuilder<TranscodeType> transform(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        // Only Bitmap transformations are accepted by this override.
        return (PredictRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    public PredictRequestBuilder<TranscodeType> useAnimationPool(boolean isEnabled) {
        return (PredictRequestBuilder<TranscodeType>) super.useAnimationPool(isEnabled);
    }

    @Override
    public PredictRequestBuilder<TranscodeType> listener(com.bumptech.glide.request.RequestListener<TranscodeType> listener) {
        // The listener type matches TranscodeType, so a Drawable builder needs a
        // RequestListener<Drawable>.
        return (PredictRequestBuilder<TranscodeType>) super.listener(listener);
    }

    @Override
    public PredictRequestBuilder<TranscodeType> apply(com.bumptech.glide.request.BaseRequestOptions<?> o) {
        // Merges the given options into this builder and keeps the subclass type for further
        // chaining.
        return (PredictRequestBuilder<TranscodeType>) super.apply(o);
    }

}
