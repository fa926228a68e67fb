/*
 * Contract for a known BLE device: its name and address, an enabled flag, auto-connect, and a
 * current and target DeviceInfo mode.
 */
package ble;

import solutions.dynamox.ble.dynaApi.DeviceInfo;

public interface DeviceConfig {
    String getName();
    void setAutoConnect(boolean autoConnect);
    void setMode(DeviceInfo mode);
    String getAddress();
    DeviceInfo getMode();
    void setTargetMode(DeviceInfo mode);
    boolean isEnabled();
    void setEnabled(boolean enabled);

}
