/*
 * Which alert band has fired, written by Gson as "a1", "a2" or "none". The converter from the BLE
 * library's AlertStatus.TriggerLevel returns NONE for any value it does not match.
 */
package solutions.dynamox.predict.limits;

import com.google.gson.annotations.SerializedName;

import solutions.dynamox.ble.dynaApi.AlertStatus;

public enum TriggerLevel {
    @SerializedName("a1") A1,
    @SerializedName("a2") A2,
    @SerializedName("none") NONE;

    public static TriggerLevel fromDynaTriggerLevel(AlertStatus.TriggerLevel triggerLevel) {
        switch (triggerLevel) {
            case A1:
                return A1;
            case A2:
                return A2;
            case NONE:
                return NONE;
        }

        return NONE;
    }
}
