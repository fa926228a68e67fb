/*
 * Declares the member injector for SpotSettingsFragment, with a nested factory that creates it.
 */
package app.di;

import dagger.android.AndroidInjector;
import app.spectral.SpotSettingsFragment;

public interface SpotSettingsFragmentSubcomponent extends AndroidInjector<SpotSettingsFragment> {

    interface Builder extends AndroidInjector.Factory<SpotSettingsFragment> {
    }
}
