/*
 * Holds the provider methods that the factories call. Each method builds a fresh object from its
 * arguments, and the sync screen is simply the fragment passed in.
 */
package app.sync2;

import app.assessment.CartService;
import app.assessment.ProfileService;
import app.assessment.SessionService;
import app.assessment.SpotAnswerSource;
import app.assessment.TaskRepository;
import app.machine.MachineRepository3;
import app.roles.RoleSource;
import solutions.dynamox.predict.log.LogRepository;
import solutions.dynamox.predict.spectral.SpectralRepository2;
import solutions.dynamox.predict.spot.SpotRepository;
import solutions.dynamox.predict.sync.SyncRunner;

public class SyncModule {

  public SyncHistoryUseCase provideHistoryUseCase(SyncStore syncStore) {
    return new SyncHistoryUseCase(syncStore);
  }

  public SyncProgressTracker provideProgressTracker(
      SyncRunner syncRunner, MachineRepository3 machineRepository,
      SpotRepository spotRepository, LogRepository logRepository,
      SpectralRepository2 spectralRepository, RoleSource roleSource, CartService cartService,
      ProfileService profileService, TaskRepository taskRepository, SessionService sessionService,
      SpotAnswerSource spotAnswerSource, SyncScreen syncScreen) {

    // The constructor order differs from this method's parameters: taskRepository and
    // sessionService come before profileService. The arguments are therefore reordered here by
    // name, not passed through in sequence.
    return new SyncProgressTracker(syncRunner,
        machineRepository, spotRepository, logRepository, spectralRepository,
        roleSource, cartService, taskRepository, sessionService,
          profileService, spotAnswerSource, syncScreen);
  }

  /**
   * The fragment is returned as is, so whatever receives this SyncScreen holds the fragment
   * itself.
   */
  public SyncScreen provideSyncScreen(SynchronizationFragment fragment) {
    return fragment;
  }
}
