/*
 * Dagger Android injector filling SpectralScanFragment's injected members, created through its
 * nested Builder factory.
 */
package app.di;

import dagger.android.AndroidInjector;
import app.spectral.SpectralScanFragment;

public interface ResultActivitySubcomponent extends AndroidInjector<SpectralScanFragment> {

  interface Builder extends AndroidInjector.Factory<SpectralScanFragment> {}
}
