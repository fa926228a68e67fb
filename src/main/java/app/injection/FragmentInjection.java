package app.injection;

import dagger.android.DispatchingAndroidInjector;

/**
 * Injection helper for fields of {@link InjectingFragment}.
 */


public final class FragmentInjection {

    /**
     * Writes the package-private field directly, so this must stay in app.injection.
     */
    public static void injectAndroidInjector(
            InjectingFragment instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }
}
