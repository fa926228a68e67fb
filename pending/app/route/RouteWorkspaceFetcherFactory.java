package app.route;

import app.context.ContextRepository;
import app.roles.RoleSource;
import app.sync.RestSynchronizerInjector;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds a new RouteWorkspaceFetcher on every get() and fills its fields from the providers.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RouteWorkspaceFetcherFactory implements j9.d_2<RouteWorkspaceFetcher> {
  private final eb.a_2<com.google.gson.c_2> gsonProvider;

  private final eb.a_2<OkHttpClient> clientProvider;

  private final eb.a_2<Retrofit> retrofitProvider;

  private final eb.a_2<ContextRepository> repositoryProvider;

  private final eb.a_2<RoleSource> sessionProvider;

  public RouteWorkspaceFetcherFactory(eb.a_2<com.google.gson.c_2> gsonProvider,
      eb.a_2<OkHttpClient> clientProvider, eb.a_2<Retrofit> retrofitProvider,
      eb.a_2<ContextRepository> repositoryProvider, eb.a_2<RoleSource> sessionProvider) {
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
    this.retrofitProvider = retrofitProvider;
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public RouteWorkspaceFetcher get() {
    // The constructor has already set the service type before any field is assigned.
    RouteWorkspaceFetcher instance = newInstance();
    // Base-class members are set first, then the fetcher's own repository and role source.
    RestSynchronizerInjector.setGson(instance, gsonProvider.get());
    RestSynchronizerInjector.setHttpClient(instance, clientProvider.get());
    RestSynchronizerInjector.setRetrofit(instance, retrofitProvider.get());
    UploadMembersInjector.injectProjectRepository(instance, repositoryProvider.get());
    UploadMembersInjector.injectPreferenceStore(instance, sessionProvider.get());
    return instance;
  }

  // Static counterpart to the constructor. It takes the providers in the same order.
  public static RouteWorkspaceFetcherFactory create(eb.a_2<com.google.gson.c_2> gsonProvider,
      eb.a_2<OkHttpClient> clientProvider, eb.a_2<Retrofit> retrofitProvider,
      eb.a_2<ContextRepository> repositoryProvider, eb.a_2<RoleSource> sessionProvider) {
    return new RouteWorkspaceFetcherFactory(gsonProvider, clientProvider, retrofitProvider, repositoryProvider, sessionProvider);
  }

  public static RouteWorkspaceFetcher newInstance() {
    return new RouteWorkspaceFetcher();
  }
}
