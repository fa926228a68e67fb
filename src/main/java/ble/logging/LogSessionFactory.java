/*
 * Builds LogSession instances for devices, passing the stored device name as each session's
 * wearable identifier.
 */
package ble.logging;

import android.content.Context;

import io.reactivex.Maybe;

import ble.BleSession;
import ble.DeviceConfig;

public class LogSessionFactory {

    private final Context context;
    private String deviceName;

    public LogSessionFactory(Context context) {
        this.context = context;
    }

    public <T extends DeviceConfig> Maybe<? extends BleSession<T>> createSession(T device) {
        // Maybe.just constructs the session immediately, not on subscription. deviceName stays
        // null unless setDeviceName ran first.
        return Maybe.just(new LogSession<T>(device, context, deviceName));
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
