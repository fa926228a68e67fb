/*
 * Builds a SpectralPresenter from BLE control, the spot, log and answer sources, preferences, the
 * schedule and record services, and the spectral repository. SpectralPresenterProvider calls this
 * and rejects a null result.
 */
package solutions.dynamox.predict.spectral;

import app.assessment.RecordService;
import app.assessment.ScheduleService;
import app.assessment.SpotAnswerSource;
import app.settings.PredictPreferences;

import solutions.dynamox.predict.ble.DynaBleController;
import solutions.dynamox.predict.log.LogRepository;
import solutions.dynamox.predict.spot.SpotRepository;

public class SpectralPresenterFactory {

    public SpectralPresenter createPresenter(DynaBleController connectivityController,
                                             SpotRepository spotRepository,
                                             LogRepository logRepository,
                                             PredictPreferences preferences,
                                             ScheduleService schedule,
                                             RecordService record, SpotAnswerSource contextual,
                                             SpectralRepository2 repository) {
        // The constructor takes record before schedule, the reverse of this method's parameter
        // order.
        return new SpectralPresenter(connectivityController, spotRepository, logRepository, preferences, record, schedule, contextual,
                repository);
    }
}
