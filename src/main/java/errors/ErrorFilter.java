/*
 * Lets callers drop end-of-session link errors. Only a BleException whose status is a disconnect,
 * a lost connection or a start-log timeout returns true; any other error, null included, returns
 * false.
 */
package errors;

import ble.BleException;
import solutions.dynamox.ble.dynaApi.ErrorCode;

/**
 * After the sensor is told to start logging it drops the link (or stops answering) on its own:
 * such errors at the end of a session are expected and are not failures.
 */
public final class ErrorFilter {

    private ErrorFilter() {
    }

    public static boolean shouldIgnore(Throwable error) {
        if (!(error instanceof BleException)) return false;
        ErrorCode status = ((BleException) error).getStatus();
        return status == ErrorCode.ERROR_DISCONNECT
                || status == ErrorCode.ERROR_LOSE_CONNECTION
                || status == ErrorCode.ERROR_TIME_OUT_COMMAND_START_LOG;
    }
}
