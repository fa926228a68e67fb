package snapshot;

import providers.Factory;

import providers.Preconditions;

import solutions.dynamox.predict.ble.DynaBleController;

/**
 * A {@link Factory} for {@link DataSourceModule#createDataSource(DynaBleController)}.
 */
public final class DataSourceModule_ProvideFactory implements Factory<SpotDataSource> {

  /**
   * Rejects a null from the module, so an injected SpotDataSource is never null.
   */
  public static SpotDataSource provideDataSource(DataSourceModule instance, DynaBleController device) {
    return Preconditions.checkNotNull(instance.createDataSource(device),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
