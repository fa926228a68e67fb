/*
 * Provides LogRepositoryImpl for Dagger by passing the provided reactive entity store to its
 * constructor.
 */
package solutions.dynamox.predict.log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogRepositoryImpl_Factory implements Factory<LogRepositoryImpl> {
  private final Provider<io.requery.reactivex.ReactiveEntityStore<Object>> provider;

  public LogRepositoryImpl_Factory(Provider<io.requery.reactivex.ReactiveEntityStore<Object>> provider) {
    this.provider = provider;
  }

  @Override
  public LogRepositoryImpl get() {
    // Each call reads the provider again and returns a new repository over that store.
    return newInstance(provider.get());
  }

  public static LogRepositoryImpl_Factory create(Provider<io.requery.reactivex.ReactiveEntityStore<Object>> provider) {
    return new LogRepositoryImpl_Factory(provider);
  }

  public static LogRepositoryImpl newInstance(io.requery.reactivex.ReactiveEntityStore<Object> store) {
    return new LogRepositoryImpl(store);
  }
}
