/*
 * Supplies SyncHistoryUseCase instances to dagger: get pulls a SyncStore from its provider and
 * passes it to SyncModule.provideHistoryUseCase. If that method returns null,
 * Preconditions.checkNotNull fails with the given message.
 */
package app.sync2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSyncHelperFactory implements Factory<SyncHistoryUseCase> {
  private final SyncModule module;

  private final Provider<SyncStore> syncStoreProvider;

  public ProvideSyncHelperFactory(SyncModule module, Provider<SyncStore> reportStoreProvider) {
    this.module = module;
    this.syncStoreProvider = reportStoreProvider;
  }

  public static SyncHistoryUseCase provideHistoryUseCase(SyncModule instance, SyncStore reportStore) {
    return Preconditions.checkNotNull(instance.provideHistoryUseCase(reportStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SyncHistoryUseCase get() {
    // This factory caches nothing, so each call builds a new use case.
    return provideHistoryUseCase(module, syncStoreProvider.get());
  }
}
