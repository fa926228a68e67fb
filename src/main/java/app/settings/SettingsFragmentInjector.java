/*
 * Static helpers that assign SettingsFragment's package-private injected fields; each only stores
 * the given reference, with no checks.
 */
package app.settings;

import dagger.android.DispatchingAndroidInjector;

import dagger.Lazy;

import solutions.dynamox.predict.login.SessionGuard;

public final class SettingsFragmentInjector {

    public static void injectAndroidInjector(SettingsFragment fragment, DispatchingAndroidInjector<Object> androidInjector) {
        fragment.androidInjector = androidInjector;
    }

    public static void injectUserSession(SettingsFragment fragment, Lazy<SessionGuard> userSession) {
        fragment.userSession = userSession;
    }
}
