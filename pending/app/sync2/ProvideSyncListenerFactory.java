package app.sync2;

import eb.a_2;
import j9.d_2;
import j9.g_2;

public final class ProvideSyncListenerFactory implements d_2<SyncScreen> {

  private final SyncModule module;

  private final a_2<SynchronizationFragment> fragmentProvider;

  public ProvideSyncListenerFactory(SyncModule module, a_2<SynchronizationFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static SyncScreen provideSyncScreen(SyncModule instance, SynchronizationFragment fragment) {
    return g_2.c(instance.provideSyncScreen(fragment),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the fragment the provider yields. No new object is created, so listener and fragment
   * are one instance.
   */
  @Override
  public SyncScreen get() {
    return provideSyncScreen(module, fragmentProvider.get());
  }
}
