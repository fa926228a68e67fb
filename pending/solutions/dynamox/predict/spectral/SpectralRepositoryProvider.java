package solutions.dynamox.predict.spectral;

import di.Factory;

import inject.Provider;

import store.Dao;

/**
 * Each get() builds a new repository around whatever Dao the provider yields at that moment.
 * Nothing is cached.
 */
public final class SpectralRepositoryProvider implements Factory<SpectralRepository> {
  private final Provider<Dao<Object>> diffEntityProvider;

  public SpectralRepositoryProvider(Provider<Dao<Object>> diffEntityProvider) {
    this.diffEntityProvider = diffEntityProvider;
  }

  @Override
  public SpectralRepository get() {
    return newInstance(diffEntityProvider.get());
  }

  public static SpectralRepositoryProvider create(Provider<Dao<Object>> diffEntityProvider) {
    return new SpectralRepositoryProvider(diffEntityProvider);
  }

  public static SpectralRepository newInstance(Dao<Object> diffEntity) {
    return new SpectralRepository(diffEntity);
  }
}
