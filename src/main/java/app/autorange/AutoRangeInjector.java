/*
 * Writes dependencies straight into AutoRangeSheet's package-private fields, one static method per
 * field. bleDevice must be set before onCreateView, which subscribes to its status stream.
 */
package app.autorange;

import solutions.dynamox.predict.ble.DynaBleController;

public final class AutoRangeInjector {
  public static void injectDeviceHolder(AutoRangeSheet target, app.autorange.DeviceHolder deviceHolder) {
    target.deviceHolder = deviceHolder;
  }

  public static void injectBleDevice(AutoRangeSheet target, DynaBleController bleDevice) {
    target.bleDevice = bleDevice;
  }
}
