/*
 * Declares the member injector for MachineInfoFragment, with a nested factory that creates it.
 */
package app.di;

import dagger.android.AndroidInjector;
import app.machine2.MachineInfoFragment;

public interface MachineInfoFragmentSubcomponent extends AndroidInjector<MachineInfoFragment> {

    interface Builder extends AndroidInjector.Factory<MachineInfoFragment> {
    }
}
