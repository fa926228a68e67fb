/*
 * Dagger factory that builds a fresh LocationProvider on every request, with no caching between
 * calls.
 */
package solutions.dynamox.predict.sensitive.presenter;

import dagger.internal.Factory;

public final class LocationProviderFactory implements Factory<LocationProvider> {

  @Override
  public LocationProvider get() {
    return newInstance();
  }

  public static LocationProvider newInstance() {
    return new LocationProvider();
  }
}
