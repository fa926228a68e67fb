/*
 * Dagger factory that builds a SpotSyncRepository from the remote and local spot repository
 * providers.
 */
package solutions.dynamox.predict.spot;

public final class SpotSyncRepositoryFactory implements dagger.internal.Factory<SpotSyncRepository> {
    private final javax.inject.Provider<SpotRemoteRepository> remoteRepositoryProvider;
    private final javax.inject.Provider<SpotRepository> spotRepositoryProvider;

    /**
     * Keeps the providers rather than instances, so each get() asks both providers again.
     */
    public SpotSyncRepositoryFactory(javax.inject.Provider<SpotRemoteRepository> remoteRepositoryProvider, javax.inject.Provider<SpotRepository> spotRepositoryProvider) {
        this.remoteRepositoryProvider = remoteRepositoryProvider;
        this.spotRepositoryProvider = spotRepositoryProvider;
    }

    public static SpotSyncRepositoryFactory create(javax.inject.Provider<SpotRemoteRepository> remoteRepositoryProvider, javax.inject.Provider<SpotRepository> spotRepositoryProvider) {
        return new SpotSyncRepositoryFactory(remoteRepositoryProvider, spotRepositoryProvider);
    }

    public static SpotSyncRepository newInstance(SpotRemoteRepository remoteRepository, SpotRepository spotRepository) {
        return new SpotSyncRepository(remoteRepository, spotRepository);
    }

    @Override
    public SpotSyncRepository get() {
        // Every call creates a new sync repository.
        return newInstance(remoteRepositoryProvider.get(), spotRepositoryProvider.get());
    }
}
