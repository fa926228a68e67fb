/*
 * Dagger Android injector filling SensitiveSearchActivity's injected members, created through its
 * nested Builder factory.
 */
package app.di;

import dagger.android.AndroidInjector;
import solutions.dynamox.predict.search.SensitiveSearchActivity;

public interface SensitiveSearchActivitySubcomponent
    extends AndroidInjector<SensitiveSearchActivity> {

  interface Builder extends AndroidInjector.Factory<SensitiveSearchActivity> {}
}
