/*
 * Declares the member injector for SynchronizationFragment, with a nested factory that creates it.
 */
package app.di;

import dagger.android.AndroidInjector;
import app.sync2.SynchronizationFragment;

public interface SynchronizationFragmentSubcomponent extends AndroidInjector<SynchronizationFragment> {

    interface Builder extends AndroidInjector.Factory<SynchronizationFragment> {
    }
}
