/*
 * Dagger provider wrapper that delegates to SpectralPresenterFactory.createPresenter and forwards
 * all eight dependencies in the factory's parameter order.
 */
package solutions.dynamox.predict.spectral;

import app.assessment.RecordService;
import app.assessment.ScheduleService;
import app.assessment.SpotAnswerSource;
import app.settings.PredictPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import solutions.dynamox.predict.ble.DynaBleController;
import solutions.dynamox.predict.log.LogRepository;
import solutions.dynamox.predict.spot.SpotRepository;

public final class SpectralPresenterProvider {
  public static SpectralPresenter provide(SpectralPresenterFactory instance,
      DynaBleController dynaBleController, SpotRepository spotRepository,
      LogRepository logRepository, PredictPreferences preferences, ScheduleService schedule,
      RecordService service, SpotAnswerSource answerRepository, SpectralRepository2 repository) {
    // A null from the factory throws a NullPointerException carrying this message, so a null
    // presenter never enters the graph.
    return Preconditions.checkNotNull(instance.createPresenter(dynaBleController, spotRepository, logRepository, preferences, schedule, service, answerRepository, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
