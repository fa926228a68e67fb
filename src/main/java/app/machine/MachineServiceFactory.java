/*
 * Dagger factory for MachineRemoteRepository. get constructs the repository from a Context alone,
 * then writes Gson, OkHttpClient and Retrofit into it through RestSynchronizerInjector and the
 * account provider through MachineRemoteRepositoryInjector. Every Provider is resolved at that
 * moment. The instance is fully wired only once get returns.
 */
package app.machine;

import android.content.Context;

import app.context.ContextRepository;
import app.sync.RestSynchronizerInjector;

import com.google.gson.Gson;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import retrofit2.Retrofit;

import solutions.dynamox.predict.machine.MachineRemoteRepository;
import solutions.dynamox.predict.machine.MachineRemoteRepositoryInjector;

public final class MachineServiceFactory implements Factory<MachineRemoteRepository> {

  private final Provider<Context> contextProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Retrofit> retrofitProvider;
  /**
   * Supplies the ContextRepository that get installs as the repository's account provider.
   */
  private final Provider<ContextRepository> dataSourceProvider;

  public MachineServiceFactory(Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Retrofit> retrofitProvider,
                               Provider<ContextRepository> dataSourceProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.retrofitProvider = retrofitProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  /**
   * Static entry point for generated component code; equivalent to calling the constructor.
   */
  public static MachineServiceFactory create(Provider<Context> contextProvider,
                                             Provider<Gson> gsonProvider,
                                             Provider<OkHttpClient> okHttpClientProvider,
                                             Provider<Retrofit> retrofitProvider,
                                             Provider<ContextRepository> dataSourceProvider) {
    return new MachineServiceFactory(contextProvider, gsonProvider, okHttpClientProvider,
            retrofitProvider, dataSourceProvider);
  }

  @Override
  public MachineRemoteRepository get() {
    // newInstance only runs the constructor, so code calling it directly must set the four
    // remaining fields itself, as the lines below do.
    MachineRemoteRepository instance = newInstance(contextProvider.get());
    RestSynchronizerInjector.setGson(instance, gsonProvider.get());
    RestSynchronizerInjector.setHttpClient(instance, okHttpClientProvider.get());
    RestSynchronizerInjector.setRetrofit(instance, retrofitProvider.get());
    // The account provider goes through the machine-specific injector; the three fields above use
    // the shared RestSynchronizerInjector.
    MachineRemoteRepositoryInjector.injectAccountProvider(instance, dataSourceProvider.get());
    return instance;
  }

  public static MachineRemoteRepository newInstance(Context context) {
    return new MachineRemoteRepository(context);
  }
}
