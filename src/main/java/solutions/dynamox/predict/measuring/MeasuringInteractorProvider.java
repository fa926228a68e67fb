/*
 * Dagger Factory for MeasuringInteractor. Each get call resolves every dependency provider and
 * passes the results to MeasuringInteractorFactory.create through the static provideInteractor.
 * That static method rejects a null result, so injection fails fast instead of handing out a null
 * interactor. No instance is cached here, so whether callers share an interactor depends on how
 * the component scopes this factory.
 */
package solutions.dynamox.predict.measuring;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.assessment.ProfileService;
import app.assessment.RecordService;
import app.assessment.ScheduleService;

import app.settings.PredictPreferences;

import solutions.dynamox.predict.ble.DynaBleController;
import solutions.dynamox.predict.spot.SpotRepository;

public final class MeasuringInteractorProvider implements Factory<MeasuringInteractor> {

	/**
	 * The factory instance whose create method builds the interactor.
	 */
	private final MeasuringInteractorFactory module;
	/**
	 * Each provider is resolved lazily, on every call to get, and not at construction time.
	 */
	private final Provider<DynaBleController> bleServiceProvider;
	private final Provider<SpotRepository> spotRepositoryProvider;
	private final Provider<ScheduleService> sensorRepositoryProvider;
	private final Provider<RecordService> scheduleRepositoryProvider;
	private final Provider<ProfileService> preferenceStoreProvider;
	private final Provider<PredictPreferences> settingsProvider;

	public MeasuringInteractorProvider(MeasuringInteractorFactory module, Provider<DynaBleController> bleServiceProvider,
	                                   Provider<SpotRepository> spotRepositoryProvider, Provider<ScheduleService> sensorRepositoryProvider,
	                                   Provider<RecordService> scheduleRepositoryProvider, Provider<ProfileService> preferenceStoreProvider,
	                                   Provider<PredictPreferences> settingsProvider) {
		this.module = module;
		this.bleServiceProvider = bleServiceProvider;
		this.spotRepositoryProvider = spotRepositoryProvider;
		this.sensorRepositoryProvider = sensorRepositoryProvider;
		this.scheduleRepositoryProvider = scheduleRepositoryProvider;
		this.preferenceStoreProvider = preferenceStoreProvider;
		this.settingsProvider = settingsProvider;
	}

	@Override
	public MeasuringInteractor get() {
		// All six providers are queried on each call. Unscoped providers therefore give the new
		// interactor fresh dependencies each time.
		return provideInteractor(module, bleServiceProvider.get(), spotRepositoryProvider.get(), sensorRepositoryProvider.get(),
				scheduleRepositoryProvider.get(), preferenceStoreProvider.get(), settingsProvider.get());
	}

	/**
	 * Static so that generated component code can build the interactor without a provider
	 * instance, given the module and already-resolved dependencies.
	 */
	public static MeasuringInteractor provideInteractor(MeasuringInteractorFactory instance,
	                                                    DynaBleController bleService,
	                                                    SpotRepository spotRepository,
	                                                    ScheduleService sensorRepository,
	                                                    RecordService scheduleRepository,
	                                                    ProfileService preferenceStore,
	                                                    PredictPreferences settings) {
		// Throws NullPointerException with this message if create returns null.
		return Preconditions.checkNotNull(
				instance.create(bleService, spotRepository, sensorRepository, scheduleRepository,
						preferenceStore, settings),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
