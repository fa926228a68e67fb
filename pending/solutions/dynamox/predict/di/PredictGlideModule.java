package solutions.dynamox.predict.di;

/**
 * Glide configuration entry point.
 */
public class PredictGlideModule extends j3.a_2 {

}
