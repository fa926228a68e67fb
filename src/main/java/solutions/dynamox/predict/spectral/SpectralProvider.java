package solutions.dynamox.predict.spectral;

import dagger.internal.Factory;

import javax.inject.Provider;

import io.requery.reactivex.ReactiveEntityStore;

/**
 * Every get() builds a new SpectralRepositoryImpl with a ReactiveEntityStore fetched from the provider at that
 * moment, not when this factory is made.
 */
public final class SpectralProvider implements Factory<SpectralRepositoryImpl> {
    private final Provider<ReactiveEntityStore<Object>> provider;

    public SpectralProvider(Provider<ReactiveEntityStore<Object>> provider) {
        this.provider = provider;
    }

    public static SpectralProvider create(Provider<ReactiveEntityStore<Object>> provider) {
        return new SpectralProvider(provider);
    }

    public static SpectralRepositoryImpl newInstance(ReactiveEntityStore<Object> dao) {
        return new SpectralRepositoryImpl(dao);
    }

    @Override
    public SpectralRepositoryImpl get() {
        return newInstance(provider.get());
    }
}
