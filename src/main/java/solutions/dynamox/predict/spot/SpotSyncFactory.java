/*
 * Builds a SpotSync from providers in Dagger style. get pulls a repository, a machine repository
 * and preferences, constructs the handler through newInstance, then injects the entity cache into
 * its store field. Each get call resolves every provider again and returns a new SpotSync.
 */
package solutions.dynamox.predict.spot;

import app.attachments.EntityCache;

import dagger.internal.Factory;

import app.machine.MachineRepository3;

import app.settings.PredictPreferences;

import javax.inject.Provider;

public final class SpotSyncFactory implements Factory<SpotSync> {
    private final Provider<SpotRepository> repositoryProvider;
    private final Provider<MachineRepository3> deviceRepositoryProvider;
    private final Provider<PredictPreferences> settingsProvider;
    private final Provider<EntityCache> storeProvider;

    public SpotSyncFactory(Provider<SpotRepository> repositoryProvider, Provider<MachineRepository3> deviceRepositoryProvider, Provider<PredictPreferences> settingsProvider, Provider<EntityCache> storeProvider) {
        this.repositoryProvider = repositoryProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.settingsProvider = settingsProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public SpotSync get() {
        // Construction comes first and store injection second, because SpotSync takes the cache
        // through a field rather than its constructor. Without injectStore, store would stay null
        // and convert would fail on lookup.
        SpotSync instance = newInstance(this.repositoryProvider.get(), this.deviceRepositoryProvider.get(), this.settingsProvider.get());
        SpotSyncInjector.injectStore(instance, this.storeProvider.get());
        return instance;
    }

    public static SpotSyncFactory create(Provider<SpotRepository> repositoryProvider, Provider<MachineRepository3> deviceRepositoryProvider, Provider<PredictPreferences> settingsProvider, Provider<EntityCache> storeProvider) {
        return new SpotSyncFactory(repositoryProvider, deviceRepositoryProvider, settingsProvider, storeProvider);
    }

    /**
     * Builds the handler without its store, so a direct caller must inject the cache itself.
     */
    public static SpotSync newInstance(SpotRepository repository, MachineRepository3 deviceRepository, PredictPreferences settings) {
        return new SpotSync(repository, deviceRepository, settings);
    }
}
