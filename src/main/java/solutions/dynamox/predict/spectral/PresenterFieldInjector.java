package solutions.dynamox.predict.spectral;

import analytics.EventSender;

import solutions.dynamox.predict.sensitive.presenter.LocationProvider;

/**
 * Writes the fragment's fields directly, so they must stay visible. spectralService holds a
 * SpectralPresenter.
 */
public final class PresenterFieldInjector {
  public static void injectLocationProvider(SpotSpectralFragment instance,
      LocationProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }

  public static void injectAnalytics(SpotSpectralFragment instance, EventSender analytics) {
    instance.analytics = analytics;
  }

  public static void injectSpectralService(SpotSpectralFragment instance,
      SpectralPresenter spectralService) {
    instance.spectralService = spectralService;
  }
}
