package solutions.dynamox.predict.sensitive.presenter;

import dagger.internal.Factory;

public final class LocationProviderFactory implements Factory<LocationProvider> {

  /**
   * Each call builds a new provider with no cached client.
   */
  public static LocationProvider newInstance() {
    return new LocationProvider();
  }
}
