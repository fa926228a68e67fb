package solutions.dynamox.predict.measuring;

import android.util.Pair;

import io.reactivex.a0_2;
import io.reactivex.b_2;
import io.reactivex.j_2;
import io.reactivex.n_2;
import io.reactivex.w_2;

import java.util.Date;

import app.answer.RouteWorkspace;
import app.assessment.ProfileService;
import app.assessment.RecordService;
import app.assessment.ScheduleService;
import app.roles.RoleChecks;
import app.scheduler.MainScheduler;
import settings.PredictPreferences;

import analytics.Logger;

import mapping.Mapper;

import solutions.dynamox.ble.dynaApi.DeviceInfo;
import solutions.dynamox.predict.ble.DynaBleController;
import solutions.dynamox.predict.ble.ScannedDynalogger;
import solutions.dynamox.predict.spot.SpotData;
import solutions.dynamox.predict.spot.SpotRepository;

/**
 * Coordinates spot measurement over the BLE controller with spot and schedule storage and
 * preferences.
 */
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
	private a0_2 connectToDevice(Mapper mapper, Pair data) throws Exception {
		return ((b_2) mapper.apply(bleService.currentSpot())).M(data);
	}

	public void disconnect() {
		this.bleService.disconnect();
	}

	/**
	 * Schedule runs leave the spot untouched. Ad-hoc runs disable it, stamp it with the current
	 * time, then save it.
	 */
	private void finishSpot(boolean isSchedule, SpotData spot) throws Exception {
		if (!isSchedule) {
			spot.setEnabled(false);
			spot.setTimestamp(new Date());
			spotRepository.saveSpot(spot).v().h();
		}
	}

	public SpotData getSpot(long id) {
		return spotRepository.findById(id).e();
	}

	public DeviceInfo getDevice() {
		return this.bleService.activeSpot();
	}

	public j_2<RouteWorkspace> observeSchedule(long scheduleId) {
		return this.scheduleRepository.findById(scheduleId);
	}

	/**
	 * Both OPEN and LATE count as open. Any other status is closed.
	 */
	public boolean isOpen(long scheduleId) {
		RouteWorkspace schedule = this.scheduleRepository.findById(scheduleId).e();
		return schedule.getStatus().equals(RouteWorkspace.Status.OPEN) || schedule.getStatus().equals(RouteWorkspace.Status.LATE);
	}

	public boolean isEnabled() {
		return settings.isCleanAfterDownload();
	}

	public n_2<Boolean> observeConnected() {
		return bleService.observeConnection();
	}

	public n_2<String> observeStatus() {
		return bleService.statusStream();
	}

	/**
	 * A schedule run only stops acquisition. An ad-hoc run starts device logging and chains
	 * finishSpot with isSchedule false, so that spot is disabled and saved.
	 */
	public b_2 start(SpotData data, boolean isSchedule) {
		if (isSchedule) {
			return this.bleService.stopAcquire(data);
		}
		return this.bleService.startDeviceLogging(data)
				.G(ma.a_2.c())
				.q(Logger::log)
				.o(() -> finishSpot(isSchedule, data));
	}

	/**
	 * Despite its name, this checks whether the spot category's role permissions allow editing
	 * content. It does not check stored data.
	 */
	public boolean hasData(SpotData profile) {
		return RoleChecks.canEditContent(profile.getCategory().getRole().getPermissions());
	}

	/**
	 * force and connected pass straight to loadData. Each emitted pair of cycle status and
	 * measurements becomes a MeasurementResult.
	 */
	public w_2<MeasurementResult> measure(SpotData data, Mapper<ScannedDynalogger, b_2> mapper,
	                                      boolean force, boolean connected) {
		return this.bleService.loadData(data, force, connected)
				.t((pair) -> connectToDevice(mapper, pair))
				.y(MainScheduler.mainThread())
				.x(MeasurementResult::new);
	}
}
