/*
 * Creates a new DeviceHolder on each call from the given BLE controller, for DeviceHolderProvider.
 */
package app.autorange;

import solutions.dynamox.predict.ble.DynaBleController;

public class DeviceHolderFactory {

	public DeviceHolder create(DynaBleController bleDevice) {
		return new DeviceHolder(bleDevice);
	}
}
