/*
 * Declares the injector for PredictApplication, with a nested abstract builder based on
 * AndroidInjector.Builder for that application type.
 */
package app.di;

import dagger.android.AndroidInjector;
import solutions.dynamox.predict.PredictApplication;

public interface PredictApplicationInjector extends AndroidInjector<PredictApplication> {
    abstract class PredictApplicationInjectorBase extends AndroidInjector.Builder<PredictApplication> {
    }
}
