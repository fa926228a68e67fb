/*
 * Declares the member injector for SpectralScheduleFragment, with a nested factory type that
 * creates that injector.
 */
package app.di;

import dagger.android.AndroidInjector;
import app.spectral.SpectralScheduleFragment;

public interface SpectralScheduleFragmentSubcomponent extends AndroidInjector<SpectralScheduleFragment> {

    interface Builder extends AndroidInjector.Factory<SpectralScheduleFragment> {
    }
}
