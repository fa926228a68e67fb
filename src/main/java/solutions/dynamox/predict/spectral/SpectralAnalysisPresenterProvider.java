/*
 * Dagger factory for SpectralAnalysisPresenter. get builds a new presenter from the service and
 * repository providers, then sets its data source through SpectralBinder before returning it.
 * Nothing is cached, so each get yields a separate instance.
 */
package solutions.dynamox.predict.spectral;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SpectralAnalysisPresenterProvider implements Factory<SpectralAnalysisPresenter> {
  private final Provider<SpectralAnalysisService> apiProvider;

  /**
   * Supplies the SpectralRepository2 that becomes the presenter's repository.
   */
  private final Provider<SpectralRepository2> configProvider;

  private final Provider<SpectralDataSource> dataSourceProvider;

  public SpectralAnalysisPresenterProvider(Provider<SpectralAnalysisService> apiProvider,
      Provider<SpectralRepository2> configProvider,
      Provider<SpectralDataSource> dataSourceProvider) {
    this.apiProvider = apiProvider;
    this.configProvider = configProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public SpectralAnalysisPresenter get() {
    SpectralAnalysisPresenter instance = newInstance(apiProvider.get(), configProvider.get());
    // The data source is not a constructor parameter, so it is assigned to the built instance
    // here.
    SpectralBinder.setSpectral(instance, dataSourceProvider.get());
    return instance;
  }

  public static SpectralAnalysisPresenterProvider create(
      Provider<SpectralAnalysisService> apiProvider, Provider<SpectralRepository2> configProvider,
      Provider<SpectralDataSource> dataSourceProvider) {
    return new SpectralAnalysisPresenterProvider(apiProvider, configProvider, dataSourceProvider);
  }

  public static SpectralAnalysisPresenter newInstance(SpectralAnalysisService api,
      SpectralRepository2 repository) {
    return new SpectralAnalysisPresenter(api, repository);
  }
}
