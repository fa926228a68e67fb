/*
 * Writes dependencies straight into SynchronizationFragment fields: the SessionGuard into
 * authorizationManager and the SyncProgressTracker into presenter.
 */
package app.sync2;

import solutions.dynamox.predict.login.SessionGuard;

public final class SyncInjectors {

  public static void injectAuthorizationManager(SynchronizationFragment fragment, SessionGuard sessionGuard) {
    fragment.authorizationManager = sessionGuard;
  }

  public static void injectPresenter(SynchronizationFragment fragment, SyncProgressTracker presenter) {
    fragment.presenter = presenter;
  }
}
