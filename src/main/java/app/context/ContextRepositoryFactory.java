/*
 * Dagger-style factory that builds a ContextRepositoryImpl over a reactive requery store. get()
 * asks the provider for a store on every call and passes it to create, so each call yields a new
 * repository; create can also be called directly with a store.
 */
package app.context;

import javax.inject.Provider;
import dagger.internal.Factory;
import io.requery.reactivex.ReactiveEntityStore;

public final class ContextRepositoryFactory implements Factory<ContextRepositoryImpl> {

  private final Provider<ReactiveEntityStore<Object>> sessionProvider;

  public ContextRepositoryFactory (Provider<ReactiveEntityStore<Object>> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static ContextRepositoryFactory of (Provider<ReactiveEntityStore<Object>> sessionProvider) {
    return new ContextRepositoryFactory(sessionProvider);
  }

  public static ContextRepositoryImpl create (ReactiveEntityStore<Object> session) {
    return new ContextRepositoryImpl(session);
  }

  @Override
  public ContextRepositoryImpl get () {
    return create(sessionProvider.get());
  }
}
