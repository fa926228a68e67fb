package solutions.dynamox.predict.measuring;

import j9.d_2;
import j9.g_2;

import app.assessment.ProfileService;
import app.assessment.RecordService;
import app.assessment.ScheduleService;

import settings.PredictPreferences;

import solutions.dynamox.predict.ble.DynaBleController;
import solutions.dynamox.predict.spot.SpotRepository;

/**
 * Provider for MeasuringInteractor that delegates construction to the given factory.
 */
public final class MeasuringInteractorProvider implements d_2<MeasuringInteractor> {

	public static MeasuringInteractor provideInteractor(MeasuringInteractorFactory instance,
	                                                    DynaBleController bleService,
	                                                    SpotRepository spotRepository,
	                                                    ScheduleService sensorRepository,
	                                                    RecordService scheduleRepository,
	                                                    ProfileService preferenceStore,
	                                                    PredictPreferences settings) {
		// create builds a new MeasuringInteractor on every call. Nothing is cached here, so each
		// invocation gets its own instance.
		return g_2.c(
				instance.create(bleService, spotRepository, sensorRepository, scheduleRepository,
						preferenceStore, settings),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
