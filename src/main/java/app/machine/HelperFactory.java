/*
 * Static provider that asks HelperModule for a MachineRepository and throws a NullPointerException
 * with a fixed message if the module returns null.
 */
package app.machine;

import app.workspace.WorkspaceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelperFactory {
  public static MachineRepository provideHelper(HelperModule instance,
      WorkspaceRepository api, MachineRepository3 database) {
    return Preconditions.checkNotNull(instance.provideHelper(api, database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
