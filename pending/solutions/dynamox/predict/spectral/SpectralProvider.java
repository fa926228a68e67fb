package solutions.dynamox.predict.spectral;

import di.Factory;

import inject.Provider;

import data.Dao;

/**
 * Every get() builds a new SpectralRepositoryImpl with a Dao fetched from the provider at that
 * moment, not when this factory is made.
 */
public final class SpectralProvider implements Factory<SpectralRepositoryImpl> {
    private final Provider<Dao<Object>> provider;

    public SpectralProvider(Provider<Dao<Object>> provider) {
        this.provider = provider;
    }

    public static SpectralProvider create(Provider<Dao<Object>> provider) {
        return new SpectralProvider(provider);
    }

    public static SpectralRepositoryImpl newInstance(Dao<Object> dao) {
        return new SpectralRepositoryImpl(dao);
    }

    @Override
    public SpectralRepositoryImpl get() {
        return newInstance(provider.get());
    }
}
