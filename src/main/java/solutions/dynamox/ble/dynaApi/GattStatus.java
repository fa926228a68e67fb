/*
 * Maps the numeric status codes of GATT callbacks to named constants and back. from walks values()
 * in declaration order and returns the constant whose Value equals the code; for example, 133
 * gives GATT_ERROR.
 */
package solutions.dynamox.ble.dynaApi;

/**
 * GATT status codes reported by the Bluetooth stack in connection callbacks.
 */
public enum GattStatus {
    GATT_SUCCESS(0),
    GATT_TIMEOUT(8),
    GATT_ERROR(133),
    GATT_FAILURE(257);

    public final int Value;

    GattStatus(int value) {
        Value = value;
    }

    /** Throws IllegalArgumentException for a code not listed here. */
    public static GattStatus from(int value) {
        for (GattStatus status : values()) {
            if (status.Value == value) {
                return status;
            }
        }
        throw new IllegalArgumentException("Unknown GATT status " + value);
    }
}
