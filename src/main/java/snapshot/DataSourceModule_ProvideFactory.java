/*
 * Supplies SpotDataSource instances to Dagger by asking DataSourceModule to create one around the
 * controller from the injected provider. get() pulls a controller from deviceProvider on each call
 * and hands it to the static provideDataSource, which fails with the given message if the module
 * returns null.
 */
package snapshot;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import solutions.dynamox.predict.ble.DynaBleController;

/**
 * A {@link Factory} for {@link DataSourceModule#createDataSource(DynaBleController)}.
 */
public final class DataSourceModule_ProvideFactory implements Factory<SpotDataSource> {

  private final DataSourceModule module;

  private final Provider<DynaBleController> deviceProvider;

  public DataSourceModule_ProvideFactory(DataSourceModule module, Provider<DynaBleController> deviceProvider) {
    this.module = module;
    this.deviceProvider = deviceProvider;
  }

  @Override
  public SpotDataSource get() {
    return provideDataSource(module, deviceProvider.get());
  }

  public static SpotDataSource provideDataSource(DataSourceModule instance, DynaBleController device) {
    return Preconditions.checkNotNull(instance.createDataSource(device),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
