/*
 * Declares the member injector for SynchronizationActivity, with a nested factory type that
 * creates it.
 */
package app.di;

import dagger.android.AndroidInjector;
import solutions.dynamox.predict.sync.SynchronizationActivity;

public interface SynchronizationSubcomponent extends AndroidInjector<SynchronizationActivity> {

    interface Builder extends AndroidInjector.Factory<SynchronizationActivity> {
    }
}
