/*
 * Holds one device's logging profile as public fields, which CycleDecoder reads to choose and
 * interpret the memory layout. It also nests the wire enums for logger states, interval units,
 * measurement modes and sensor kinds. Each coded enum maps bytes with fromInt and falls back to a
 * default for unknown codes. toString prints every field as a multi-line summary with both
 * timestamps formatted as dates.
 */
package dyna.signal;

import java.text.SimpleDateFormat;
import java.util.Date;

import solutions.dynamox.ble.dynaApi.ActiveAxis;

/***
 * current logging profile for this device
 */
@SuppressWarnings({"WeakerAccess", "DefaultLocale"})
public class LoggerStatus {

    // SPECTRAL makes CycleDecoder read spectra by axis and skip validation.
    public LoggerState loggerState;

    public long currentUtc;

    public int segments = 0;

    public int limit = 0;

    // Full-scale multiplier for raw 8-bit vibration values, which are divided by 128.
    public int scale;

    public ActiveAxis asyncAxis = ActiveAxis.ACTIVE_XYZ;

    // Chooses the record layout and bit count for non-spectral decoding; defaults to TempVel.
    public SensorDataType activeSensor = SensorDataType.TempVel;

    // Epoch seconds of the first record; CycleDecoder adds the logging interval per sync record.
    public long initUtc = 0;

    // Unit for intervalCount; together they give the logging interval in seconds, so 5 Minutes is
    // 300.
    public IntervalUnit samplingInterval = IntervalUnit.Seconds;

    public int intervalCount = 0;

    // Caps how many bytes are decoded and sets the FFT data length, a third per axis when three
    // axes are read.
    public int memoryTotalBytes;

    public int battery;

    public int rawBattery;

    // Spectrum axis in SPECTRAL state: X, Y or Z reads one axis, and All reads three.
    public Axis axis = Axis.X;

    public int tempHumidityMode;

    // Filter, length and scale settings used by velocity conversion and FFT resampling.
    public AccelConfig sampleConfig = new AccelConfig();

    // With duration, sets DyS samples per pass as duration * 1000 / window.
    public int window;

    public int shockLimit;

    public float fftFrequency;

    public int duration;

    @Override
    public String toString() {

        // A new formatter per call, so no SimpleDateFormat instance is shared between threads; ZZZ
        // prints a zone offset such as +0000.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZ");

        // initUtc and currentUtc are seconds, multiplied by 1000 for Date. The fftSampling,
        // fftTime, fft len and measureSampling labels print sampleConfig.highPass, scale,
        // fftLength and lowPass in that order.
        return String.format("Status: \r\n" +
                "Logging Status: %s\r\n" +
                "Scale: %s \r\n" +
                "initUTC: %s \r\n" +
                "currentUTC %s \r\n" +
                "memoryTotalBytes %s\r\n" +
                "battery %s  \r\n" +
                "rawBattery %s  \r\n" +
                "CONTINUOUS: \r\n" +
                "\tactiveSensor %s \r\n" +
                "\tSapling interval %s %s \r\n" +
                "\tTH: %s\r\n" +
                "\tASYNC AXIS: %s\r\n" +
                "\twindow: %s\r\n" +
                "\tduration: %s\r\n" +
                "SPECTRAL: \r\n" +
                "\taxis %s \r\n" +
                "\tfftSampling %s \r\n" +
                "\tfftTime %s\r\n" +
                "\tfft len %s\r\n" +
                "\tmeasureSampling %s\r\n" +
                "\tfreqFFT %s\r\n" +
                "--------------\r\n" +
                "limit %s \r\n" +
                "segments %s \r\n",

                loggerState,
                scale,
                df.format(new Date(initUtc * 1000)),
                df.format(new Date(currentUtc * 1000)),
                memoryTotalBytes,
                battery,
                rawBattery,
                activeSensor.name(),
                intervalCount,
                samplingInterval.name(),
                tempHumidityMode,
                asyncAxis,
                window,
                duration,
                axis,
                sampleConfig.highPass,
                sampleConfig.scale,
                sampleConfig.fftLength,
                sampleConfig.lowPass,
                fftFrequency,
                limit,
                segments
        );
    }

    public enum IntervalUnit {

        Seconds(1), Minutes(2), Hours(3), FiveMinutes(4);

        public final byte value;

        IntervalUnit(int value) {
            // Narrowed to a byte code matching the cases in fromInt.
            this.value = (byte) value;
        }

        public static IntervalUnit fromInt(int i) {
            switch (i) {
                case 1:
                    return Seconds;
                case 2:
                    return Minutes;
                case 3:
                    return Hours;
                case 4:
                    return FiveMinutes;
            }
            // Unknown codes fall back to Seconds.
            return Seconds;
        }
    }

    public enum LoggerState {

        STOPPED(0x0), LOGGING(0x1), SPECTRAL(0x2), SPECTRAL_WAITING(0x3), STOPPED_SHOCK(0x4), SHOCKING(0x5);

        public final byte value;

        LoggerState(int value) {
            this.value = (byte) value;
        }

        public static LoggerState fromInt(int i) {
            switch (i) {
                case 0:
                    return STOPPED;
                case 1:
                    return LOGGING;
                case 2:
                    return SPECTRAL;
                case 3:
                    return SPECTRAL_WAITING;
                case 4:
                    return STOPPED_SHOCK;
                case 5:
                    return SHOCKING;
            }
            // Unknown codes fall back to STOPPED.
            return STOPPED;
        }

        public boolean hasData() {
            // True for STOPPED, LOGGING and SPECTRAL; false for SPECTRAL_WAITING and both shock
            // states.
            return this.equals(STOPPED) || this.equals(LOGGING) || this.equals(SPECTRAL);
        }

    }

    public enum MeasureMode{
        /**
         * async marks records that CycleDecoder timestamps inside the previous interval and that
         * CycleValidator counts toward MANY_ASYNC; fft marks spectrum points.
         */
        sync, async, fft
    }

    public enum SensorType{
        Temperature, Humidity, Acceleration, Velocity;
        /**
         * True for Velocity and Acceleration only.
         */
        public boolean isVibration(){
            switch (this){
                case Velocity:
                case Acceleration:
                    return true;
                default:
                    return false;
            }
        }
    }

}
