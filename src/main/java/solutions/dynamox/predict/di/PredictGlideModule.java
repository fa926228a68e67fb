package solutions.dynamox.predict.di;

/**
 * Glide configuration entry point.
 */
public class PredictGlideModule extends com.bumptech.glide.module.AppGlideModule {

}
