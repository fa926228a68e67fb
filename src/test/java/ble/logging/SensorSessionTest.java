package ble.logging;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import ble.BleSession;
import dyna.signal.LoggerStatus;
import io.reactivex.observers.TestObserver;
import solutions.dynamox.predict.ble.ScannedDynalogger;
import stubs.sensor.StandInSensor;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SensorSessionTest {

    private StandInSensor sensor;
    private ScannedDynalogger device;
    private BleSession<ScannedDynalogger> session;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        sensor = new StandInSensor("DyP.00.0A1B2C", "00:11:22:33:44:55", "FW.00.2.12.5").install(app);
        device = new ScannedDynalogger(sensor.mac, sensor.name, -60);
        session = new LogSessionFactory(app).createSession(device).blockingGet();
    }

    private <T> T await(TestObserver<T> observer) {
        for (int i = 0; i < 200 && observer.valueCount() == 0 && observer.errorCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        observer.assertNoErrors();
        return observer.values().get(0);
    }

    @Test
    public void connectsAndReadsStatusAndConfiguration() {
        sensor.state = 1;
        sensor.intervalCount = 30;
        sensor.initUtc = sensor.utc - 30 * 10;
        await(session.connect().test());
        await(session.reconnect().test());
        LoggerStatus status = device.getMode().sensor;
        assertEquals(LoggerStatus.LoggerState.LOGGING, status.loggerState);
        assertEquals(30, status.intervalCount);
        assertEquals(10 * 5, status.memoryTotalBytes);
        assertEquals("2.12.5", device.getMode().fwVersion.toString().substring(3));
    }

    @Test
    public void startsLoggingThenDownloadsAndDecodesTheLoggedSamples() {
        await(session.connect().test());
        LoggerStatus config = new LoggerStatus();
        config.activeSensor = dyna.signal.SensorDataType.TempVel;
        config.intervalCount = 10;
        await(((LogSession<ScannedDynalogger>) session).applyConfigAndStartLog(config).test());
        sensor.elapse(10 * 40);
        android.util.Pair<dyna.signal.CycleResult, java.util.List<measurement.Measurement>> log = await(session.readSummary().test());
        assertEquals(dyna.signal.CycleResult.OK, log.first);
        assertEquals(40 * 4, log.second.size());
        assertEquals(StandInSensor.temperature(7), log.second.get(7 * 4).getValue(), 0.01);
    }

    @Test
    public void writesAlertLimitsAndReadsThemBack() {
        await(session.connect().test());
        solutions.dynamox.ble.dynaApi.AlertStatus alert = await(session.readDetails(LoggerStatus.SensorType.Velocity,
                solutions.dynamox.ble.dynaApi.AlertStatus.AlertEnable.values()[1], dyna.signal.Axis.All, 10, 20, 30, 40, 1).test());
        assertEquals(20, alert.a1Max);
        assertEquals(40, alert.a2Max);
        assertEquals(LoggerStatus.SensorType.Velocity, alert.sensorType);
    }

    @Test
    public void snapshotAutoRangeAndCapture() {
        await(session.connect().test());
        TestObserver<measurement.Measurement> live = session.readStatus(LoggerStatus.SensorType.Velocity).test();
        await(live);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, live.valueCount());
        assertEquals(java.util.Arrays.asList(2, 4, 8), await(session.readIndexes(1, 0, 16, dyna.signal.Axis.All).test()));
        android.util.Pair<dyna.signal.CycleResult, java.util.List<measurement.Measurement>> spectrum =
                await(session.readRecords(dyna.signal.Axis.X, 5, 16, 1).test());
        assertEquals(1024, spectrum.second.size());
    }
}
