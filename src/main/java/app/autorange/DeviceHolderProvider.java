/*
 * Dagger Factory that yields a DeviceHolder on each get(). It pulls a DynaBleController from its
 * provider, passes it to DeviceHolderFactory.create through the static provide method, and rejects
 * a null result. Nothing is cached, so every get() builds a new holder.
 */
package app.autorange;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import solutions.dynamox.predict.ble.DynaBleController;

public final class DeviceHolderProvider implements Factory<DeviceHolder> {

  private final DeviceHolderFactory module;

  private final Provider<DynaBleController> bleDeviceProvider;

  public DeviceHolderProvider(DeviceHolderFactory module, Provider<DynaBleController> bleDeviceProvider) {
    this.module = module;
    this.bleDeviceProvider = bleDeviceProvider;
  }

  @Override
  public DeviceHolder get() {
    return provide(module, bleDeviceProvider.get());
  }

  /**
   * Static so a caller that already holds a controller can skip the Provider; it throws
   * NullPointerException with this message if create returns null.
   */
  public static DeviceHolder provide(DeviceHolderFactory instance,
      DynaBleController bleDevice) {
    return Preconditions.checkNotNull(instance.create(bleDevice), "Cannot return null from a non-@Nullable @Provides method");
  }
}
