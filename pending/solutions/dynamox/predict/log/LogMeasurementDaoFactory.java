package solutions.dynamox.predict.log;

import factory.Factory;

import inject.Provider;

import store.Dao;

/**
 * Each get() asks the provider for a Dao and builds a new LogMeasurementDaoImpl. Nothing is
 * cached.
 */
public final class LogMeasurementDaoFactory implements Factory<LogMeasurementDaoImpl> {
  private final Provider<Dao<Object>> daoProvider;

  public LogMeasurementDaoFactory(Provider<Dao<Object>> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public LogMeasurementDaoImpl get() {
    return newDao(daoProvider.get());
  }

  public static LogMeasurementDaoFactory of(Provider<Dao<Object>> daoProvider) {
    return new LogMeasurementDaoFactory(daoProvider);
  }

  public static LogMeasurementDaoImpl newDao(Dao<Object> dao) {
    return new LogMeasurementDaoImpl(dao);
  }
}
