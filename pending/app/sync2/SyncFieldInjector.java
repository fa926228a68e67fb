package app.sync2;

import solutions.dynamox.predict.sync.SyncHistoryView;

public final class SyncFieldInjector {

  /**
   * SyncHistoryView is in another package, so historyUseCase must be public.
   */
  public static void injectHistoryUseCase(SyncHistoryView instance, SyncHistoryUseCase presenter) {
    instance.historyUseCase = presenter;
  }
}
