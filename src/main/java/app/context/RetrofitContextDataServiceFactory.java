/*
 * Dagger-style factory for RetrofitContextDataService. create() only constructs the service. get()
 * then attaches a Gson, an OkHttpClient and a Retrofit, each taken from its provider on that call,
 * through RestSynchronizerInjector before returning the instance. An instance obtained from
 * create() alone has none of the three set.
 */
package app.context;

import app.sync.RestSynchronizerInjector;
import com.google.gson.Gson;
import javax.inject.Provider;
import dagger.internal.Factory;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitContextDataServiceFactory implements Factory<RetrofitContextDataService> {

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitContextDataServiceFactory (Provider<Gson> gson, Provider<OkHttpClient> okHttpClientProvider, Provider<Retrofit> retrofitProvider) {
    this.gsonProvider = gson;
    this.okHttpClientProvider = okHttpClientProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static RetrofitContextDataServiceFactory of (Provider<Gson> gson, Provider<OkHttpClient> okHttpClientProvider, Provider<Retrofit> retrofitProvider) {
    return new RetrofitContextDataServiceFactory(gson, okHttpClientProvider, retrofitProvider);
  }

  public static RetrofitContextDataService create () {
    return new RetrofitContextDataService();
  }

  @Override
  public RetrofitContextDataService get () {
    RetrofitContextDataService instance = create();
    // The collaborators are injected after construction because RetrofitContextDataService has
    // only a no-argument constructor.
    RestSynchronizerInjector.setGson(instance, gsonProvider.get());
    RestSynchronizerInjector.setHttpClient(instance, okHttpClientProvider.get());
    RestSynchronizerInjector.setRetrofit(instance, retrofitProvider.get());
    return instance;
  }
}
