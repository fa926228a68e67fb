/*
 * Dagger Android injector filling ScanDynaloggerActivity's injected members, created through its
 * nested Builder factory.
 */
package app.di;

import dagger.android.AndroidInjector;
import solutions.dynamox.predict.ble.ScanDynaloggerActivity;

public interface ScanDynaloggerActivitySubcomponent
    extends AndroidInjector<ScanDynaloggerActivity> {

  interface Builder extends AndroidInjector.Factory<ScanDynaloggerActivity> {}
}
