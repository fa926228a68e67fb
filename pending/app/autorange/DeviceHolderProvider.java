package app.autorange;

import j9.d_2;
import j9.g_2;

import solutions.dynamox.predict.ble.DynaBleController;

public final class DeviceHolderProvider implements d_2<DeviceHolder> {

  /**
   * Delegates to the factory, so every call produces a new holder.
   */
  public static DeviceHolder provide(DeviceHolderFactory instance,
      DynaBleController bleDevice) {
    return g_2.c(instance.create(bleDevice), "Cannot return null from a non-@Nullable @Provides method");
  }
}
