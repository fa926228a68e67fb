/*
 * Dagger factory that produces LogMeasurementDaoImpl instances from a ReactiveEntityStore
 * provider.
 */
package solutions.dynamox.predict.log;

import dagger.internal.Factory;

import javax.inject.Provider;

import io.requery.reactivex.ReactiveEntityStore;

/**
 * Each get() asks the provider for a ReactiveEntityStore and builds a new LogMeasurementDaoImpl. Nothing is
 * cached.
 */
public final class LogMeasurementDaoFactory implements Factory<LogMeasurementDaoImpl> {
  private final Provider<ReactiveEntityStore<Object>> daoProvider;

  public LogMeasurementDaoFactory(Provider<ReactiveEntityStore<Object>> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public LogMeasurementDaoImpl get() {
    return newDao(daoProvider.get());
  }

  /**
   * Wraps a provider in a new factory so callers need not use the constructor.
   */
  public static LogMeasurementDaoFactory of(Provider<ReactiveEntityStore<Object>> daoProvider) {
    return new LogMeasurementDaoFactory(daoProvider);
  }

  /**
   * Builds a DAO straight from an existing store, with no provider involved; get() goes through
   * this same path.
   */
  public static LogMeasurementDaoImpl newDao(ReactiveEntityStore<Object> dao) {
    return new LogMeasurementDaoImpl(dao);
  }
}
