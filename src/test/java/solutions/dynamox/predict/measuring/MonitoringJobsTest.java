/*
 * Exercises spot monitoring through MeasuringInteractor and the DynaBleController from
 * ScanServiceFactory, against StandInSensor and a small local database. setUp grants the Bluetooth
 * permissions, installs the sensor, and stores one spot whose description and code are the
 * sensor's name and address. pump advances the main looper, which drives the sensor, while waiting
 * briefly in real time for background work. Tests cover downloading a log, restarting logging,
 * splitting a cycle's measurements, reading live values, auto ranging, and finding or missing a
 * sensor by scan.
 */
package solutions.dynamox.predict.measuring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.util.Pair;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.machine.MachineEntity2;
import app.roles.Role;
import app.workspace.WorkspaceEntity;
import dyna.signal.Axis;
import dyna.signal.CycleResult;
import io.reactivex.Completable;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.requery.android.sqlite.DatabaseSource;
import io.requery.meta.EntityModelBuilder;
import io.requery.reactivex.ReactiveEntityStore;
import io.requery.reactivex.ReactiveSupport;
import io.requery.sql.EntityDataStore;
import measurement.Measurement;
import solutions.dynamox.predict.ble.AxisSelection;
import solutions.dynamox.predict.ble.DynaBleController;
import solutions.dynamox.predict.ble.ScanServiceFactory;
import solutions.dynamox.predict.limits.EnableLevel;
import solutions.dynamox.predict.limits.SensorLimit;
import solutions.dynamox.predict.limits.SensorType;
import solutions.dynamox.predict.log.LogMeasurementEntity;
import solutions.dynamox.predict.log.LogRepositoryImpl;
import solutions.dynamox.predict.log.SpotLog;
import solutions.dynamox.predict.spot.ActiveAxis;
import solutions.dynamox.predict.spot.AxisValues;
import solutions.dynamox.predict.spot.DynamicRange;
import solutions.dynamox.predict.spot.FirmwareModel;
import solutions.dynamox.predict.spot.SpotData;
import solutions.dynamox.predict.spot.SpotEntity;
import solutions.dynamox.predict.spot.SpotRepositoryImpl;
import stubs.sensor.StandInSensor;

/**
 * Monitoring a spot through the app's interactor and BLE controller, against the stand-in sensor
 * and the local database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MonitoringJobsTest {

    private StandInSensor sensor;
    private ReactiveEntityStore<Object> store;
    private SpotRepositoryImpl spots;
    private DynaBleController controller;
    private MeasuringInteractor interactor;
    private SpotData spot;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Without these runtime grants the BLE code would not be allowed to scan or connect.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        sensor = new StandInSensor("DyP.30.0A1B2C", "00:11:22:33:44:55", "FW.00.2.12.5").install(app);
        // "monitoring.db" at version 1 with spot, log, log-measurement, machine, workspace and
        // role types.
        store = ReactiveSupport.toReactiveStore(new EntityDataStore<Object>(new DatabaseSource(app,
                new EntityModelBuilder("default").addType(SpotEntity.entityType).addType(SpotLog.TYPE)
                        .addType(LogMeasurementEntity.entityType)
                        .addType(MachineEntity2.machineType).addType(WorkspaceEntity.WORKSPACE_TYPE).addType(Role.ROLE).build(),
                "monitoring.db", 1).getConfiguration()));
        spots = new SpotRepositoryImpl(store);
        // The controller is built from suppliers, so it shares this store's spot and log
        // repositories; the last supplier returns null.
        controller = new ScanServiceFactory(() -> app, () -> spots, () -> new LogRepositoryImpl(store), () -> null).get();
        // Only the controller and spot repository are given; the tests call only measure and start
        // on the interactor.
        interactor = new MeasuringInteractor(controller, spots, null, null, null, null);
        // The spot is saved first, so the interactor and controller work on a stored spot with an
        // id.
        spot = spots.upsert(newSpot()).blockingGet();
    }

    /**
     * Description and code are the sensor's name and MAC. The velocity limits of 4.5 and 7.1 at
     * the 16G range are what the restart test expects written to the sensor.
     */
    private SpotData newSpot() {
        SpotEntity s = new SpotEntity();
        s.setName("Motor bearing");
        s.setDescription(sensor.name);
        s.setCode(sensor.mac);
        s.setRule(FirmwareModel.DEFAULT);
        s.setKind(DynamicRange.RANGE_16G);
        s.setPosition(10);
        s.setPeriod(SpotData.SpotPeriod.SECOND);
        s.setLocked(true);
        s.setMuted(false);
        s.setMode(ActiveAxis.XYZ);
        s.setDevice(AxisSelection.All);
        s.setEnabled(true);
        s.setLimits(new SensorLimit(SensorType.VELOCITY, 0, 4.5f, 0, 7.1f, 1, AxisSelection.All, EnableLevel.A1A2));
        return s;
    }

    /** Runs the main looper (the sensor's clock) while the app's background work runs in real time. */
    private static <T> TestObserver<T> pump(TestObserver<T> observer, int seconds) {
        // Each round moves the looper 250 ms and then waits up to 20 ms for the observer, so 60
        // seconds means at most 240 rounds; it returns even if the stream has not ended.
        for (int i = 0; i < seconds * 4 && !observer.isTerminated(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(250, TimeUnit.MILLISECONDS);
            try {
                observer.await(20, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return observer;
    }

    private static <T> List<T> run(TestObserver<T> observer) {
        // Fails on any error and returns whatever values arrived within 60 looper seconds.
        return pump(observer, 60).assertNoErrors().values();
    }

    private void logFor(int records) {
        // Puts the sensor in the logging state, with an interval count of 10 and a start time 10 ×
        // records before its clock; 25 records puts it 250 back.
        sensor.state = 1;
        sensor.intervalCount = 10;
        sensor.initUtc = sensor.utc - 10L * records;
    }

    @Test
    public void monitoringASpotDownloadsAndStoresItsLog() {
        logFor(25);
        // The scan callback completes at once, and the first result is the downloaded log.
        MeasurementResult result = run(interactor.measure(spot, scanned -> Completable.complete(), false, false).test()).get(0);
        assertEquals(25, result.getTemperatures().size());
        // 75 velocities are 25 records × 3 axes.
        assertEquals(75, result.getVelocities().size());
        assertEquals(StandInSensor.temperature(3), result.getTemperatures().get(3).getValue(), 0.01);

        assertEquals(1, (int) store.count(SpotLog.class).get().value());
        // One log is stored with 100 measurements: 25 temperatures plus 75 velocities.
        assertEquals(100, (int) store.count(LogMeasurementEntity.class).get().value());
    }

    @Test
    public void restartingLoggingClearsTheSensorAndWritesTheSpotConfigurationAndLimits() {
        logFor(25);
        // The scan callback restarts logging through interactor.start, so the log is read and the
        // sensor is then reconfigured.
        run(interactor.measure(spot, scanned -> interactor.start(spot, false), false, false).test());
        assertEquals(1, sensor.state);
        // The sensor must be logging again, with no records left from before.
        assertEquals(0, sensor.records());
        assertEquals(5, sensor.sensorType);
        assertEquals(10, sensor.intervalCount);
        // The alert slots must hold the velocity encodings of the spot's 4.5 and 7.1 limits at
        // range 16, and alert[1] must be 3.
        assertEquals(SensorLimit.encodeVelocity(4.5f, 16, false), sensor.alert[2]);
        assertEquals(SensorLimit.encodeVelocity(7.1f, 16, false), sensor.alert[4]);
        assertEquals(3, sensor.alert[1]);
        // start leaves the spot object it was given disabled.
        assertFalse(spot.isEnabled());
    }

    @Test
    public void aCycleWithAHumidityReadingKeepsItsTemperatureAndDropsTheHumidity() {
        // Built straight from an OK cycle holding one temperature and one humidity, with no sensor
        // involved.
        MeasurementResult result = new MeasurementResult(Pair.create(CycleResult.OK,
                Arrays.asList(Measurement.temperature(31.5), Measurement.humidity(40))));
        assertEquals(1, result.getTemperatures().size());
        assertTrue(result.getVelocities().isEmpty() && result.getAccelerations().isEmpty());
    }

    @Test
    public void infoTabReadsLiveValues() {
        List<Measurement> live = run(controller.loadChartData(spot, true).test());
        // The live read returns 7 measurements; index 3 is expected on axis Z with the sensor's
        // snapshot velocity 2.
        assertEquals(7, live.size());
        assertEquals(StandInSensor.snapshotVelocity(2), live.get(3).getValue(), 1e-9);
        assertEquals(Axis.Z, live.get(3).getAxis());
    }

    @Test
    public void autoRangePicksTheRangeOfTheStrongestAxis() {
        // connectSpot's first AxisValues must put X at 2G and the largest axis at 8G.
        AxisValues ranges = run(controller.connectSpot(sensor.name, sensor.mac, 3000, 0, Axis.All).test()).get(0);
        assertEquals(DynamicRange.RANGE_2G, ranges.getX());
        assertEquals(DynamicRange.RANGE_8G, ranges.max());
    }

    @Test
    public void aSpotWithoutAddressIsFoundByScanningAndAMissingOneTimesOut() {
        // An empty code makes the controller find the sensor by scanning for its name, and then
        // store the MAC it found on the spot.
        spot.setCode("");
        logFor(2);
        run(controller.loadData(spot, false, false).test());
        assertEquals(sensor.mac, spot.getCode());

        // Disconnects before the second load so it starts without a connection, now for a name no
        // sensor has.
        controller.disconnect();
        spot.setDescription("DyP.30.FFFFFF");
        spot.setCode("");
        TestScheduler clock = new TestScheduler();
        // Replacing the computation scheduler with a TestScheduler lets the scan timeout be
        // reached by advancing virtual time instead of waiting.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            TestObserver<?> missing = pump(controller.loadData(spot, false, false).test(), 1);
            // Ten virtual seconds must be enough for the timeout to fire as a TimeoutException.
            clock.advanceTimeBy(10, TimeUnit.SECONDS);
            assertTrue(missing.errors().get(0) instanceof TimeoutException);
        } finally {
            // Resetting in finally returns the real schedulers even if the assertion fails, so
            // later tests are not left on the TestScheduler.
            RxJavaPlugins.reset();
        }
    }
}
