/*
 * Supplies a SpotStore by calling the module's provideStatus and turns a null result into an
 * exception through Dagger's checkNotNull.
 */
package solutions.dynamox.predict.spot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.machine.MachineRepository3;

public final class StatusProvider {
    public static SpotStore provideStatus(SpotModule instance, MachineRepository3 machineRepository, SpotRepository spotRepository) {
        return Preconditions.checkNotNull(instance.provideStatus(machineRepository, spotRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
