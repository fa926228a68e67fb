/*
 * Names nine device feature kinds; the enum carries no values or behaviour.
 */
package solutions.dynamox.ble.dynaApi;

public enum FeatureType {
    SCHEDULED_SPECTRAL,
    ACC_SENSOR,
    THRESHOLD,
    ASYNC_AXIS,
    ALERT_AXIS,
    TRIAXIAL_SPECTRAL,
    AUTO_RANGE,
    SPECTRAL_RESOLUTION,
    DYNALOGGER_TYPE
}
