/*
 * Supplies the SyncScreen for dagger: get fetches the SynchronizationFragment from its provider
 * and hands it to SyncModule.provideSyncScreen. Preconditions.checkNotNull then checks that the
 * result is not null.
 */
package app.sync2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSyncListenerFactory implements Factory<SyncScreen> {

  private final SyncModule module;

  private final Provider<SynchronizationFragment> fragmentProvider;

  public ProvideSyncListenerFactory(SyncModule module, Provider<SynchronizationFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Static, so callers that already hold the module and the fragment can build the screen without
   * a provider.
   */
  public static SyncScreen provideSyncScreen(SyncModule instance, SynchronizationFragment fragment) {
    return Preconditions.checkNotNull(instance.provideSyncScreen(fragment),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SyncScreen get() {
    return provideSyncScreen(module, fragmentProvider.get());
  }
}
