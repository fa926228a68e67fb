package app.sync2;

import app.assessment.CartService;
import app.assessment.ProfileService;
import app.assessment.SessionService;
import app.assessment.SpotAnswerSource;
import app.assessment.TaskRepository;
import eb.a_2;
import app.machine.MachineRepository3;
import j9.d_2;
import j9.g_2;
import app.roles.RoleSource;
import solutions.dynamox.predict.log.LogRepository;
import solutions.dynamox.predict.spectral.SpectralRepository2;
import solutions.dynamox.predict.spot.SpotRepository;
import solutions.dynamox.predict.sync.SyncRunner;

/**
 * Builds a SyncProgressTracker from thirteen providers and fetches each dependency anew on every
 * get.
 */
public final class ProvideSyncWorkerFactory implements d_2<SyncProgressTracker> {

  private final SyncModule module;

  private final a_2<SyncRunner> syncManagerProvider;

  private final a_2<MachineRepository3> machineRepositoryProvider;

  private final a_2<SpotRepository> spotRepositoryProvider;

  private final a_2<LogRepository> logRepositoryProvider;

  private final a_2<SpectralRepository2> spectralRepositoryProvider;

  private final a_2<RoleSource> roleSourceProvider;

  private final a_2<CartService> cartServiceProvider;

  private final a_2<TaskRepository> taskRepositoryProvider;

  private final a_2<SessionService> sessionServiceProvider;
  private final a_2<ProfileService> profileServiceProvider;

  private final a_2<SpotAnswerSource> spotAnswerSourceProvider;

  private final a_2<SyncScreen> listenerProvider;

  /**
   * The constructor puts sessionServiceProvider before profileServiceProvider, while
   * provideProgressTracker takes profileService before taskRepository. get reconciles the two by
   * position. Every provider has a distinct type, so a swap fails to compile rather than
   * miswiring.
   */
  public ProvideSyncWorkerFactory(SyncModule module, a_2<SyncRunner> syncManagerProvider, a_2<MachineRepository3> machineRepositoryProvider, a_2<SpotRepository> spotRepositoryProvider, a_2<LogRepository> logRepositoryProvider, a_2<SpectralRepository2> spectralRepositoryProvider, a_2<RoleSource> roleSourceProvider, a_2<CartService> cartServiceProvider, a_2<TaskRepository> taskRepositoryProvider, a_2<SessionService> sessionServiceProvider, a_2<ProfileService> profileServiceProvider, a_2<SpotAnswerSource> spotAnswerSourceProvider, a_2<SyncScreen> listenerProvider) {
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
   * After module, the parameter order matches SyncModule.provideProgressTracker. That method
   * reorders the dependencies again for the SyncProgressTracker constructor.
   */
  public static SyncProgressTracker provideProgressTracker(
      SyncModule module, SyncRunner syncManager, MachineRepository3 machineRepository,
      SpotRepository spotRepository, LogRepository logRepository,
      SpectralRepository2 spectralRepository, RoleSource roleSource, CartService cartService,
      ProfileService profileService,
      TaskRepository taskRepository, SessionService sessionService, SpotAnswerSource spotAnswerSource, SyncScreen listener) {
    return g_2.c(
        module.provideProgressTracker(syncManager, machineRepository, spotRepository, logRepository,
            spectralRepository, roleSource, cartService, profileService, taskRepository,
            sessionService,
            spotAnswerSource, listener), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SyncProgressTracker get() {
    // Calls every provider once per get, so each tracker receives whatever instances the providers
    // return then. The arguments follow the static method's order, not the field order.
    return provideProgressTracker(module, syncManagerProvider.get(), machineRepositoryProvider.get(), spotRepositoryProvider.get(), logRepositoryProvider.get(), spectralRepositoryProvider.get(), roleSourceProvider.get(), cartServiceProvider.get(), profileServiceProvider.get(), taskRepositoryProvider.get(), sessionServiceProvider.get(), spotAnswerSourceProvider.get(), listenerProvider.get());
  }
}
