package solutions.dynamox.predict.sensitive.presenter;

import inject.InstanceFactory;

public final class LocationProviderFactory implements InstanceFactory<LocationProvider> {

  /**
   * Each call builds a new provider with no cached client.
   */
  public static LocationProvider newInstance() {
    return new LocationProvider();
  }
}
