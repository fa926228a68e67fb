/*
 * Declares the member injector for MainActivity, plus a nested factory that creates it.
 */
package app.di;

import dagger.android.AndroidInjector;
import solutions.dynamox.predict.main.MainActivity;

public interface MainSubcomponent extends AndroidInjector<MainActivity> {

    interface Builder extends AndroidInjector.Factory<MainActivity> {
    }
}
