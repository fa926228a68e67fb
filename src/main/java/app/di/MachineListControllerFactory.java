/*
 * Builds a PageFetcher for MachinePayload by resolving a MachineMembersInjector, a
 * MachineRepository3 and a MachineSyncHandler and passing them to
 * ControllerListModule.createSecondaryMachineController. MachineRestControllerFactory takes the
 * same three types and yields the same fetcher type, but calls createPrimaryMachineController
 * instead. The two factories differ only in which module method they call, so swapping them
 * changes which controller is built. machineListSourceProvider yields the MachineMembersInjector,
 * machineListRepositoryProvider the MachineRepository3, and machineListStoreProvider the
 * MachineSyncHandler.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.machine.MachineMembersInjector;
import app.machine.MachineRepository3;
import solutions.dynamox.predict.machine.MachinePayload;
import solutions.dynamox.predict.machine.MachineSyncHandler;
import solutions.dynamox.predict.support.rest.controller.PageFetcher;

public final class MachineListControllerFactory
        implements Factory<PageFetcher<MachinePayload>> {
  private final ControllerListModule module;

  private final Provider<MachineMembersInjector> machineListSourceProvider;

  private final Provider<MachineRepository3> machineListRepositoryProvider;

  private final Provider<MachineSyncHandler> machineListStoreProvider;

  public MachineListControllerFactory(
      ControllerListModule module,
      Provider<MachineMembersInjector> machineListSourceProvider,
      Provider<MachineRepository3> machineListRepositoryProvider,
      Provider<MachineSyncHandler> machineListStoreProvider) {
    this.module = module;
    this.machineListSourceProvider = machineListSourceProvider;
    this.machineListRepositoryProvider = machineListRepositoryProvider;
    this.machineListStoreProvider = machineListStoreProvider;
  }

  /**
   * All three providers are resolved on each call, in the order provideController expects its
   * arguments.
   */
  @Override
  public PageFetcher<MachinePayload> get() {
    return provideController(module, machineListSourceProvider.get(), machineListRepositoryProvider.get(), machineListStoreProvider.get());
  }

  public static MachineListControllerFactory create(
      ControllerListModule module,
      Provider<MachineMembersInjector> machineListSourceProvider,
      Provider<MachineRepository3> machineListRepositoryProvider,
      Provider<MachineSyncHandler> machineListStoreProvider) {
    return new MachineListControllerFactory(module, machineListSourceProvider, machineListRepositoryProvider, machineListStoreProvider);
  }

  /**
   * A null result from createSecondaryMachineController raises NullPointerException with the given
   * message, so a fetcher is always returned.
   */
  public static PageFetcher<MachinePayload> provideController(
      ControllerListModule instance,
      MachineMembersInjector machineMembersInjector,
      MachineRepository3 machineRepository3,
      MachineSyncHandler machineSyncHandler) {
    return Preconditions.checkNotNull(instance.createSecondaryMachineController(machineMembersInjector, machineRepository3, machineSyncHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
