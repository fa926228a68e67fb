/*
 * Builds SyncProgressTracker instances for dagger. The constructor takes the module and twelve
 * providers. Each call to get resolves all twelve, in the order the static provideProgressTracker
 * expects, and passes them with the module to SyncModule.provideProgressTracker. The result is
 * checked for null, so a module that returns null fails here with the given message rather than
 * later in a consumer.
 */
package app.sync2;

import app.assessment.CartService;
import app.assessment.ProfileService;
import app.assessment.SessionService;
import app.assessment.SpotAnswerSource;
import app.assessment.TaskRepository;
import javax.inject.Provider;
import app.machine.MachineRepository3;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.roles.RoleSource;
import solutions.dynamox.predict.log.LogRepository;
import solutions.dynamox.predict.spectral.SpectralRepository2;
import solutions.dynamox.predict.spot.SpotRepository;
import solutions.dynamox.predict.sync.SyncRunner;

public final class ProvideSyncWorkerFactory implements Factory<SyncProgressTracker> {

  private final SyncModule module;

  private final Provider<SyncRunner> syncManagerProvider;

  private final Provider<MachineRepository3> machineRepositoryProvider;

  private final Provider<SpotRepository> spotRepositoryProvider;

  private final Provider<LogRepository> logRepositoryProvider;

  private final Provider<SpectralRepository2> spectralRepositoryProvider;

  private final Provider<RoleSource> roleSourceProvider;

  private final Provider<CartService> cartServiceProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  private final Provider<SessionService> sessionServiceProvider;
  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<SpotAnswerSource> spotAnswerSourceProvider;

  /**
   * Yields the SyncScreen, which SyncModule.provideSyncScreen resolves to the
   * SynchronizationFragment itself, so the tracker ends up holding that fragment.
   */
  private final Provider<SyncScreen> listenerProvider;

  /**
   * Stores each provider without calling it; nothing is resolved until get runs.
   */
  public ProvideSyncWorkerFactory(SyncModule module, Provider<SyncRunner> syncManagerProvider, Provider<MachineRepository3> machineRepositoryProvider, Provider<SpotRepository> spotRepositoryProvider, Provider<LogRepository> logRepositoryProvider, Provider<SpectralRepository2> spectralRepositoryProvider, Provider<RoleSource> roleSourceProvider, Provider<CartService> cartServiceProvider, Provider<TaskRepository> taskRepositoryProvider, Provider<SessionService> sessionServiceProvider, Provider<ProfileService> profileServiceProvider, Provider<SpotAnswerSource> spotAnswerSourceProvider, Provider<SyncScreen> listenerProvider) {
    this.module = module;
    this.syncManagerProvider = syncManagerProvider;
    this.machineRepositoryProvider = machineRepositoryProvider;
    this.spotRepositoryProvider = spotRepositoryProvider;
    this.logRepositoryProvider = logRepositoryProvider;
    this.spectralRepositoryProvider = spectralRepositoryProvider;
    this.roleSourceProvider = roleSourceProvider;
    this.cartServiceProvider = cartServiceProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.spotAnswerSourceProvider = spotAnswerSourceProvider;
    this.listenerProvider = listenerProvider;
  }

  /**
   * Parameter order puts profileService before taskRepository, unlike the tracker constructor,
   * which takes taskRepository, then sessionService, then profileService. Arguments are matched by
   * position, so each call site must follow this signature. Because the types are distinct, a swap
   * fails to compile.
   */
  public static SyncProgressTracker provideProgressTracker(
      SyncModule module, SyncRunner syncManager, MachineRepository3 machineRepository,
      SpotRepository spotRepository, LogRepository logRepository,
      SpectralRepository2 spectralRepository, RoleSource roleSource, CartService cartService,
      ProfileService profileService,
      TaskRepository taskRepository, SessionService sessionService, SpotAnswerSource spotAnswerSource, SyncScreen listener) {
    return Preconditions.checkNotNull(
        module.provideProgressTracker(syncManager, machineRepository, spotRepository, logRepository,
            spectralRepository, roleSource, cartService, profileService, taskRepository,
            sessionService,
            spotAnswerSource, listener), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SyncProgressTracker get() {
    // Every provider is asked for a value on each call and this factory keeps nothing, so two
    // calls build two trackers. If any provider throws, no tracker is built.
    return provideProgressTracker(module, syncManagerProvider.get(), machineRepositoryProvider.get(), spotRepositoryProvider.get(), logRepositoryProvider.get(), spectralRepositoryProvider.get(), roleSourceProvider.get(), cartServiceProvider.get(), profileServiceProvider.get(), taskRepositoryProvider.get(), sessionServiceProvider.get(), spotAnswerSourceProvider.get(), listenerProvider.get());
  }
}
