/*
 * Dagger factory that builds a SpectralApiClient with no arguments, then injects its Gson,
 * OkHttpClient and Retrofit through RestSynchronizerInjector. Each get returns a new client with
 * all three set, while newInstance alone returns a client with none of them set.
 */
package solutions.dynamox.predict.spectral;

import okhttp3.OkHttpClient;

import app.sync.RestSynchronizerInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SpectralApiClientProvider implements Factory<SpectralApiClient> {
  private final Provider<com.google.gson.Gson> gsonProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Retrofit> retrofitProvider;

  public SpectralApiClientProvider(Provider<com.google.gson.Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider, Provider<Retrofit> retrofitProvider) {
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SpectralApiClient get() {
    // The constructor only picks the service type; the network pieces arrive through the setter
    // calls below.
    SpectralApiClient instance = newInstance();
    RestSynchronizerInjector.setGson(instance, gsonProvider.get());
    RestSynchronizerInjector.setHttpClient(instance, clientProvider.get());
    RestSynchronizerInjector.setRetrofit(instance, retrofitProvider.get());
    return instance;
  }

  public static SpectralApiClientProvider create(Provider<com.google.gson.Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider, Provider<Retrofit> retrofitProvider) {
    return new SpectralApiClientProvider(gsonProvider, clientProvider, retrofitProvider);
  }

  public static SpectralApiClient newInstance() {
    return new SpectralApiClient();
  }
}
