/*
 * Dagger factory that wraps the entity store provider and builds a new SpotRepositoryImpl on each
 * request.
 */
package solutions.dynamox.predict.spot;

public final class SpotRepositoryImplFactory implements dagger.internal.Factory<SpotRepositoryImpl> {
    private final javax.inject.Provider<io.requery.reactivex.ReactiveEntityStore<Object>> repositoryProvider;

    public SpotRepositoryImplFactory(javax.inject.Provider<io.requery.reactivex.ReactiveEntityStore<Object>> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static SpotRepositoryImplFactory create(javax.inject.Provider<io.requery.reactivex.ReactiveEntityStore<Object>> repositoryProvider) {
        return new SpotRepositoryImplFactory(repositoryProvider);
    }

    public static SpotRepositoryImpl newInstance(io.requery.reactivex.ReactiveEntityStore<Object> repository) {
        return new SpotRepositoryImpl(repository);
    }

    @Override
    public SpotRepositoryImpl get() {
        // Calls the store provider each time, so the instances share whatever store that provider
        // returns.
        return newInstance(repositoryProvider.get());
    }
}
