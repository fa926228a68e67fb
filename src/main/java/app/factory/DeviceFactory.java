/*
 * Creates a device config of type T from address, name, hub tag and sensor id.
 */
package app.factory;

import ble.DeviceConfig;

public interface DeviceFactory<T extends DeviceConfig> {
    T createDevice(String macAddress, String name, String hubTag, int hubSensorId);
}
