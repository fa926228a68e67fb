package app.sync2;

import eb.a_2;
import j9.d_2;
import j9.g_2;

public final class ProvideSyncHelperFactory implements d_2<SyncHistoryUseCase> {
  private final SyncModule module;

  private final a_2<SyncStore> syncStoreProvider;

  /**
   * The parameter name differs from the field, but both hold the SyncStore provider.
   */
  public ProvideSyncHelperFactory(SyncModule module, a_2<SyncStore> reportStoreProvider) {
    this.module = module;
    this.syncStoreProvider = reportStoreProvider;
  }

  public static SyncHistoryUseCase provideHistoryUseCase(SyncModule instance, SyncStore reportStore) {
    return g_2.c(instance.provideHistoryUseCase(reportStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call takes a store from the provider and builds a new use case.
   */
  @Override
  public SyncHistoryUseCase get() {
    return provideHistoryUseCase(module, syncStoreProvider.get());
  }
}
