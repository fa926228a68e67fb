/*
 * Builds SessionManager objects for Dagger. get() calls the no-argument constructor and then sets
 * the context, Firebase wrapper, IAM service and notification helper, each taken from its provider
 * through SessionManagerInjector. Every call to get() creates a new SessionManager. The static
 * create method only wraps the four providers.
 */
package solutions.dynamox.predict.login;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import solutions.dynamox.predict.util.NotificationHelper;

public final class SessionManagerFactory implements Factory<SessionManager> {
  private final Provider<Context> contextProvider;

  private final Provider<FireBaseRX> firebaseProvider;

  private final Provider<solutions.dynamox.predict.login.iam.IamSessionService> iamProvider;

  private final Provider<NotificationHelper> storageProvider;

  public SessionManagerFactory(
      Provider<Context> contextProvider,
      Provider<FireBaseRX> firebaseProvider,
      Provider<solutions.dynamox.predict.login.iam.IamSessionService> iamProvider,
      Provider<NotificationHelper> storageProvider) {
    this.contextProvider = contextProvider;
    this.firebaseProvider = firebaseProvider;
    this.iamProvider = iamProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public SessionManager get() {
    // The fields are set after construction, so the manager cannot be used until all four
    // injections below have run.
    SessionManager instance = newInstance();
    SessionManagerInjector.injectContext(instance, contextProvider.get());
    SessionManagerInjector.injectFirebase(instance, firebaseProvider.get());
    SessionManagerInjector.injectIamService(instance, iamProvider.get());
    SessionManagerInjector.injectStorage(instance, storageProvider.get());
    return instance;
  }

  public static SessionManagerFactory create(
      Provider<Context> contextProvider,
      Provider<FireBaseRX> firebaseProvider,
      Provider<solutions.dynamox.predict.login.iam.IamSessionService> iamProvider,
      Provider<NotificationHelper> storageProvider) {
    return new SessionManagerFactory(contextProvider, firebaseProvider, iamProvider, storageProvider);
  }

  /** Proxies {@link SessionManager#SessionManager()}. */
  public static SessionManager newInstance() {
    return new SessionManager();
  }
}
