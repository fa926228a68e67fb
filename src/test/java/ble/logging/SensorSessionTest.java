/*
 * Runs the logger session's Bluetooth jobs against a StandInSensor installed into the Robolectric
 * app. setUp builds a ScannedDynalogger for the sensor and a LogSession from LogSessionFactory,
 * and each test calls connect before any other job. Reactive results are collected with
 * TestObserver and driven through run and await by advancing the main looper. The sensor's public
 * fields are set before a job, or read after it, to check what the session wrote.
 */
package ble.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Pair;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ble.BleException;
import ble.BleSession;
import dyna.signal.Axis;
import dyna.signal.CycleResult;
import dyna.signal.LoggerStatus;
import dyna.signal.SensorDataType;
import io.reactivex.observers.TestObserver;
import measurement.Measurement;
import solutions.dynamox.ble.dynaApi.AlertStatus;
import solutions.dynamox.ble.dynaApi.ErrorCode;
import solutions.dynamox.predict.ble.BleScanner;
import solutions.dynamox.predict.ble.ScannedDynalogger;
import stubs.sensor.StandInSensor;

/**
 * The sensor jobs through the app's own session (LogSession over DynaSession, DynaConnection and
 * BleCoreService) against the stand-in sensor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SensorSessionTest {

    private Application app;
    private StandInSensor sensor;
    private ScannedDynalogger device;
    private LogSession<ScannedDynalogger> session;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        sensor = new StandInSensor("DyP.30.0A1B2C", "00:11:22:33:44:55", "FW.00.2.12.5").install(app);
        device = new ScannedDynalogger(sensor.mac, sensor.name, -60);
        // The factory's Single is blocked on and cast to the LogSession type that the jobs below
        // are called on.
        session = (LogSession<ScannedDynalogger>) new LogSessionFactory(app).createSession(device).blockingGet();
    }

    /**
     * Advances the main looper 500 ms at a time, up to 200 times (100 s of looper time), until the
     * observer has a value or an error. It returns either way, so callers make their own asserts.
     */
    private static <T> TestObserver<T> run(TestObserver<T> observer) {
        for (int i = 0; i < 200 && observer.valueCount() == 0 && observer.errorCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        }
        return observer;
    }

    /**
     * Asserts that no error arrived and returns the first value; if no value arrived either,
     * get(0) throws and fails the test.
     */
    private static <T> T await(TestObserver<T> observer) {
        return run(observer).assertNoErrors().values().get(0);
    }

    /**
     * Only the active sensor and the interval are set, and every other LoggerStatus field keeps
     * its default.
     */
    private LoggerStatus logging(SensorDataType type, int interval) {
        LoggerStatus config = new LoggerStatus();
        config.activeSensor = type;
        config.intervalCount = interval;
        return config;
    }

    @Test
    public void scanFindsTheSensorByNameAndAddress() {
        shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        List<BluetoothDevice> found = new ArrayList<>();
        // Each device the scanner reports is collected, and after a second of looper time the
        // sensor must be the first one, with its name and address.
        BleScanner scanner = new BleScanner((d, rssi) -> found.add(d), app);
        assertTrue(scanner.startScan2());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(sensor.name, found.get(0).getName());
        assertEquals(sensor.mac, found.get(0).getAddress());
    }

    @Test
    public void connectsAndReadsStatusAndConfiguration() {
        sensor.state = 1;
        sensor.intervalCount = 30;
        // A log started 300 s before the sensor's clock at a 30 s interval covers 10 intervals,
        // which the asserts expect as a memoryTotalBytes of 10 * 5.
        sensor.initUtc = sensor.utc - 30 * 10;
        await(session.connect().test());
        LoggerStatus status = device.getMode().sensor;
        assertEquals(LoggerStatus.LoggerState.LOGGING, status.loggerState);
        assertEquals(30, status.intervalCount);
        assertEquals(10 * 5, status.memoryTotalBytes);
        assertEquals(80, status.battery);
        // The firmware string is read back without its FW. prefix.
        assertEquals("00.2.12.5", device.getMode().fwVersion.toString());
    }

    @Test
    public void writesAConfigurationAndReadsItBack() {
        await(session.connect().test());
        await(session.applyConfigAndStartLog(logging(SensorDataType.TempAcc, 15)).test());
        // Reconnecting rereads the configuration, so the asserts check what the sensor holds
        // rather than what was sent; state 1 is the same value the connect test reads as LOGGING.
        await(session.reconnect().test());
        assertEquals(SensorDataType.TempAcc, device.getMode().sensor.activeSensor);
        assertEquals(15, device.getMode().sensor.intervalCount);
        assertEquals(1, sensor.state);
        assertTrue(device.isEnabled());
    }

    @Test
    public void startsLoggingThenDownloadsAndDecodesTheLoggedSamples() {
        await(session.connect().test());
        await(session.applyConfigAndStartLog(logging(SensorDataType.TempVel, 10)).test());
        // 400 s at a 10 s interval is 40 intervals, and the log comes back as 4 measurements per
        // interval, so 40 * 4 = 160.
        sensor.elapse(10 * 40);
        // Progress is subscribed before the download starts; its third value, (3, 3), shows the
        // last of three pages read.
        TestObserver<Pair<Integer, Integer>> pages = session.observeProgress().test();
        Pair<CycleResult, List<Measurement>> log = await(session.readSummary().test());
        assertEquals(CycleResult.OK, log.first);
        assertEquals(40 * 4, log.second.size());
        assertEquals(Pair.create(3, 3), pages.values().get(2));
        // Index 7 * 4 is interval 7's temperature, stamped 7 * 10 s after the log start, and the
        // next index is that interval's first velocity sample.
        Measurement temperature = log.second.get(7 * 4);
        assertEquals(StandInSensor.temperature(7), temperature.getValue(), 0.01);
        assertEquals(sensor.initUtc + 7 * 10, temperature.getUtc());
        Measurement velocity = log.second.get(7 * 4 + 1);
        // the firmware's axes are rotated (X logged by the sensor is read back as Z)
        assertEquals(Axis.Z, velocity.getAxis());
        // The expected value applies the same conversion to the sensor's raw sample, and the delta
        // only absorbs floating-point error.
        assertEquals(16 * StandInSensor.velocityRaw(7, 0) / 128.0 * 9.81 / 2048 * 1000, velocity.getValue(), 1e-6);
    }

    @Test
    public void aSensorHoldingNoLogGivesAnEmptyOne() {
        await(session.connect().test());
        // With nothing logged, the download still succeeds and returns an empty list.
        assertTrue(await(session.readSummary().test()).second.isEmpty());
    }

    @Test
    public void writesAlertLimitsAndReadsThemBack() {
        await(session.connect().test());
        // The alert limits are written and read back, and the sensor's own alert array is also
        // checked at index 2.
        AlertStatus alert = await(session.readDetails(LoggerStatus.SensorType.Velocity, AlertStatus.AlertEnable.A1A2,
                Axis.All, 10, 20, 30, 40, 1).test());
        assertEquals(LoggerStatus.SensorType.Velocity, alert.sensorType);
        assertEquals(AlertStatus.AlertEnable.A1A2, alert.enable);
        assertEquals(10, alert.a1Min);
        assertEquals(20, alert.a1Max);
        assertEquals(40, alert.a2Max);
        assertEquals(20, sensor.alert[2]);
    }

    @Test
    public void readsLiveValues() {
        await(session.connect().test());
        TestObserver<Measurement> velocity = run(session.readStatus(LoggerStatus.SensorType.Velocity).test());
        // run stops at the first value, so the looper is idled once more to deliver the rest
        // before the three values are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, velocity.valueCount());
        assertEquals(StandInSensor.snapshotVelocity(1), velocity.values().get(1).getValue(), 1e-9);
        Measurement temperature = await(session.readStatus(LoggerStatus.SensorType.Temperature).test());
        assertEquals(StandInSensor.temperature(0), temperature.getValue(), 0.01);
    }

    @Test
    public void measuresTheDynamicRangeOfEachAxis() {
        await(session.connect().test());
        // The range is measured for each axis and returned as one list for all axes.
        assertEquals(Arrays.asList(2, 4, 8), await(session.readIndexes(1, 0, 16, Axis.All).test()));
    }

    @Test
    public void capturesAndDownloadsASpectrum() {
        await(session.connect().test());
        // The capture comes back as 1024 FFT measurements and leaves the sensor in state 2.
        Pair<CycleResult, List<Measurement>> capture = await(session.readRecords(Axis.X, 5, 16, 1).test());
        assertEquals(1024, capture.second.size());
        assertEquals(LoggerStatus.MeasureMode.fft, capture.second.get(0).getMode());
        assertEquals(2, sensor.state);
    }

    @Test
    public void aSilentSensorFailsTheCommandAfterItsRetries() {
        await(session.connect().test());
        // With the sensor ignoring commands, the snapshot must fail with the timeout code after
        // exactly three sends, counted from before the job.
        sensor.silent = true;
        int before = sensor.commandsSeen();
        TestObserver<Measurement> snapshot = run(session.readStatus(LoggerStatus.SensorType.Temperature).test());
        assertEquals(ErrorCode.ERROR_TIME_OUT_COMMAND_SNAP_SHOT, ((BleException) snapshot.errors().get(0)).getStatus());
        assertEquals(3, sensor.commandsSeen() - before);
    }
}
