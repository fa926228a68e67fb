package solutions.dynamox.predict.log;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Returns a new repository on every get(), each over the store from the provider.
 */
public final class LogRepositoryImpl_Factory implements Factory<LogRepositoryImpl> {
  private final Provider<ya.b_2<Object>> provider;

  public LogRepositoryImpl_Factory(Provider<ya.b_2<Object>> provider) {
    this.provider = provider;
  }

  @Override
  public LogRepositoryImpl get() {
    return newInstance(provider.get());
  }

  public static LogRepositoryImpl_Factory create(Provider<ya.b_2<Object>> provider) {
    return new LogRepositoryImpl_Factory(provider);
  }

  public static LogRepositoryImpl newInstance(ya.b_2<Object> store) {
    return new LogRepositoryImpl(store);
  }
}
