/*
 * Dagger Android injector filling SpotSelectFragment's injected members, created through its
 * nested Builder factory.
 */
package app.di;

import dagger.android.AndroidInjector;
import app.spectral.SpotSelectFragment;

public interface SettingsActivitySubcomponent extends AndroidInjector<SpotSelectFragment> {

  interface Builder extends AndroidInjector.Factory<SpotSelectFragment> {}
}
