/*
 * Static provider that asks SyncModule for a MachineRepository2 and throws a NullPointerException
 * with a fixed message if the module returns null.
 */
package app.machine;

import app.context.ContextRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyncFactory {
  public static MachineRepository2 provideSync(SyncModule instance,
      MachineRepository3 database, ContextRepository manager,
      SpotStatusCalculator machineStatusResolver) {
    return Preconditions.checkNotNull(instance.provideSync(database, manager, machineStatusResolver), "Cannot return null from a non-@Nullable @Provides method");
  }
}
