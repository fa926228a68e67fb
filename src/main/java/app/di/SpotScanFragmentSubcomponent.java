/*
 * Declares the member injector for SpotScanFragment, plus a nested factory that creates it.
 */
package app.di;

import dagger.android.AndroidInjector;
import app.spectral.SpotScanFragment;

public interface SpotScanFragmentSubcomponent extends AndroidInjector<SpotScanFragment> {

    interface Builder extends AndroidInjector.Factory<SpotScanFragment> {
    }
}
