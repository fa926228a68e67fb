package app.context;

import inject.Provider;
import di.Factory;
import store.Dao;

/**
 * Every get() resolves a fresh Dao from the provider and builds a new repository; nothing is
 * cached.
 */
public final class ContextRepositoryFactory implements Factory<ContextRepositoryImpl> {

  private final Provider<Dao<Object>> sessionProvider;

  public ContextRepositoryFactory (Provider<Dao<Object>> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static ContextRepositoryFactory of (Provider<Dao<Object>> sessionProvider) {
    return new ContextRepositoryFactory(sessionProvider);
  }

  /**
   * This builds directly from a given Dao and bypasses the provider.
   */
  public static ContextRepositoryImpl create (Dao<Object> session) {
    return new ContextRepositoryImpl(session);
  }

  @Override
  public ContextRepositoryImpl get () {
    return create(sessionProvider.get());
  }
}
