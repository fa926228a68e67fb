/*
 * Declares the member injector for CreateMachineActivity, with a nested factory type that creates
 * that injector.
 */
package app.di;

import dagger.android.AndroidInjector;
import solutions.dynamox.predict.machine.CreateMachineActivity;

public interface CreateMachineSubcomponent extends AndroidInjector<CreateMachineActivity> {

    interface Builder extends AndroidInjector.Factory<CreateMachineActivity> {
    }
}
