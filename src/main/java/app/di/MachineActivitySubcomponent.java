/*
 * Dagger Android injector filling MachineListFragment's injected members, created through its
 * nested Builder factory.
 */
package app.di;

import dagger.android.AndroidInjector;
import solutions.dynamox.predict.machine.MachineListFragment;

public interface MachineActivitySubcomponent extends AndroidInjector<MachineListFragment> {

  interface Builder extends AndroidInjector.Factory<MachineListFragment> {}
}
