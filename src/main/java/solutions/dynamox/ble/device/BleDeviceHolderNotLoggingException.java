/*
 * Checked exception built from a device config; the constructor ignores the config and sets no
 * message.
 */
package solutions.dynamox.ble.device;

import ble.DeviceConfig;

public class BleDeviceHolderNotLoggingException extends Exception {
    public BleDeviceHolderNotLoggingException(DeviceConfig config) {
    }
}
