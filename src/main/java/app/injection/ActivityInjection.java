package app.injection;

import dagger.android.DispatchingAndroidInjector;

/**
 * Injection helper for fields of {@link InjectingActivity}.
 */


public final class ActivityInjection {

    /**
     * Writes the package-private field directly, so this must stay in app.injection.
     */
    public static void injectAndroidInjector(
            InjectingActivity instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }
}
