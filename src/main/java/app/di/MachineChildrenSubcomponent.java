/*
 * Declares the member injector for MachineChildrenActivity, with a nested factory type that
 * creates it.
 */
package app.di;

import dagger.android.AndroidInjector;
import solutions.dynamox.predict.spot.MachineChildrenActivity;

public interface MachineChildrenSubcomponent extends AndroidInjector<MachineChildrenActivity> {

    interface Builder extends AndroidInjector.Factory<MachineChildrenActivity> {
    }
}
