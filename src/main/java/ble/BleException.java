/*
 * Throwable that carries an ErrorCode status and a FeatureType detail from the BLE API. Both are
 * set only in the constructor and read back through getters, and no message or cause is set.
 */
package ble;

import solutions.dynamox.ble.dynaApi.ErrorCode;
import solutions.dynamox.ble.dynaApi.FeatureType;

public class BleException extends Throwable {

    private final ErrorCode status;
    private FeatureType detail;

    public BleException(ErrorCode status, FeatureType detail) {
        this.status = status;
        this.detail = detail;
    }

    public ErrorCode getStatus() {
        return status;
    }

    public FeatureType getDetail() {
        return detail;
    }
}
