/*
 * Outcome of cycle validation; isDataOk accepts only OK, so a FIXED cycle, whose out-of-range
 * temperatures were removed, does not count.
 */
package dyna.signal;

public enum CycleResult {
    OK,
    FIXED,
    LOW_TEMPERATURE,
    HIGH_TEMPERATURE,
    HIGH_TEMPERATURE_VARIATION,
    ASYNC_ON_FIRST,
    MANY_ASYNC,
    NEGATIVE_ACC;

    public boolean isDataOk() {
        return this == OK;
    }

    public boolean isTemperatureLimitError() {
        return this == LOW_TEMPERATURE || this == HIGH_TEMPERATURE;
    }
}
