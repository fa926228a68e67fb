/*
 * Enumerates the measurement metrics, each with a string id used for lookup. It also maps a sensor
 * type and axis onto a metric: temperature ignores the axis, velocity and acceleration pick an X,
 * Y or Z constant, and anything else is rejected.
 */
package solutions.dynamox.predict.measuring;

import dyna.signal.Axis;
import dyna.signal.LoggerStatus;

import solutions.dynamox.predict.ble.AxisSelection;

public enum MetricType {
	FFT("fft"),
	TEMPERATURE("Temperature"),
	ACCELERATION_X("AccelerationX"),
	ACCELERATION_Y("AccelerationY"),
	ACCELERATION_Z("AccelerationZ"),
	VelocityX("VelocityX"),
	VelocityY("VelocityY"),
	VelocityZ("VelocityZ");

	/**
	 * A lookup key compared case-insensitively in getById, so "FFT" and "fft" both find FFT.
	 */
	final String id;

	MetricType(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	/**
	 * For velocity or acceleration, the axis is first converted with
	 * AxisSelection.AccelerationMap. A null or unmatched selection makes this return null instead
	 * of throwing.
	 */
	public static MetricType getById(LoggerStatus.SensorType sensor, Axis axis) {
		switch (sensor) {
			case Temperature:
				return TEMPERATURE;
			case Velocity:
				return MetricType.getVelocityAxis(AxisSelection.AccelerationMap(axis));
			case Acceleration:
				return MetricType.getAccelerationAxis(AxisSelection.AccelerationMap(axis));
			default:
				throw new IllegalArgumentException(String.format("ID %s is not a valid metric", sensor));
		}

	}

	/**
	 * A linear scan over all constants. For example, "temperature" returns TEMPERATURE. A null or
	 * unknown id matches nothing and throws.
	 */
	public static MetricType getById(String id) {
		for (MetricType value : values()) {
			if (value.id.equalsIgnoreCase(id)) return value;
		}
		throw new IllegalArgumentException(String.format("ID %s is not a valid metric", id));
	}

	/**
	 * Returns null for a null axis or any selection other than X, Y or Z, and getVelocityAxis
	 * below behaves the same way.
	 */
	public static MetricType getAccelerationAxis(AxisSelection axis) {
		if (axis == null) return null;
		switch (axis) {
			case X:
				return MetricType.ACCELERATION_X;
			case Y:
				return MetricType.ACCELERATION_Y;
			case Z:
				return MetricType.ACCELERATION_Z;
		}
		return null;
	}

	public static MetricType getVelocityAxis(AxisSelection axis) {
		if (axis == null) return null;
		switch (axis) {
			case X:
				return VelocityX;
			case Y:
				return VelocityY;
			case Z:
				return VelocityZ;
		}
		return null;
	}
}
