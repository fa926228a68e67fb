/*
 * Alert enable level that Gson writes as "a1", "a2", "a1-a2" or "none". Two static methods map it
 * one-to-one to and from the BLE library's AlertStatus.AlertEnable.
 */
package solutions.dynamox.predict.limits;

import com.google.gson.annotations.SerializedName;

import solutions.dynamox.ble.dynaApi.AlertStatus;

public enum EnableLevel {
    @SerializedName("a1") A1,
    @SerializedName("a2") A2,
    @SerializedName("a1-a2") A1A2,
    @SerializedName("none") NONE;

    public static EnableLevel fromDynaEnableLevel(AlertStatus.AlertEnable dynaLimits) {
        switch (dynaLimits) {
            case A1:
                return A1;
            case A2:
                return A2;
            case A1A2:
                return A1A2;
            case NONE:
                return NONE;
            default:
                // Not reached for the four constants matched above; any other library value yields
                // null.
                return null;
        }
    }

    public static AlertStatus.AlertEnable getDynaLimits(EnableLevel enableLevel) {
        // A null argument throws NullPointerException here, because the switch reads it before any
        // case is chosen.
        switch (enableLevel) {
            case A1:
                return AlertStatus.AlertEnable.A1;
            case A2:
                return AlertStatus.AlertEnable.A2;
            case A1A2:
                return AlertStatus.AlertEnable.A1A2;
            case NONE:
                return AlertStatus.AlertEnable.NONE;
        }
        return null;
    }
}
