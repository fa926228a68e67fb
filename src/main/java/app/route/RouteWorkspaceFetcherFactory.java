/*
 * Builds RouteWorkspaceFetcher instances for dependency injection. Each get() constructs a new
 * fetcher and sets Gson, the HTTP client and Retrofit through the synchronizer injector. It then
 * passes the context repository and role source to UploadMembersInjector. Every value is drawn
 * from its provider on each call.
 */
package app.route;

import app.context.ContextRepository;
import app.roles.RoleSource;
import app.sync.RestSynchronizerInjector;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RouteWorkspaceFetcherFactory implements dagger.internal.Factory<RouteWorkspaceFetcher> {
  private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

  private final javax.inject.Provider<OkHttpClient> clientProvider;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  private final javax.inject.Provider<ContextRepository> repositoryProvider;

  private final javax.inject.Provider<RoleSource> sessionProvider;

  public RouteWorkspaceFetcherFactory(javax.inject.Provider<com.google.gson.Gson> gsonProvider,
      javax.inject.Provider<OkHttpClient> clientProvider, javax.inject.Provider<Retrofit> retrofitProvider,
      javax.inject.Provider<ContextRepository> repositoryProvider, javax.inject.Provider<RoleSource> sessionProvider) {
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
    this.retrofitProvider = retrofitProvider;
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public RouteWorkspaceFetcher get() {
    RouteWorkspaceFetcher instance = newInstance();
    RestSynchronizerInjector.setGson(instance, gsonProvider.get());
    RestSynchronizerInjector.setHttpClient(instance, clientProvider.get());
    RestSynchronizerInjector.setRetrofit(instance, retrofitProvider.get());
    // The repository and role source go through UploadMembersInjector's injectProjectRepository
    // and injectPreferenceStore calls.
    UploadMembersInjector.injectProjectRepository(instance, repositoryProvider.get());
    UploadMembersInjector.injectPreferenceStore(instance, sessionProvider.get());
    return instance;
  }

  public static RouteWorkspaceFetcherFactory create(javax.inject.Provider<com.google.gson.Gson> gsonProvider,
      javax.inject.Provider<OkHttpClient> clientProvider, javax.inject.Provider<Retrofit> retrofitProvider,
      javax.inject.Provider<ContextRepository> repositoryProvider, javax.inject.Provider<RoleSource> sessionProvider) {
    return new RouteWorkspaceFetcherFactory(gsonProvider, clientProvider, retrofitProvider, repositoryProvider, sessionProvider);
  }

  // Returns a fetcher with nothing injected. fetchPageRemote reads both the role source and the
  // repository, so they must be set before use.
  public static RouteWorkspaceFetcher newInstance() {
    return new RouteWorkspaceFetcher();
  }
}
