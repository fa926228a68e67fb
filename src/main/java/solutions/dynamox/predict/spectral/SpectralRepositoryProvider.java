/*
 * Dagger factory that produces SpectralRepository instances from a provided ReactiveEntityStore.
 */
package solutions.dynamox.predict.spectral;

import dagger.internal.Factory;

import javax.inject.Provider;

import io.requery.reactivex.ReactiveEntityStore;

/**
 * Each get() builds a new repository around whatever ReactiveEntityStore the provider yields at that moment.
 * Nothing is cached.
 */
public final class SpectralRepositoryProvider implements Factory<SpectralRepository> {
  private final Provider<ReactiveEntityStore<Object>> diffEntityProvider;

  public SpectralRepositoryProvider(Provider<ReactiveEntityStore<Object>> diffEntityProvider) {
    this.diffEntityProvider = diffEntityProvider;
  }

  @Override
  public SpectralRepository get() {
    return newInstance(diffEntityProvider.get());
  }

  public static SpectralRepositoryProvider create(Provider<ReactiveEntityStore<Object>> diffEntityProvider) {
    return new SpectralRepositoryProvider(diffEntityProvider);
  }

  /**
   * Builds a repository directly from a store, without going through any Provider.
   */
  public static SpectralRepository newInstance(ReactiveEntityStore<Object> diffEntity) {
    return new SpectralRepository(diffEntity);
  }
}
