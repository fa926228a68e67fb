/*
 * Builds the byte commands sent to the device and decodes its status and alert replies, choosing
 * byte layouts by firmware version through FwCapabilities. Every builder checks that the given
 * DynaSession.Command is its own command and returns null otherwise, and each array it returns
 * ends with the command code byte after the arguments. Several builders embed the current time as
 * four bytes: the low 32 bits of the epoch seconds taken from an 8-byte big-endian ByteBuffer. The
 * parsers read fixed offsets, joining 16-bit values low byte first. parseStatus and parseFftStatus
 * both hand extended-format firmware to parseExtendedStatus before wrapping the result in
 * DeviceInfo.
 */
package solutions.dynamox.ble.dynaApi;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;

import dyna.signal.AccelConfig;
import dyna.signal.Axis;
import dyna.signal.LoggerStatus;
import dyna.signal.SensorDataType;
import logging.Logger;

public class DeviceCommands {
    /**
     * Picks one of three layouts by firmware. With hasAcquireDuration it sends 10 bytes: duration,
     * range high and low, UTC seconds, frequency index, axis and command. With only
     * supportsHighFreqAdjust it sends the same layout with duration fixed at 0. Otherwise it sends
     * 7 bytes with no duration or range. Only the low 8 bits of duration and freqIdx and 16 bits
     * of range are sent, e.g. range 1000 (0x03E8) becomes 0x03, 0xE8.
     */
    public static byte[] buildAcquireCommand(DynaSession.Command cmd, Axis axis, int freqIdx, FwVersion fwVersion, int duration, long range) {
        if (cmd == DynaSession.Command.ACC_ACQUIRE_CMD) {
            if (FwCapabilities.hasAcquireDuration(fwVersion)) {
                long utcTimestamp = System.currentTimeMillis() / 1000;
                // utc[4..7] are the low four bytes of the big-endian long, most significant first,
                // so 0x12345678 seconds is sent as 12 34 56 78.
                byte[] utc = ByteBuffer.allocate(8).putLong(utcTimestamp).array();
                return new byte[]{(byte) duration, (byte) (range >> 8), (byte) (range & 0xFF), utc[4], utc[5], utc[6], utc[7], (byte) (freqIdx & 0xFF), (byte) axis.value, cmd.getValue()};
            } else if (FwCapabilities.supportsHighFreqAdjust(fwVersion)) {
                long utcTimestamp = System.currentTimeMillis() / 1000;
                byte[] utc = ByteBuffer.allocate(8).putLong(utcTimestamp).array();
                return new byte[]{0x00, (byte) (range >> 8), (byte) (range & 0xFF), utc[4], utc[5], utc[6], utc[7], (byte) (freqIdx & 0xFF), (byte) axis.value, cmd.getValue()};
            } else {
                long utcTimestamp = System.currentTimeMillis() / 1000;
                byte[] utc = ByteBuffer.allocate(8).putLong(utcTimestamp).array();
                return new byte[]{utc[4], utc[5], utc[6], utc[7], (byte) (freqIdx & 0xFF), (byte) axis.value, cmd.getValue()};
            }
        }
        return null;
    }

    public static byte[] buildGetAlertCommand(DynaSession.Command cmd) {
        if (cmd == DynaSession.Command.GET_ALERT_CMD)
            return new byte[]{cmd.getValue()};
        return null;
    }

    public static byte[] buildGetAutoRangeCommand(DynaSession.Command cmd, Axis axis, int duration, FwVersion fwVersion, int freqIdx, long range) {
        if (cmd == DynaSession.Command.GET_AUTO_RANGE_CMD)
            return new byte[]{(byte) axis.value, (byte) freqIdx, (byte) duration, (byte) (range >> 8), (byte) (range & 0xFF), cmd.getValue()};
        return null;
    }

    /**
     * Sequence 0x0102 is sent as 01 02 when the firmware has big-endian download and as 02 01
     * otherwise; bits above 16 are dropped.
     */
    public static byte[] buildDownloadCommand(DynaSession.Command cmd, int sequence, FwVersion fwVersion) {
        if (cmd == DynaSession.Command.DOWNLOAD_CMD) {
            if (FwCapabilities.hasBigEndianDownload(fwVersion))
                return new byte[]{(byte) (sequence >> 8), (byte) (sequence & 0xFF), cmd.getValue()};
            else
                return new byte[]{(byte) (sequence & 0xFF), (byte) (sequence >> 8), cmd.getValue()};
        }
        return null;
    }

    /**
     * Also returns null when the firmware does not support scheduled acquisition. timestamp is
     * taken in milliseconds and divided down to seconds; its low four bytes lead the array,
     * followed by the same ten bytes as the duration form of buildAcquireCommand.
     */
    public static byte[] buildFftScheduledCommand(DynaSession.Command cmd, Axis axis, int freqIdx, FwVersion fwVersion, int duration, long range, long timestamp) {
        if (cmd == DynaSession.Command.FFT_SCHEDULED_CMD && FwCapabilities.supportsScheduledAcc(fwVersion)) {
            long utcTimestamp = System.currentTimeMillis() / 1000;
            timestamp = timestamp / 1000;
            byte[] utc = ByteBuffer.allocate(8).putLong(utcTimestamp).array();
            byte[] time = ByteBuffer.allocate(8).putLong(timestamp).array();
            return new byte[]{time[4], time[5], time[6], time[7], (byte) duration, (byte) (range >> 8), (byte) (range & 0xFF), utc[4], utc[5], utc[6], utc[7], (byte) (freqIdx & 0xFF), (byte) axis.value, cmd.getValue()};
        }
        return null;
    }

    public static byte[] buildFwVersionCommand(DynaSession.Command cmd) {
        if (cmd == DynaSession.Command.FW_VER_CMD)
            return new byte[]{cmd.getValue()};
        return null;
    }

    public static byte[] buildIsLockedCommand(DynaSession.Command cmd) {
        if (cmd == DynaSession.Command.IS_LOCKED_CMD)
            return new byte[]{cmd.getValue()};
        return null;
    }

    public static byte[] buildPingCommand(DynaSession.Command cmd) {
        if (cmd == DynaSession.Command.PING_CMD)
            return new byte[]{cmd.getValue()};
        return null;
    }

    /**
     * Accepts only a 16-character pin and sends its getBytes() encoding followed by the command
     * byte, which is 17 bytes when each char encodes to one byte.
     */
    public static byte[] buildSetPinCommand(DynaSession.Command cmd, String pin) {
        if (cmd == DynaSession.Command.SET_PIN_CMD && pin.length() == 16) {
            byte[] bts = pin.getBytes();
            byte[] cmdBts = new byte[]{cmd.getValue()};
            byte[] merged = new byte[bts.length + cmdBts.length];
            System.arraycopy(bts, 0, merged, 0, bts.length);
            System.arraycopy(cmdBts, 0, merged, bts.length, cmdBts.length);
            return merged;
        }
        return null;
    }

    public static byte[] buildSnapshotCommand(DynaSession.Command cmd, LoggerStatus.SensorType sensorType) {
        if (cmd == DynaSession.Command.SNAPSHOT_CMD) {

            // Sensor codes are Temperature 0, Humidity 1, Velocity 2 and Acceleration 3, the same
            // mapping that parseAlertStatus decodes and buildSetAlertCommand writes; any other
            // SensorType leaves 0.
            int sens_value = 0;

            switch (sensorType) {
                case Velocity:
                    sens_value = 2;
                    break;
                case Temperature:
                    sens_value = 0;
                    break;
                case Humidity:
                    sens_value = 1;
                    break;
                case Acceleration:
                    sens_value = 3;
                    break;
            }

            return new byte[]{(byte) sens_value, cmd.getValue()};
        }
        return null;
    }

    /**
     * Sends the sampling interval and temperature alert as their low byte, then the UTC seconds,
     * duration, interval unit, sensor code and command. Firmware with axis selection gets the
     * async axis byte in front, making 11 bytes instead of 10.
     */
    public static byte[] buildStartLoggingCommand(DynaSession.Command cmd, SensorDataType sensor, int temperatureAlert, int duration, LoggerStatus.IntervalUnit intervalUnit, int samplingInterval, ActiveAxis asycAxis, FwVersion fw) {

        if (cmd == DynaSession.Command.START_LOGGING_CMD) {

            long utcTimestamp = System.currentTimeMillis() / 1000;
            byte[] utc = ByteBuffer.allocate(8).putLong(utcTimestamp).array();
            byte[] temp = new byte[]{(byte) (samplingInterval & 0xFF)};
            byte[] dur = new byte[]{(byte) duration};
            byte[] axis = new byte[]{(byte) asycAxis.getValue()};
            byte[] tempAlert = new byte[]{(byte) (temperatureAlert & 0xFF)};

            if (FwCapabilities.hasAsyncStatus(fw) && !FwCapabilities.hasExtendedStatus(fw)) {
                //DISABLE TH FOR OLD ASYNC VERSIONS
                Logger.warn("OLD ASYNC VERSION DETECTED - TURNING OFF TH");
                tempAlert = new byte[]{(byte) 0xFF};
            }

            if (FwCapabilities.hasAxisSelection(fw)) {
                return new byte[]{axis[0], temp[0], tempAlert[0], utc[4], utc[5], utc[6], utc[7], dur[0], intervalUnit.value, sensor.value, cmd.getValue()};
            } else {
                return new byte[]{temp[0], tempAlert[0], utc[4], utc[5], utc[6], utc[7], dur[0], intervalUnit.value, sensor.value, cmd.getValue()};
            }
        }
        return null;
    }

    public static byte[] buildGetStatusCommand(DynaSession.Command cmd) {
        if (cmd == DynaSession.Command.GET_STATUS_CMD)
            return new byte[]{cmd.getValue()};
        return null;
    }

    public static byte[] buildStopLoggingCommand(DynaSession.Command cmd) {
        if (cmd == DynaSession.Command.STOP_LOGGING_CMD)
            return new byte[]{cmd.getValue()};
        return null;
    }

    public static byte[] buildValidatePinCommand(DynaSession.Command cmd, String pin) {
        if (cmd == DynaSession.Command.VALIDATE_PIN_CMD && pin.length() == 16) {
            byte[] bts = pin.getBytes();
            byte[] cmdBts = new byte[]{cmd.getValue()};
            byte[] merged = new byte[bts.length + cmdBts.length];
            System.arraycopy(bts, 0, merged, 0, bts.length);
            System.arraycopy(cmdBts, 0, merged, bts.length, cmdBts.length);
            return merged;
        }
        return null;
    }

    /**
     * Expects at least 16 bytes: sensor code, enable code, A1 max and min, A2 max and min,
     * trigger, trigger level, then two 4-byte trigger times. A 17th byte, when present, sets the
     * alert axis, which otherwise stays Axis.All. A shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static AlertStatus parseAlertStatus(byte[] bb) {
        AlertStatus r = new AlertStatus();
        // Sensor code 0 and any unknown code decode as Temperature.
        LoggerStatus.SensorType type = LoggerStatus.SensorType.Temperature;
        switch (bb[0]) {
            case 1:
                type = LoggerStatus.SensorType.Humidity;
                break;
            case 2:
                type = LoggerStatus.SensorType.Velocity;
                break;
            case 3:
                type = LoggerStatus.SensorType.Acceleration;
                break;
        }
        r.sensorType = type;
        r.enable = AlertStatus.AlertEnable.getEnableFromInt(bb[1]);
        r.a1Max = ((bb[2] & 0xFF));
        r.a1Min = ((bb[3]) & 0xFF);
        r.a2Max = ((bb[4] & 0xFF));
        r.a2Min = ((bb[5]) & 0xFF);
        // trigger keeps the sign of the byte, so 0xFF reads as -1, while the four limits are
        // masked to 0..255.
        r.trigger = bb[6];
        r.triggerLevel = AlertStatus.TriggerLevel.getTriggerLvFromInt(bb[7]);
        byte[] a1TriggerTimeUtc = {bb[11], bb[10], bb[9], bb[8],};
        // Bytes 8..11 go to ByteUtils.bytesToLong in reverse order and the result counts as epoch
        // seconds, hence the factor 1000 for Date's milliseconds.
        r.a1TriggerTime = new Date(ByteUtils.bytesToLong(a1TriggerTimeUtc) * 1000L);
        byte[] a2TriggerTimeUtc = {bb[15], bb[14], bb[13], bb[12],};
        r.a2TriggerTime = new Date(ByteUtils.bytesToLong(a2TriggerTimeUtc) * 1000L);
        //Axis
        if (bb.length > 16)
            r.alertAxis = Axis.fromInt(bb[16]);

        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZ");
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy  HH:mm:ssZZZ");

        // Both trigger times were set above, so formatting them does not meet null here.
        Logger.debug("ALERT STATUS: \r\nSensor Type: %s\r\nEnable Lv: %s \r\nA1 = [%s %s]\r\nA2 = [%s %s]\r\n" +
                        "trigger: %s\r\ntriggerLv: %s  \r\na1TriggerDateTime: %s \r\n" +
                        "a2TriggerDateTime: %s \r\nAlert Axis: %s\r\n",
                r.sensorType, r.enable, r.a1Max, r.a1Min, r.a2Max, r.a2Min, r.trigger, r.triggerLevel,
                df.format(r.a1TriggerTime), df.format(r.a2TriggerTime), r.alertAxis.name());
        return r;
    }

    /**
     * Any exception while decoding, such as from a too-short array, is logged and turns into a
     * null return instead of propagating.
     */
    public static DeviceInfo parseFftStatus(byte[] bytes, FwVersion fwVersion) {
        try {
            LoggerStatus status = new LoggerStatus();
            if (FwCapabilities.hasExtendedStatus(fwVersion))
                status = parseExtendedStatus(bytes, fwVersion);
            else {
                Logger.debug("Parsing FFT status OLD");
                // The old layout has the axis at byte 0, the FFT length at bytes 1..2 and the
                // scale byte at 3; it reports no timing or battery, so the current time and zeros
                // fill those fields.
                status.duration = FwCapabilities.getDuration(fwVersion);
                int fftLength = 0;
                float frequency = 0;
                Axis axis = Axis.fromInt(bytes[0]);

                status.axis = axis;
                status.loggerState = LoggerStatus.LoggerState.SPECTRAL;
                status.activeSensor = SensorDataType.fromFftAxis(axis);

                status.samplingInterval = LoggerStatus.IntervalUnit.Minutes;
                status.intervalCount = 0;

                status.currentUtc = (long) (System.currentTimeMillis() / 1000);
                status.initUtc = (long) (System.currentTimeMillis() / 1000);

                // bytes[1] = 0x00 and bytes[2] = 0x04 give 1024.
                fftLength = (bytes[1] & 0xFF) + ((bytes[2] & 0xFF) << 8);

                status.battery = 0;
                status.rawBattery = 0;

                status.tempHumidityMode = 0;
                status.scale = bytes[3];

                status.sampleConfig = new AccelConfig(fwVersion, axis);
                status.sampleConfig.fftLength = fftLength;

                // Bytes 4..5 hold the sample scale in thousandths, e.g. 500 becomes 0.5, and byte
                // 6 the frequency index for the high-pass value. Without this capability, a
                // three-axis capture has its length tripled instead.
                if (FwCapabilities.hasAcquireDuration(fwVersion)) {
                    int scale = (bytes[4] & 0xFF) + ((bytes[5] & 0xFF) << 8);
                    int freqIdx = bytes[6];
                    status.sampleConfig.scale = (double) scale / 1000;
                    status.sampleConfig.highPass = AccelConfig.FreqRate.fromIdx(freqIdx, 1).getFreqValue();

                } else if (axis == Axis.All)
                    fftLength *= 3;

                // fftLength 1024 at scale 0.5 gives 2048, which becomes the stored frequency
                // unless the axis is All, which divides it by 3. segments rounds the length up to
                // whole blocks of 16, so 1024 gives 64.
                frequency = (float) (fftLength / status.sampleConfig.scale);
                status.limit = fftLength;
                status.segments = (fftLength + 15) / 16;
                status.fftFrequency = axis == Axis.All ? frequency / 3 : frequency;
            }
            Logger.debug(status.toString());
            return new DeviceInfo(status);
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    public static FwVersion parseData(byte[] bts, DynaModel model) {
        return FwVersion.fromBytes(bts, model);
    }

    /**
     * Any nonzero first byte counts as set, and an empty array throws.
     */
    public static boolean isFlagSet(byte[] bts) {
        return bts[0] != 0;
    }

    /**
     * Unlike parseFftStatus, nothing here catches exceptions, so a short array throws to the
     * caller.
     */
    static public DeviceInfo parseStatus(byte[] bts, FwVersion fwVersion) {

        LoggerStatus status = new LoggerStatus();
        if (FwCapabilities.hasExtendedStatus(fwVersion))
            status = parseExtendedStatus(bts, fwVersion);
        else {
            Logger.debug("Parsing status OLD");

            status.duration = FwCapabilities.getDuration(fwVersion);
            // Byte 0 equal to 1 means logging, and any other value means stopped; a sensor type
            // whose isFFT is true then overrides the state to SPECTRAL.
            status.loggerState = (bts[0] == 1 ? LoggerStatus.LoggerState.LOGGING : LoggerStatus.LoggerState.STOPPED);

            status.activeSensor = SensorDataType.fromInt(bts[1]);
            if (status.activeSensor.isFFT())
                status.loggerState = LoggerStatus.LoggerState.SPECTRAL;

            status.axis = status.activeSensor.getFftAxis();

            status.samplingInterval = LoggerStatus.IntervalUnit.fromInt(bts[2]);
            status.intervalCount = bts[3] & 0xFF;

            // The current time is in bytes 4..7 and the start time in bytes 8..11, each passed to
            // bytesToLong in reverse order.
            status.currentUtc = ByteUtils.bytesToLong(new byte[]{bts[7], bts[6], bts[5], bts[4],});
            status.initUtc = ByteUtils.bytesToLong(new byte[]{bts[11], bts[10], bts[9], bts[8],});

            long fftLimit = (bts[12] & 0xFF) + ((bts[13] & 0xFF) << 8);
            // Rounds the limit from bytes 12..13 up to whole 16-unit segments: 100 gives (100 +
            // 15) / 16 = 7.
            status.segments = (int) ((fftLimit + 15) / 16);

            status.limit = (int) fftLimit;
            status.battery = (int) ((bts[14] & 0xFF) + ((bts[15] & 0xFF) << 8));
            status.rawBattery = status.battery;

            int mode = 0;

            status.tempHumidityMode = 0;
            byte scale = 0x08;
            // Mode and scale are read only when at least 18 bytes arrive; shorter replies keep
            // mode 0 and scale 0x08.
            if (bts.length > 17) {
                mode = bts[16] & 0xFF;
                scale = bts[17];            //MasterConfiguration
                byte masterMode = bts.length > 18 ? bts[18] : 0;  //nothing for the moment
                status.tempHumidityMode = mode;
            }

            status.scale = scale;
            status.sampleConfig = new AccelConfig(fwVersion, status.axis);
        }
        Logger.debug(status.toString());
        return new DeviceInfo(status);
    }

    /**
     * Common extended layout: state at 0, scale at 1, start time at 2..5, current time at 6..9,
     * memory used at 10..11 and battery at 12..13. Bytes from 14 on change meaning with the state.
     * Every state gets duration and segments at the end.
     */
    private static LoggerStatus parseExtendedStatus(byte[] bts, FwVersion fwVersion) {

        LoggerStatus status = new LoggerStatus();
        status.loggerState = LoggerStatus.LoggerState.fromInt(bts[0]);
        status.scale = bts[1];
        status.initUtc = ByteUtils.bytesToLong(new byte[]{bts[5], bts[4], bts[3], bts[2],});
        status.currentUtc = ByteUtils.bytesToLong(new byte[]{bts[9], bts[8], bts[7], bts[6],});

        int memUsed = (bts[10] & 0xFF) + ((bts[11] & 0xFF) << 8);
        status.limit = memUsed;

        int batt = (bts[12] & 0xFF) + ((bts[13] & 0xFF) << 8);
        status.rawBattery = batt;

        // Firmware with voltage battery maps the raw reading to percent as (raw - 2000) / 260,
        // capped at 100, so raw 15000 gives 13000 / 260 = 50. Otherwise the raw value is a
        // fraction of 0x10000, so 0x8000 gives 50.
        if (FwCapabilities.hasVoltageBattery(fwVersion)) {
            batt = batt - 2000;
            status.battery = batt / 260;
            if (status.battery > 100)
                status.battery = 100;
        } else {
            batt = status.rawBattery;
            status.battery = batt * 100 / 0x10000;
        }

        // Logging states read the sensor, interval unit, interval count and temperature/humidity
        // mode from bytes 14..17, and an async axis from byte 18 only if that byte was sent.
        if (status.loggerState == LoggerStatus.LoggerState.STOPPED || status.loggerState == LoggerStatus.LoggerState.LOGGING) {
            status.activeSensor = SensorDataType.fromInt(bts[14]);
            status.samplingInterval = LoggerStatus.IntervalUnit.fromInt(bts[15]);
            status.intervalCount = bts[16] & 0xFF;
            int mode = bts[17] & 0xFF;
            status.tempHumidityMode = mode;
            if (bts.length > 18) {
                int axisInt = bts[18] & 0xFF;
                status.asyncAxis = ActiveAxis.fromInt(axisInt);
            }

            status.sampleConfig = new AccelConfig(fwVersion, null);
        } else if (status.loggerState == LoggerStatus.LoggerState.SPECTRAL || status.loggerState == LoggerStatus.LoggerState.SPECTRAL_WAITING) {
            float frequency = 0;

            Axis axis = Axis.fromInt(bts[14]);
            // status.axis gets the adjusted axis, but AccelConfig and the three-axis division
            // below use the axis as received.
            Axis fixedAxis = Axis.AxisReturnAdjust(axis, fwVersion);
            status.axis = fixedAxis;
            int freqIdx = bts[15];
            status.sampleConfig = new AccelConfig(fwVersion, axis);

            // Scale comes in three encodings. Wide-scale firmware sends 24 bits in thousandths.
            // Non-Base firmware with scheduled acquisition sends 16 bits in hundredths. Other
            // firmware sends 16 bits in thousandths. The bytes 0xE8, 0x03 give 1.0 in thousandths
            // but 10.0 in hundredths.
            if (FwCapabilities.hasWideScale(fwVersion)) {
                int scale = (bts[16] & 0xFF) + ((bts[17] & 0xFF) << 8) + ((bts[18] & 0xFF) << 16);
                status.sampleConfig.scale = (double) scale / 1000;

            } else if (FwCapabilities.supportsScheduledAcc(fwVersion) && !fwVersion.versionType.equals(FwVersion.VersionType.Base)) {
                int scale = (bts[16] & 0xFF) + ((bts[17] & 0xFF) << 8);
                status.sampleConfig.scale = (double) scale / 100;
            } else {
                int scale = (bts[16] & 0xFF) + ((bts[17] & 0xFF) << 8);
                status.sampleConfig.scale = (double) scale / 1000;
            }

            status.sampleConfig.fftLength = memUsed;
            try {
                // A failing frequency lookup is ignored, leaving highPass as the AccelConfig
                // constructor set it.
                status.sampleConfig.highPass = AccelConfig.FreqRate.fromIdx(freqIdx, FwCapabilities.freqRateVersion(fwVersion)).getFreqValue();
            } catch (Exception e) {

            }

            // memUsed 3072 at scale 1.0 gives 3072; for Axis.All both the frequency and fftLength
            // drop to 1024, one axis's share.
            frequency = (float) (memUsed / status.sampleConfig.scale);
            if (axis == Axis.All) {
                frequency /= 3;
                status.sampleConfig.fftLength /= 3;
            }
            status.fftFrequency = frequency;

        } else if (status.loggerState == LoggerStatus.LoggerState.SHOCKING || status.loggerState == LoggerStatus.LoggerState.STOPPED_SHOCK) {
            // Shock states read the axis at 14, the shock limit at 15..16 low byte first, the
            // window at 17 and the temperature/humidity mode at 18, so they need 19 bytes; states
            // outside the three groups get only the common fields.
            status.axis = Axis.fromInt(bts[14]);
            int limit = (bts[15] & 0xFF) + ((bts[16] & 0xFF) << 8);
            status.shockLimit = limit;
            int window = bts[17] & 0xFF;
            status.window = window;
            status.tempHumidityMode = bts[18] & 0xFF;
        }
        status.duration = FwCapabilities.getDuration(fwVersion);
        // Segments use the same rounding up to blocks of 16 as the old layout.
        status.segments = (memUsed + 15) / 16;
        return status;
    }

    /**
     * Writes the axis (only for firmware with axis selection), trigger level, A1 max and min, A2
     * max and min, enable code and sensor code, then the command. The sensor and enable codes go
     * last here, but they come first in the reply that parseAlertStatus reads. Each int keeps only
     * its low 8 bits.
     */
    public static byte[] buildSetAlertCommand(DynaSession.Command cmd, LoggerStatus.SensorType sensor,
                                              AlertStatus.AlertEnable alertEnable, int a2Min, int a2Max, int a1Min, int a1Max, int triggerLevel, Axis alertAxis, FwVersion fw) {
        if (cmd == DynaSession.Command.SET_ALERT_CMD) {
            int sensorInt = 0;
            switch (sensor) {
                case Acceleration:
                    sensorInt = 3;
                    break;
                case Humidity:
                    sensorInt = 1;
                    break;
                case Temperature:
                    sensorInt = 0;
                    break;
                case Velocity:
                    sensorInt = 2;
                    break;
            }

            if (FwCapabilities.hasAxisSelection(fw)) {
                return new byte[]{(byte) alertAxis.value, (byte) triggerLevel, (byte) a1Max, (byte) a1Min, (byte) a2Max, (byte) a2Min, (byte) alertEnable.value, (byte) sensorInt, cmd.getValue()};
            } else {
                return new byte[]{(byte) triggerLevel, (byte) a1Max, (byte) a1Min, (byte) a2Max, (byte) a2Min, (byte) alertEnable.value, (byte) sensorInt, cmd.getValue()};
            }

        }
        return null;
    }

}
