/*
 * Declares the member injector for SyncService, plus a nested factory type that creates it.
 */
package app.di;

import dagger.android.AndroidInjector;
import solutions.dynamox.predict.sync.SyncService;

public interface SyncServiceSubcomponent extends AndroidInjector<SyncService> {

    interface Builder extends AndroidInjector.Factory<SyncService> {
    }
}
