/*
 * Builds LogRemoteDataSourceImpl for Dagger. get() calls the no-argument constructor, then hands
 * the Gson, OkHttpClient and Retrofit from the providers to RestSynchronizerInjector. These three
 * are set only after construction, so the constructor cannot use them.
 */
package solutions.dynamox.predict.log;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import app.sync.RestSynchronizerInjector;

public final class LogRemoteDataSourceImpl_Factory implements Factory<LogRemoteDataSourceImpl> {
  private final Provider<com.google.gson.Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpProvider;

  private final Provider<Retrofit> retrofitProvider;

  public LogRemoteDataSourceImpl_Factory(Provider<com.google.gson.Gson> gsonProvider,
      Provider<OkHttpClient> okHttpProvider, Provider<Retrofit> retrofitProvider) {
    this.gsonProvider = gsonProvider;
    this.okHttpProvider = okHttpProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LogRemoteDataSourceImpl get() {
    // Every get() creates a new instance and reads each provider once; the factory itself caches
    // nothing.
    LogRemoteDataSourceImpl instance = newInstance();
    RestSynchronizerInjector.setGson(instance, gsonProvider.get());
    RestSynchronizerInjector.setHttpClient(instance, okHttpProvider.get());
    RestSynchronizerInjector.setRetrofit(instance, retrofitProvider.get());
    return instance;
  }

  /**
   * Stores the three providers; nothing is read from them until get() is called.
   */
  public static LogRemoteDataSourceImpl_Factory create(Provider<com.google.gson.Gson> gsonProvider,
      Provider<OkHttpClient> okHttpProvider, Provider<Retrofit> retrofitProvider) {
    return new LogRemoteDataSourceImpl_Factory(gsonProvider, okHttpProvider, retrofitProvider);
  }

  /**
   * Runs only the constructor, so the returned object has none of the three dependencies set.
   */
  public static LogRemoteDataSourceImpl newInstance() {
    return new LogRemoteDataSourceImpl();
  }
}
