/*
 * Dagger factory for DynaBleController. get() builds a new controller from the context provider,
 * then sets its spot, log and spectral repositories through ScanServiceInjector. Each provider is
 * read on every get() call.
 */
package solutions.dynamox.predict.ble;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import solutions.dynamox.predict.log.LogRepository;
import solutions.dynamox.predict.spectral.SpectralRepository2;
import solutions.dynamox.predict.spot.SpotRepository;

public final class ScanServiceFactory implements Factory<DynaBleController> {

  private final Provider<Context> contextProvider;

  private final Provider<SpotRepository> spotRepositoryProvider;

  private final Provider<LogRepository> logProvider;

  private final Provider<SpectralRepository2> spectralProvider;

  public ScanServiceFactory(
      Provider<Context> contextProvider,
      Provider<SpotRepository> spotRepositoryProvider,
      Provider<LogRepository> logProvider,
      Provider<SpectralRepository2> spectralProvider) {
    this.contextProvider = contextProvider;
    this.spotRepositoryProvider = spotRepositoryProvider;
    this.logProvider = logProvider;
    this.spectralProvider = spectralProvider;
  }

  public static ScanServiceFactory create(
      Provider<Context> contextProvider,
      Provider<SpotRepository> spotRepositoryProvider,
      Provider<LogRepository> logProvider,
      Provider<SpectralRepository2> spectralProvider){
    return new ScanServiceFactory(
        contextProvider,
        spotRepositoryProvider,
        logProvider,
        spectralProvider);
  }

  /**
   * Sets only the context. The three repository fields stay unset until get() injects them, so
   * code calling this directly must inject them as well.
   */
  public static DynaBleController newInstance(Context context) {
    return new DynaBleController(context);
  }

  @Override
  public DynaBleController get() {
    DynaBleController instance = newInstance(contextProvider.get());
    ScanServiceInjector.injectSpot(instance, spotRepositoryProvider.get());
    ScanServiceInjector.injectLogger(instance, logProvider.get());
    ScanServiceInjector.injectSpectral(instance, spectralProvider.get());
    return instance;
  }
}
