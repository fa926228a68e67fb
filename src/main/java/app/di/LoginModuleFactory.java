/*
 * Exposes the SessionManager from its provider as the AppSession binding through
 * AppModule.provideLogin, which returns it unchanged. Static create and provideLogin helpers
 * mirror the instance path.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.login.AppSession;
import solutions.dynamox.predict.login.SessionManager;

public final class LoginModuleFactory implements Factory<AppSession> {
  private final AppModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  public LoginModuleFactory(AppModule module,
      Provider<SessionManager> sessionManagerProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * The session manager provider is queried on every call; this factory caches nothing.
   */
  @Override
  public AppSession get() {
    return provideLogin(module, sessionManagerProvider.get());
  }

  public static LoginModuleFactory create(AppModule module,
      Provider<SessionManager> sessionManagerProvider) {
    return new LoginModuleFactory(module, sessionManagerProvider);
  }

  /**
   * Throws NullPointerException with the fixed message if the module returns null.
   */
  public static AppSession provideLogin(AppModule instance, SessionManager sessionManager) {
    return Preconditions.checkNotNull(instance.provideLogin(sessionManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
