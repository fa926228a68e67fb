/*
 * Holds one reading: the metric type, mode, axis and timestamp are fixed at construction, while
 * value and utc can be changed later. The shorter constructors pass a null timestamp, so
 * getTimestamp derives the date from utc, and the four-argument constructor sets the axis to
 * Axis.All. The static factories stamp a live reading with the current second in sync mode.
 */
package measurement;

import java.io.Serializable;
import java.util.Date;

import dyna.signal.Axis;
import dyna.signal.LoggerStatus.MeasureMode;
import dyna.signal.LoggerStatus.SensorType;

/**
 * One value read from a Dynalogger: what was measured, on which axis, when (utc in seconds) and
 * how (sync, async or spectral).
 */
public class Measurement implements Serializable {

    private final SensorType type;
    private double value;
    /**
     * Seconds, not milliseconds; getTimestamp multiplies by 1000.
     */
    private long utc;
    private final MeasureMode mode;
    private final Date timestamp;
    private final Axis axis;

    public Measurement(SensorType type, double value, long utc, MeasureMode mode) {
        this(type, value, utc, mode, null, Axis.All);
    }

    public Measurement(SensorType type, double value, long utc, MeasureMode mode, Axis axis) {
        this(type, value, utc, mode, null, axis);
    }

    public Measurement(SensorType type, double value, long utc, MeasureMode mode, Date timestamp, Axis axis) {
        this.type = type;
        this.value = value;
        this.utc = utc;
        this.mode = mode;
        this.timestamp = timestamp;
        this.axis = axis;
    }

    public SensorType getType() {
        return type;
    }

    /**
     * Returns the same type as getType and getMetricGroup.
     */
    public SensorType getSensorType() {
        return type;
    }

    /** What was measured, as the metric tables group it. */
    public SensorType getMetricGroup() {
        return type;
    }

    /** The axis within the metric group. */
    public Axis getMetricIndex() {
        return axis;
    }

    public boolean isAsync() {
        // Any other mode, null included, gives false.
        return mode == MeasureMode.async;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public long getUtc() {
        return utc;
    }

    public void setUtc(long utc) {
        this.utc = utc;
    }

    /** The given timestamp, else the utc seconds as a date. */
    public Date getTimestamp() {
        // A given timestamp wins even after setUtc. Without one, utc 90 becomes the Date 90,000 ms
        // after the epoch; the product is computed in long, so large second counts don't overflow.
        return timestamp != null ? timestamp : new Date(utc * 1000);
    }

    public MeasureMode getMode() {
        return mode;
    }

    public Axis getAxis() {
        return axis;
    }

    /** A live value read now: sync mode, timestamped with the current time. */
    public static Measurement acceleration(double value, Axis axis) {
        // Integer division truncates, so 12,999 ms gives second 12.
        return new Measurement(SensorType.Acceleration, value, System.currentTimeMillis() / 1000, MeasureMode.sync, axis);
    }

    public static Measurement velocity(double value, Axis axis) {
        return new Measurement(SensorType.Velocity, value, System.currentTimeMillis() / 1000, MeasureMode.sync, axis);
    }

    /**
     * No axis is given, so the four-argument constructor sets Axis.All.
     */
    public static Measurement humidity(double value) {
        return new Measurement(SensorType.Humidity, value, System.currentTimeMillis() / 1000, MeasureMode.sync);
    }

    public static Measurement temperature(double value) {
        return new Measurement(SensorType.Temperature, value, System.currentTimeMillis() / 1000, MeasureMode.sync);
    }
}
