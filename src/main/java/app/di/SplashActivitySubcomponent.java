/*
 * Declares the member injector for SplashActivity, with a nested factory that creates it.
 */
package app.di;

import dagger.android.AndroidInjector;
import solutions.dynamox.predict.splash.SplashActivity;

public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {

    interface Builder extends AndroidInjector.Factory<SplashActivity> {
    }
}
