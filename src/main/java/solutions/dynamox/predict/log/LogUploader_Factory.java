/*
 * Builds LogUploader for Dagger in two steps: newInstance passes the remote source and the
 * repository to the constructor, then LogUploader_MembersInjector sets the DAO field. The DAO is
 * therefore null inside the constructor and can be used only after get() returns.
 */
package solutions.dynamox.predict.log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogUploader_Factory implements Factory<LogUploader> {
  private final Provider<LogRemoteDataSource> remoteSourceProvider;

  private final Provider<LogRepository> repositoryProvider;

  private final Provider<LogMeasurementDao> databaseProvider;

  public LogUploader_Factory(Provider<LogRemoteDataSource> remoteSourceProvider,
      Provider<LogRepository> repositoryProvider, Provider<LogMeasurementDao> databaseProvider) {
    this.remoteSourceProvider = remoteSourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LogUploader get() {
    // Each get() reads all three providers and returns a new uploader.
    LogUploader instance = newInstance(remoteSourceProvider.get(), repositoryProvider.get());
    LogUploader_MembersInjector.injectDatabase(instance, databaseProvider.get());
    return instance;
  }

  public static LogUploader_Factory create(Provider<LogRemoteDataSource> remoteSourceProvider,
      Provider<LogRepository> repositoryProvider, Provider<LogMeasurementDao> databaseProvider) {
    return new LogUploader_Factory(remoteSourceProvider, repositoryProvider, databaseProvider);
  }

  public static LogUploader newInstance(LogRemoteDataSource remote, LogRepository repository) {
    return new LogUploader(remote, repository);
  }
}
