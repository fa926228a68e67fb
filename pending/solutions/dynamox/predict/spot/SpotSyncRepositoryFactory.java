package solutions.dynamox.predict.spot;

/**
 * Builds a new SpotSyncRepository on every get(); nothing is cached.
 */
public final class SpotSyncRepositoryFactory implements j9.d_2<SpotSyncRepository> {
    private final eb.a_2<SpotRemoteRepository> remoteRepositoryProvider;
    private final eb.a_2<SpotRepository> spotRepositoryProvider;

    public SpotSyncRepositoryFactory(eb.a_2<SpotRemoteRepository> remoteRepositoryProvider, eb.a_2<SpotRepository> spotRepositoryProvider) {
        this.remoteRepositoryProvider = remoteRepositoryProvider;
        this.spotRepositoryProvider = spotRepositoryProvider;
    }

    public static SpotSyncRepositoryFactory create(eb.a_2<SpotRemoteRepository> remoteRepositoryProvider, eb.a_2<SpotRepository> spotRepositoryProvider) {
        return new SpotSyncRepositoryFactory(remoteRepositoryProvider, spotRepositoryProvider);
    }

    /**
     * Direct construction with ready dependencies, bypassing the providers.
     */
    public static SpotSyncRepository newInstance(SpotRemoteRepository remoteRepository, SpotRepository spotRepository) {
        return new SpotSyncRepository(remoteRepository, spotRepository);
    }

    @Override
    public SpotSyncRepository get() {
        // Both providers are resolved on each call, not when the factory is built.
        return newInstance(remoteRepositoryProvider.get(), spotRepositoryProvider.get());
    }
}
