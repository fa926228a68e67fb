/*
 * Dagger Android injector filling SettingsFragment's injected members, created through its nested
 * Builder factory.
 */
package app.di;

import dagger.android.AndroidInjector;
import app.settings.SettingsFragment;

public interface UserInjectorSubcomponent extends AndroidInjector<SettingsFragment> {

  interface Builder extends AndroidInjector.Factory<SettingsFragment> {}
}
