package app.spectral;

import database.Dao;

import factories.Factory;

import providers.Provider;

/**
 * Every get builds a new SessionRepositoryImpl and fetches the Dao from the provider again each
 * time.
 */
public final class SessionRepositoryFactory implements Factory<SessionRepositoryImpl> {

    private final Provider<Dao<Object>> provider;

    public SessionRepositoryFactory(Provider<Dao<Object>> provider) {
        this.provider = provider;
    }

    public static SessionRepositoryFactory create(Provider<Dao<Object>> provider) {
        return new SessionRepositoryFactory(provider);
    }

    public static SessionRepositoryImpl newInstance(Dao<Object> store) {
        return new SessionRepositoryImpl(store);
    }

    @Override
    public SessionRepositoryImpl get() {
        return newInstance(this.provider.get());
    }
}
