/*
 * Holds one sensor's alert setup: sensor type, enable level, axis, two min and max pairs and a
 * trigger. All fields are final and set once in the constructor, and the class offers only getters
 * and a multi-line toString.
 */
package solutions.dynamox.ble.dynaApi;

import dyna.signal.Axis;
import dyna.signal.LoggerStatus.SensorType;

import solutions.dynamox.ble.dynaApi.AlertStatus.AlertEnable;

public class SensorConfig {
    private final SensorType sensor;
    private final AlertEnable enableLevel;
    private final Axis axis;
    private final int a1min;
    private final int a1max;
    private final int a2min;
    private final int a2max;
    private final int trigger;

    public SensorConfig(SensorType sensor, AlertEnable enableLevel, Axis axis, int a1min, int a1max, int a2min, int a2max, int trigger) {
        this.sensor = sensor;
        this.enableLevel = enableLevel;
        this.a1min = a1min;
        this.a1max = a1max;
        this.a2min = a2min;
        this.a2max = a2max;
        this.trigger = trigger;
        this.axis = axis;
    }

    public int getA1max() {
        return a1max;
    }

    public int getA1min() {
        return a1min;
    }

    public int getA2max() {
        return a2max;
    }

    public int getA2min() {
        return a2min;
    }

    public Axis getAxis() {
        return axis;
    }

    public AlertEnable getEnableLevel() {
        return enableLevel;
    }

    public SensorType getSensor() {
        return sensor;
    }

    public int getTrigger() {
        return trigger;
    }

    @Override
    public String toString() {
        // Writes one label and value per field, each line ended by CR LF, for example "A1min 10".
        // Calling name() means a null sensor, enableLevel or axis throws NullPointerException here
        // instead of printing null.
        return String.format("Sensor: %s \r\nEnableLv %s\r\nAxis %s\r\nA1min %s\r\nA1max %s\r\nA2min %s\r\nA2max %s\r\nTrigger %s\r\n"
        , sensor.name(), enableLevel.name(), axis.name(), a1min, a1max, a2min, a2max, trigger);
    }
}
