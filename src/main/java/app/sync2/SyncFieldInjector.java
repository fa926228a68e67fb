/*
 * Sets the presenter field of a SynchronizationHistoryFragment directly to the given
 * SyncHistoryUseCase.
 */
package app.sync2;

import solutions.dynamox.predict.sync.SynchronizationHistoryFragment;

public final class SyncFieldInjector {

  public static void injectHistoryUseCase(SynchronizationHistoryFragment instance, SyncHistoryUseCase presenter) {
    instance.presenter = presenter;
  }
}
