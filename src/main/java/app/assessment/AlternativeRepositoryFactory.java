/*
 * Builds AlternativeRepositoryImpl instances from a provider of the ReactiveEntityStore. create
 * wraps a provider in a new factory, and createInstance builds a repository straight from a store.
 * get combines the two by taking a store from the provider and passing it to createInstance.
 */
package app.assessment;

import dagger.internal.Factory;

import javax.inject.Provider;

import io.requery.reactivex.ReactiveEntityStore;

public final class AlternativeRepositoryFactory implements Factory<AlternativeRepositoryImpl> {
    private final Provider<ReactiveEntityStore<Object>> databaseProvider;

    public AlternativeRepositoryFactory(Provider<ReactiveEntityStore<Object>> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static AlternativeRepositoryFactory create(Provider<ReactiveEntityStore<Object>> databaseProvider) {
        return new AlternativeRepositoryFactory(databaseProvider);
    }

    /**
     * Builds a repository from the given ReactiveEntityStore alone.
     */
    public static AlternativeRepositoryImpl createInstance(ReactiveEntityStore<Object> database) {
        return new AlternativeRepositoryImpl(database);
    }

    @Override
    public AlternativeRepositoryImpl get() {
        // Nothing is cached: each get call asks the provider again and returns a new repository.
        AlternativeRepositoryImpl instance = createInstance(databaseProvider.get());
        return instance;
    }
}
