package app.assessment;

import di.internal.Factory;

import inject.Provider;

import orm.reactive.Dao;

/**
 * Unlike the route factory, no fields are injected after construction.
 */
public final class AlternativeRepositoryFactory implements Factory<AlternativeRepositoryImpl> {
    private final Provider<Dao<Object>> databaseProvider;

    public AlternativeRepositoryFactory(Provider<Dao<Object>> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static AlternativeRepositoryFactory create(Provider<Dao<Object>> databaseProvider) {
        return new AlternativeRepositoryFactory(databaseProvider);
    }

    /**
     * Builds a repository from the given Dao alone.
     */
    public static AlternativeRepositoryImpl createInstance(Dao<Object> database) {
        return new AlternativeRepositoryImpl(database);
    }

    @Override
    public AlternativeRepositoryImpl get() {
        AlternativeRepositoryImpl instance = createInstance(databaseProvider.get());
        return instance;
    }
}
