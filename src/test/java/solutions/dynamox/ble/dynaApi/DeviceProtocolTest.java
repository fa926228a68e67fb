/*
 * Checks the sensor's byte protocol through its public builders and parsers: commands built by
 * DeviceCommands for a given firmware, status and alert replies parsed back, FwVersion parsing and
 * ordering, FwCapabilities gates, and CycleDecoder's decoding of a downloaded log. The three
 * firmware constants drive every firmware-dependent case, so each test builds or parses with one
 * of them and checks the byte layout it expects. Replies are filled by hand, with 32-bit numbers
 * written by putLittleEndian, so each assertion ties one offset to one field.
 */
package solutions.dynamox.ble.dynaApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import dyna.signal.Axis;
import dyna.signal.CycleDecoder;
import dyna.signal.CycleResult;
import dyna.signal.LoggerStatus;
import dyna.signal.SensorDataType;
import measurement.Measurement;

/** The sensor protocol as the app uses it: commands out, replies in, firmware rules, log decoding. */
public class DeviceProtocolTest {

    /**
     * A firmware the tests expect to select axes (hasAxisSelection is true), so start-logging and
     * set-alert frames gain a leading axis byte.
     */
    private static final FwVersion BASE_3_1 = FwVersion.parse("FW.00.3.1.0");
    /**
     * Has extended status but no axis selection: its status replies use the 19-byte layout and its
     * commands carry no axis byte.
     */
    private static final FwVersion BASE_2_12 = FwVersion.parse("FW.00.2.12.3");
    /**
     * Has neither capability: status uses the 18-byte layout and parseRawValue reads a different
     * byte order.
     */
    private static final FwVersion LEGACY_1_2 = FwVersion.parse("1.2.0");

    @Test
    public void startLoggingCommandCarriesTheAxisByteOnlyWhereTheFirmwareSelectsAxes() {
        // The same arguments are built twice, once per firmware, so the only difference between
        // the two frames is the axis byte.
        byte[] withAxis = DeviceCommands.buildStartLoggingCommand(DynaSession.Command.START_LOGGING_CMD,
                SensorDataType.TempVel, 40, 2, LoggerStatus.IntervalUnit.Minutes, 10, ActiveAxis.ACTIVE_XZ, BASE_3_1);
        // Eleven bytes: the axis first and the command code last; the argument 10 sits at index 1
        // and the argument 40 at index 2.
        assertEquals(11, withAxis.length);
        assertEquals(ActiveAxis.ACTIVE_XZ.getValue(), withAxis[0]);
        assertEquals(10, withAxis[1]);
        assertEquals(40, withAxis[2]);
        assertEquals(LoggerStatus.IntervalUnit.Minutes.value, withAxis[8]);
        assertEquals(SensorDataType.TempVel.value, withAxis[9]);
        assertEquals(DynaSession.Command.START_LOGGING_CMD.getValue(), withAxis[10]);

        byte[] withoutAxis = DeviceCommands.buildStartLoggingCommand(DynaSession.Command.START_LOGGING_CMD,
                SensorDataType.TempVel, 40, 2, LoggerStatus.IntervalUnit.Minutes, 10, ActiveAxis.ACTIVE_XZ, BASE_2_12);
        // Without axis selection the frame is one byte shorter and every field moves down by one:
        // 10 is now first and the command code sits at index 9.
        assertEquals(10, withoutAxis.length);
        assertEquals(10, withoutAxis[0]);
        assertEquals(DynaSession.Command.START_LOGGING_CMD, DynaSession.Command.fromValue(withoutAxis[9]));
    }

    @Test
    public void commandBuildersRefuseAnotherCommand() {
        // A builder handed a command other than its own returns null instead of a frame; the PIN
        // builder also returns null for "short" even with its own command, so it checks the PIN as
        // well.
        assertEquals(null, DeviceCommands.buildGetStatusCommand(DynaSession.Command.PING_CMD));
        assertEquals(null, DeviceCommands.buildValidatePinCommand(DynaSession.Command.VALIDATE_PIN_CMD, "short"));
        // Stop logging has no payload: the frame is the command code alone.
        assertArrayEquals(new byte[]{DynaSession.Command.STOP_LOGGING_CMD.getValue()},
                DeviceCommands.buildStopLoggingCommand(DynaSession.Command.STOP_LOGGING_CMD));
    }

    @Test
    public void legacyStatusReplyOfEighteenBytesIsParsed() {
        // Eighteen bytes is the layout the legacy firmware answers with; the offsets below follow
        // it.
        byte[] reply = new byte[18];
        reply[0] = 1;                                    // logging
        reply[1] = SensorDataType.Temperature.value;
        reply[2] = LoggerStatus.IntervalUnit.Minutes.value;
        reply[3] = 5;
        // In this layout the current time comes before the init time; the assertions below check
        // the two are not swapped.
        putLittleEndian(reply, 4, 1_700_000_100L);       // current utc
        putLittleEndian(reply, 8, 1_700_000_000L);       // init utc
        // Memory used is a 16-bit little-endian word at 12..13; 0x20 gives limit 32 and 2
        // segments, matching 256 bytes giving 16 segments in the next test, one segment per 16
        // bytes.
        reply[12] = 0x20;                                // 32 bytes used
        reply[14] = 80;                                  // battery
        reply[16] = 1;                                   // temperature/humidity mode
        reply[17] = 0x10;                                // scale

        // The parsed values land in info.sensor, the LoggerStatus the assertions read.
        DeviceInfo info = DeviceCommands.parseStatus(reply, LEGACY_1_2);

        LoggerStatus status = info.sensor;
        assertEquals(LoggerStatus.LoggerState.LOGGING, status.loggerState);
        assertEquals(SensorDataType.Temperature, status.activeSensor);
        assertEquals(5, status.intervalCount);
        assertEquals(1_700_000_000L, status.initUtc);
        assertEquals(1_700_000_100L, status.currentUtc);
        assertEquals(32, status.limit);
        assertEquals(2, status.segments);
        assertEquals(80, status.battery);
        assertEquals(1, status.tempHumidityMode);
        assertEquals(0x10, status.scale);
    }

    @Test
    public void extendedStatusReadsStateBatteryAndShockWindow() {
        // Nineteen bytes: state at 0, init time at 2..5, memory used at 10..11, raw battery at
        // 12..13, sensor at 14, interval unit at 15, count at 16 and axis at 18.
        byte[] logging = new byte[19];
        logging[0] = LoggerStatus.LoggerState.LOGGING.value;
        putLittleEndian(logging, 2, 1_700_000_000L);
        // 0x01 is the high byte of the used-memory word at 10..11, so 256 bytes are used, which
        // the test expects to read as 16 segments.
        logging[11] = 0x01;                              // 256 bytes used
        logging[13] = (byte) 0x80;                       // raw battery 32768
        logging[14] = SensorDataType.TempVel.value;
        logging[15] = LoggerStatus.IntervalUnit.Seconds.value;
        logging[16] = 30;
        logging[18] = (byte) ActiveAxis.ACTIVE_XY.getValue();
        LoggerStatus status = DeviceCommands.parseStatus(logging, BASE_2_12).sensor;
        assertEquals(LoggerStatus.LoggerState.LOGGING, status.loggerState);
        assertEquals(256, status.limit);
        assertEquals(16, status.segments);
        assertEquals(SensorDataType.TempVel, status.activeSensor);
        assertEquals(30, status.intervalCount);
        assertEquals(ActiveAxis.ACTIVE_XY, status.asyncAxis);
        assertEquals(1_700_000_000L, status.initUtc);

        // While shocking, the same offsets mean something else: byte 14 is the axis (2 gives
        // Axis.Y) and byte 17 is the window.
        byte[] shock = new byte[19];
        shock[0] = LoggerStatus.LoggerState.SHOCKING.value;
        shock[14] = 2;
        shock[17] = 25;
        LoggerStatus shocking = DeviceCommands.parseStatus(shock, BASE_2_12).sensor;
        assertEquals(Axis.Y, shocking.axis);
        assertEquals(25, shocking.window);
    }

    @Test
    public void alertStatusReplyMatchesTheSetAlertCommand() {
        // The four limits 10, 200, 20, 100 come back as a2Min, a2Max, a1Min and a1Max, so the
        // builder's arguments run from the second alert's minimum to the first alert's maximum.
        byte[] command = DeviceCommands.buildSetAlertCommand(DynaSession.Command.SET_ALERT_CMD, LoggerStatus.SensorType.Velocity,
                AlertStatus.AlertEnable.getEnableFromInt(3), 10, 200, 20, 100, 1, Axis.Z, BASE_3_1);
        assertEquals(9, command.length);
        assertEquals(Axis.Z.value, command[0]);
        assertEquals(2, command[7]);

        // The 17-byte reply holds the sensor-type code at 0, the enable value copied from command
        // byte 6 at 1, the four limits copied from command bytes 2..5 at 2..5, and the axis at 16;
        // reply[0] = 2 must parse as Velocity.
        byte[] reply = new byte[17];
        reply[0] = 2;
        reply[1] = command[6];
        reply[2] = command[2];
        reply[3] = command[3];
        reply[4] = command[4];
        reply[5] = command[5];
        reply[16] = (byte) Axis.Z.value;
        AlertStatus alert = DeviceCommands.parseAlertStatus(reply);
        assertEquals(LoggerStatus.SensorType.Velocity, alert.sensorType);
        assertEquals(AlertStatus.AlertEnable.getEnableFromInt(3), alert.enable);
        assertEquals(100, alert.a1Max);
        assertEquals(20, alert.a1Min);
        assertEquals(200, alert.a2Max);
        assertEquals(10, alert.a2Min);
        assertEquals(Axis.Z, alert.alertAxis);
    }

    @Test
    public void firmwareVersionsAndCapabilities() {
        // The letter after the last number is split off as the suffix and marks the high-frequency
        // type; a string that matches no pattern still parses, as Legacy.
        FwVersion highFreq = FwVersion.parse("FW.30.2.15.3h");
        assertEquals(FwVersion.VersionType.HighFreq, highFreq.versionType);
        assertEquals("h", highFreq.suffix);
        // The minor number is compared before the patch, so 2.11.9 is older than 2.12.0 despite
        // its larger patch; the comparison is strict, so equal versions are not older.
        assertTrue(FwVersion.of(2, 11, 9).isOlderThan(FwVersion.of(2, 12, 0)));
        assertFalse(FwVersion.of(2, 12, 0).isOlderThan(FwVersion.of(2, 12, 0)));
        assertEquals(FwVersion.VersionType.Legacy, FwVersion.parse("not a version").versionType);

        // Scheduled acceleration depends on the build: the same prefix without the h and with
        // patch 0 does not support it.
        assertTrue(FwCapabilities.supportsScheduledAcc(highFreq));
        assertFalse(FwCapabilities.supportsScheduledAcc(FwVersion.parse("FW.30.2.15.0")));
        assertTrue(FwCapabilities.hasAxisSelection(BASE_3_1));
        assertFalse(FwCapabilities.hasAxisSelection(BASE_2_12));
        assertTrue(FwCapabilities.hasExtendedStatus(BASE_2_12));
        assertFalse(FwCapabilities.hasExtendedStatus(LEGACY_1_2));
        // freqRateVersion is 1 for the high-frequency build and 0 for the base one.
        assertEquals(1, FwCapabilities.freqRateVersion(highFreq));
        assertEquals(0, FwCapabilities.freqRateVersion(BASE_2_12));
    }

    @Test
    public void downloadedTemperatureLogDecodesOneValuePerInterval() {
        // A stopped logger's status, built by hand instead of parsed, with one-minute intervals
        // that start at the init time.
        LoggerStatus status = new LoggerStatus();
        status.loggerState = LoggerStatus.LoggerState.STOPPED;
        status.activeSensor = SensorDataType.Temperature;
        status.samplingInterval = LoggerStatus.IntervalUnit.Minutes;
        status.intervalCount = 1;
        status.initUtc = 1_700_000_000L;
        DeviceInfo info = new DeviceInfo(status);
        info.fwVersion = BASE_2_12;

        List<Byte> log = new ArrayList<>();
        // Each raw reading is added low byte first.
        for (int raw : new int[]{26214, 26300, 26400}) {   // about 26 °C each, 16 bits little-endian
            log.add((byte) (raw & 0xFF));
            log.add((byte) (raw >> 8));
        }
        // This byte lies past the 6 bytes of memory set just below, so the decoder has to stop
        // before it and yields no fourth value.
        log.add((byte) 0x55);                             // a partial record past the memory used
        status.memoryTotalBytes = 6;

        Pair<CycleResult, List<Measurement>> decoded = CycleDecoder.decodeCycles(log, info);

        assertEquals(CycleResult.OK, decoded.first);
        assertEquals(3, decoded.second.size());
        Measurement first = decoded.second.get(0);
        assertEquals(LoggerStatus.SensorType.Temperature, first.getType());
        // Raw to degrees Celsius is raw / 65536 * 165 - 40: 26214 gives 0.39999 * 165 - 40, about
        // 26.0.
        assertEquals(26214 / 65536.0 * 165 - 40, first.getValue(), 1e-9);
        assertEquals(1_700_000_000L, first.getUtc());
        // Timestamps step by one interval each: the third value is the init time plus 2 x 60 s.
        assertEquals(1_700_000_120L, decoded.second.get(2).getUtc());
    }

    @Test
    public void rawValuesKeepTheirLowBytesAboveOneHundredTwentySeven() {
        // 16-bit value 0x3290 (low byte 0x90), then 24-bit 0x0182F0, selected by the width byte.
        assertEquals(0x3290, FwCapabilities.parseRawValue(new byte[]{(byte) 0x90, 0x32, 0, 0, 0}, BASE_2_12));
        // Here index 3 holds 2, so three bytes are read; 0xF0 and 0x82 are above 127 and must not
        // sign-extend into the higher bytes.
        assertEquals(0x0182F0, FwCapabilities.parseRawValue(new byte[]{(byte) 0xF0, (byte) 0x82, 0x01, 2, 0}, BASE_2_12));
        // Legacy firmware reads the value from bytes 1..2, high byte first: 0x32, then 0xF0.
        assertEquals(0x32F0, FwCapabilities.parseRawValue(new byte[]{0, 0x32, (byte) 0xF0, 0, 0}, LEGACY_1_2));
    }

    /**
     * Writes the low 32 bits of value at offset..offset+3, least significant byte first, as the
     * reply layouts expect; any higher bits are dropped.
     */
    private static void putLittleEndian(byte[] target, int offset, long value) {
        for (int i = 0; i < 4; i++) {
            target[offset + i] = (byte) (value >> (8 * i));
        }
    }
}
