/*
 * Captures the timestamp, value, metric, mode name and async flag of a Measurement when it is
 * constructed, so the sample no longer depends on the source object.
 */
package solutions.dynamox.predict.measuring;

import java.util.Date;

import measurement.Measurement;

public class MeasurementSample {
    public final Date timestamp;
    public final Double value;
    public final MetricType metric;
    private boolean async = false;
    private final String mode;

    public MeasurementSample(Measurement measurement) {
        this.timestamp = measurement.getTimestamp();
        this.value = measurement.getValue();
        // Resolving the metric through MetricType.getById throws IllegalArgumentException for any
        // sensor type other than temperature, velocity or acceleration. It can also yield null
        // when the axis maps to no selection.
        this.metric = MetricType.getById(measurement.getSensorType(), measurement.getAxis());
        this.mode = measurement.getMode().name();
        this.async = measurement.isAsync();
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public Double getValue() {
        return value;
    }

    /**
     * Either source marks a sample as async. For example, a false flag with mode name "ASYNC"
     * still returns true.
     */
    public boolean isAsync(){
        return async || mode.equalsIgnoreCase("async");
    }
}
