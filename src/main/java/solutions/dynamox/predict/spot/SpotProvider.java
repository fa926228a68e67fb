/*
 * Supplies SpotUseCases by calling the module's provideController with the given repositories and
 * BLE controller. A null result becomes an exception through Dagger's checkNotNull with a fixed
 * message.
 */
package solutions.dynamox.predict.spot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.machine.MachineRepository3;

import solutions.dynamox.predict.ble.DynaBleController;
import solutions.dynamox.predict.log.LogRepository;

public final class SpotProvider {
    public static SpotUseCases provideSpotUseCases(SpotModule instance, MachineRepository3 machineRepository, SpotRepository spotRepository, LogRepository logRepository, DynaBleController blController) {
        return Preconditions.checkNotNull(instance.provideController(machineRepository, spotRepository, logRepository, blController), "Cannot return null from a non-@Nullable @Provides method");
    }
}
