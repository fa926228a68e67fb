/*
 * Builds a MeasuringInteractor by passing its six dependencies straight to the constructor.
 * MeasuringInteractorProvider calls this as its module instance.
 */
package solutions.dynamox.predict.measuring;

import app.assessment.ProfileService;
import app.assessment.RecordService;
import app.assessment.ScheduleService;

import app.settings.PredictPreferences;

import solutions.dynamox.predict.ble.DynaBleController;
import solutions.dynamox.predict.spot.SpotRepository;

public class MeasuringInteractorFactory {

	public MeasuringInteractor create(DynaBleController bleService, SpotRepository spotRepository,
	                                  ScheduleService sensorRepository,
	                                  RecordService scheduleRepository, ProfileService preferenceStore,
	                                  PredictPreferences settings) {
		// The arguments are passed in the same order as the constructor parameters. A
		// ScheduleService goes into the sensorRepository slot and a RecordService into the
		// scheduleRepository slot.
		return new MeasuringInteractor(bleService, spotRepository, sensorRepository, scheduleRepository, preferenceStore, settings);
	}
}
