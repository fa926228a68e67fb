/*
 * Coordinates a measurement session between the BLE controller, the spot repository, the schedule
 * records and the app settings. The measure method loads data from the device, runs a
 * caller-supplied action against the current device, and then wraps the result in a
 * MeasurementResult on the main thread. The start method either stops acquisition for a scheduled
 * spot, or starts device logging and then disables and timestamps a standalone spot. Several
 * helpers block on repository queries, so they should not be called on the main thread.
 */
package solutions.dynamox.predict.measuring;

import android.util.Pair;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

import dyna.signal.CycleResult;
import measurement.Measurement;

import app.answer.RouteWorkspace;
import app.assessment.ProfileService;
import app.assessment.RecordService;
import app.assessment.ScheduleService;
import app.roles.RoleChecks;
import app.scheduler.MainScheduler;
import app.settings.PredictPreferences;

import logging.Logger;

import io.reactivex.functions.Function;

import solutions.dynamox.ble.dynaApi.DeviceInfo;
import solutions.dynamox.predict.ble.DynaBleController;
import solutions.dynamox.predict.ble.ScannedDynalogger;
import solutions.dynamox.predict.spot.SpotData;
import solutions.dynamox.predict.spot.SpotRepository;

public class MeasuringInteractor {
	private final DynaBleController bleService;
	private final SpotRepository spotRepository;
	private final ScheduleService sensorRepository;
	private final RecordService scheduleRepository;
	private final ProfileService preferenceStore;
	private final PredictPreferences settings;

	public MeasuringInteractor(DynaBleController bleService,
	                           SpotRepository spotRepository,
	                           ScheduleService sensorRepository,
	                           RecordService scheduleRepository,
	                           ProfileService preferenceStore,
	                           PredictPreferences settings) {
		this.bleService = bleService;
		this.spotRepository = spotRepository;
		this.sensorRepository = sensorRepository;
		this.scheduleRepository = scheduleRepository;
		this.preferenceStore = preferenceStore;
		this.settings = settings;
	}

	// Runs the given action on the current device, then emits the loaded data
	private SingleSource<Pair<CycleResult, List<Measurement>>> connectToDevice(Function<ScannedDynalogger, Completable> mapper, Pair<CycleResult, List<Measurement>> data) throws Exception {
		// If the completable returned by the mapper fails, the single fails too and the loaded
		// pair is not emitted.
		return mapper.apply(bleService.currentSpot()).toSingleDefault(data);
	}

	public void disconnect() {
		this.bleService.disconnect();
	}

	/**
	 * Only a spot that is not part of a schedule is changed: it is disabled, stamped with the
	 * current time, and saved. The call blocks until the upsert finishes.
	 */
	private void finishSpot(boolean isSchedule, SpotData spot) throws Exception {
		if (!isSchedule) {
			spot.setEnabled(false);
			spot.setTimestamp(new Date());
			spotRepository.upsert(spot).ignoreElement().blockingAwait();
		}
	}

	public SpotData getSpot(long id) {
		// Blocks the calling thread until the repository returns the spot.
		return spotRepository.queryById(id).blockingGet();
	}

	public DeviceInfo getDevice() {
		return this.bleService.activeSpot();
	}

	public Maybe<RouteWorkspace> observeSchedule(long scheduleId) {
		return this.scheduleRepository.queryById(scheduleId);
	}

	public boolean isOpen(long scheduleId) {
		// Blocks on the schedule query. A schedule counts as open when its status is OPEN or LATE.
		RouteWorkspace schedule = this.scheduleRepository.queryById(scheduleId).blockingGet();
		return schedule.getStatus().equals(RouteWorkspace.Status.OPEN) || schedule.getStatus().equals(RouteWorkspace.Status.LATE);
	}

	public boolean isEnabled() {
		// Reports the clean-after-download setting.
		return settings.isCleanAfterDownload();
	}

	public Observable<Boolean> observeConnected() {
		return bleService.observeConnection();
	}

	public Observable<String> observeStatus() {
		return bleService.statusStream();
	}

	/**
	 * A scheduled spot only stops acquisition and is never finished here. Because a scheduled call
	 * returns before the logging chain is built, finishSpot on that chain always receives false
	 * and therefore persists the spot.
	 */
	public Completable start(SpotData data, boolean isSchedule) {
		if (isSchedule) {
			return this.bleService.stopAcquire(data);
		}
		// Logging runs on the io scheduler. Errors are logged and still passed downstream. The
		// spot is finished only after logging completes successfully.
		return this.bleService.startDeviceLogging(data)
				.subscribeOn(Schedulers.io())
				.doOnError(Logger::log)
				.doOnComplete(() -> finishSpot(isSchedule, data));
	}

	public boolean hasData(SpotData profile) {
		// The answer depends on whether the roles of the spot category's owner allow content
		// editing.
		return RoleChecks.canEditContent(profile.getCategory().getOwner().getRoles());
	}

	public Single<MeasurementResult> measure(SpotData data, Function<ScannedDynalogger, Completable> mapper,
	                                      boolean force, boolean connected) {
		// The loaded pair passes unchanged through the device action, and results are then moved
		// to the main thread. Building the MeasurementResult and everything downstream of it
		// therefore runs there.
		return this.bleService.loadData(data, force, connected)
				.flatMapSingle((pair) -> connectToDevice(mapper, pair))
				.observeOn(MainScheduler.mainThread())
				.map(MeasurementResult::new);
	}
}
