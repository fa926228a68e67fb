/*
 * Class built from a DynaBleController by DeviceHolderFactory; it declares no fields or methods.
 */
package app.autorange;

import solutions.dynamox.predict.ble.DynaBleController;

public class DeviceHolder {

	public DeviceHolder(DynaBleController bleDevice) {

	}

}
