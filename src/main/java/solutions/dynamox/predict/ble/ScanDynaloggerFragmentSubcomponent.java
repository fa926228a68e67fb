/*
 * Dagger subcomponent that injects a ScanDynaloggerFragment, created through its nested Builder.
 */
package solutions.dynamox.predict.ble;

import dagger.android.AndroidInjector;

public interface ScanDynaloggerFragmentSubcomponent extends AndroidInjector<ScanDynaloggerFragment> {

  interface Builder extends AndroidInjector.Factory<ScanDynaloggerFragment> {}
}
