/*
 * Dagger factory for a machine page fetcher: get() pulls the injector, repository and sync handler
 * from its three providers and passes them to
 * ControllerListModule.createTertiaryMachineController, rejecting a null result. Nothing is
 * cached, so each get() yields whatever new fetcher the module builds.
 */
package app.di;

import app.machine.MachineMembersInjector;
import app.machine.MachineRepository3;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import solutions.dynamox.predict.machine.MachinePayload;
import solutions.dynamox.predict.machine.MachineSyncHandler;
import solutions.dynamox.predict.support.rest.controller.PageFetcher;

public final class MachineControllerProvidesFactory
    implements Factory<PageFetcher<MachinePayload>> {
  private final ControllerListModule module;

  /**
   * configProvider supplies the MachineMembersInjector, idProvider the MachineRepository3 and
   * machineConfigProvider the MachineSyncHandler, matching the module's parameter order.
   */
  private final Provider<MachineMembersInjector> configProvider;

  private final Provider<MachineRepository3> idProvider;

  private final Provider<MachineSyncHandler> machineConfigProvider;

  public MachineControllerProvidesFactory(
      ControllerListModule module,
      Provider<MachineMembersInjector> configProvider,
      Provider<MachineRepository3> idProvider,
      Provider<MachineSyncHandler> machineConfigProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.idProvider = idProvider;
    this.machineConfigProvider = machineConfigProvider;
  }

  public static MachineControllerProvidesFactory create(
      ControllerListModule module,
      Provider<MachineMembersInjector> configProvider,
      Provider<MachineRepository3> idProvider,
      Provider<MachineSyncHandler> machineConfigProvider) {
    return new MachineControllerProvidesFactory(
        module, configProvider, idProvider, machineConfigProvider);
  }

  public static PageFetcher<MachinePayload> provideMachineController(
      ControllerListModule module,
      MachineMembersInjector machineMembersInjector,
      MachineRepository3 machineRepository,
      MachineSyncHandler machineSyncHandler) {
    // Calls the tertiary creator, the one passing 2 to DatedPageFetcher, not the primary or
    // secondary one.
    return Preconditions.checkNotNull(
        module.createTertiaryMachineController(machineMembersInjector, machineRepository, machineSyncHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PageFetcher<MachinePayload> get() {
    // Providers are read in injector, repository, handler order on each call.
    return provideMachineController(module, configProvider.get(), idProvider.get(), machineConfigProvider.get());
  }
}
