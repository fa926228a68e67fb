/*
 * Builds a PageFetcher for MachinePayload through
 * ControllerListModule.createPrimaryMachineController. It feeds that method a
 * MachineMembersInjector, a MachineRepository3 and a MachineSyncHandler, taken from
 * machineRepositoryProvider, machineDataProvider and machineCacheProvider respectively.
 * MachineListControllerFactory produces the same type from the same inputs but calls
 * createSecondaryMachineController. Static create and provideController helpers let callers bypass
 * the instance.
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

public final class MachineRestControllerFactory
        implements Factory<PageFetcher<MachinePayload>> {
  private final ControllerListModule module;

  private final Provider<MachineMembersInjector> machineRepositoryProvider;

  private final Provider<MachineRepository3> machineDataProvider;

  private final Provider<MachineSyncHandler> machineCacheProvider;

  public MachineRestControllerFactory(
      ControllerListModule module,
      Provider<MachineMembersInjector> machineRepositoryProvider,
      Provider<MachineRepository3> machineDataProvider,
      Provider<MachineSyncHandler> machineCacheProvider) {
    this.module = module;
    this.machineRepositoryProvider = machineRepositoryProvider;
    this.machineDataProvider = machineDataProvider;
    this.machineCacheProvider = machineCacheProvider;
  }

  /**
   * The three providers are resolved on every call; nothing is cached by this factory.
   */
  @Override
  public PageFetcher<MachinePayload> get() {
    return provideController(module, machineRepositoryProvider.get(), machineDataProvider.get(), machineCacheProvider.get());
  }

  public static MachineRestControllerFactory create(
      ControllerListModule module,
      Provider<MachineMembersInjector> machineRepositoryProvider,
      Provider<MachineRepository3> machineDataProvider,
      Provider<MachineSyncHandler> machineCacheProvider) {
    return new MachineRestControllerFactory(module, machineRepositoryProvider, machineDataProvider, machineCacheProvider);
  }

  /**
   * Throws NullPointerException with the fixed message if the module returns null.
   */
  public static PageFetcher<MachinePayload> provideController(
      ControllerListModule instance,
      MachineMembersInjector machineMembersInjector,
      MachineRepository3 machineRepository3,
      MachineSyncHandler machineSyncHandler) {
    return Preconditions.checkNotNull(instance.createPrimaryMachineController(machineMembersInjector, machineRepository3, machineSyncHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
