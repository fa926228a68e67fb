/*
 * Bundles one acquisition setup into an immutable object. Each field is final, assigned once in
 * the constructor and returned unchanged by its getter, with no checks on ranges or nulls.
 */
package solutions.dynamox.ble.dynaApi;

import dyna.signal.LoggerStatus;
import dyna.signal.SensorDataType;

/**
 * Holds one acquisition setup, set once in the constructor.
 */
public class LogConfig {

    private final SensorDataType device;
    private final int sampleRate;
    private final int resolution;
    /**
     * channel holds a logging interval unit, not a channel number, and getChannel returns it as
     * given.
     */
    private final LoggerStatus.IntervalUnit channel;
    private final int bufferSize;
    /**
     * feature holds the ActiveAxis passed last to the constructor, returned by getFeature.
     */
    private final ActiveAxis feature;

    public LogConfig(SensorDataType device, int acquisitionTime, int resolution, LoggerStatus.IntervalUnit channel, int bufferSize, ActiveAxis feature) {

        this.device = device;
        // The acquisitionTime argument is what getSampleRate returns.
        this.sampleRate = acquisitionTime;
        this.resolution = resolution;
        this.channel = channel;
        this.bufferSize = bufferSize;
        this.feature = feature;
    }

    public SensorDataType getDevice() {
        return device;
    }

    public ActiveAxis getFeature() {
        return feature;
    }

    public LoggerStatus.IntervalUnit getChannel() {
        return channel;
    }

    public int getResolution() {
        return resolution;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public int getSampleRate() {
        return sampleRate;
    }
}
