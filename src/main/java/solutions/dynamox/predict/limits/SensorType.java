/*
 * Sensor kinds a limit can apply to, each paired with an Android string resource for its hint text
 * and written by Gson in lowercase. Two static methods convert to and from the signal library's
 * LoggerStatus.SensorType, and each falls back to velocity when no case matches.
 */
package solutions.dynamox.predict.limits;

import com.google.gson.annotations.SerializedName;

import solutions.dynamox.predict.R;

import dyna.signal.LoggerStatus;

public enum SensorType {
    @SerializedName("velocity") VELOCITY(R.string.hint_velocity_and_unit),
    @SerializedName("acceleration") ACCELERATION(R.string.hint_acceleration_and_unit),
    @SerializedName("temperature") TEMPERATURE(R.string.hint_temperature_and_unit);

    final int stringRes;

    SensorType(int stringRes) {
        this.stringRes = stringRes;
    }

    public static SensorType fromDynaSensorType(LoggerStatus.SensorType sensorType) {
        switch (sensorType) {
            case Acceleration:
                return ACCELERATION;
            case Velocity:
                return VELOCITY;
            case Temperature:
                return TEMPERATURE;
        }
        // Reached only for a library value outside the three cases; a null argument throws
        // NullPointerException at the switch instead.
        return VELOCITY;
    }

    public static LoggerStatus.SensorType getDynaSensor(SensorType sensor) {
        switch (sensor) {
            case ACCELERATION:
                return LoggerStatus.SensorType.Acceleration;
            case VELOCITY:
                return LoggerStatus.SensorType.Velocity;
            case TEMPERATURE:
                return LoggerStatus.SensorType.Temperature;
            default:
                return LoggerStatus.SensorType.Velocity;
        }
    }

    public int getStringRes() {
        return stringRes;
    }
}
