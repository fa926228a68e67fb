/*
 * Builds RouteFetcher instances for dependency injection. Each get() call creates a new fetcher
 * with the no-argument constructor. It then sets Gson, the HTTP client and Retrofit through the
 * synchronizer injector, and sets the context repository and role source through
 * RouteFetcherMembers. Every value is taken from its provider on each call.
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
public final class RouteFetcherFactory implements dagger.internal.Factory<RouteFetcher> {
  private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

  private final javax.inject.Provider<OkHttpClient> clientProvider;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  private final javax.inject.Provider<ContextRepository> repositoryProvider;

  private final javax.inject.Provider<RoleSource> sessionProvider;

  public RouteFetcherFactory(javax.inject.Provider<com.google.gson.Gson> gsonProvider,
      javax.inject.Provider<OkHttpClient> clientProvider, javax.inject.Provider<Retrofit> retrofitProvider,
      javax.inject.Provider<ContextRepository> repositoryProvider, javax.inject.Provider<RoleSource> sessionProvider) {
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
    this.retrofitProvider = retrofitProvider;
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public RouteFetcher get() {
    // Fields are filled only after construction, so the constructor can't use them; it only sets
    // the service type.
    RouteFetcher instance = newInstance();
    RestSynchronizerInjector.setGson(instance, gsonProvider.get());
    RestSynchronizerInjector.setHttpClient(instance, clientProvider.get());
    RestSynchronizerInjector.setRetrofit(instance, retrofitProvider.get());
    // The role source has to be in place before fetchPageRemote runs, because that method reads it
    // for every page.
    RouteFetcherMembers.setRepository(instance, repositoryProvider.get());
    RouteFetcherMembers.setSessionStore(instance, sessionProvider.get());
    return instance;
  }

  public static RouteFetcherFactory create(javax.inject.Provider<com.google.gson.Gson> gsonProvider,
      javax.inject.Provider<OkHttpClient> clientProvider, javax.inject.Provider<Retrofit> retrofitProvider,
      javax.inject.Provider<ContextRepository> repositoryProvider, javax.inject.Provider<RoleSource> sessionProvider) {
    return new RouteFetcherFactory(gsonProvider, clientProvider, retrofitProvider, repositoryProvider, sessionProvider);
  }

  // Returns a bare fetcher with no injected fields, so a direct caller must set them before
  // fetching.
  public static RouteFetcher newInstance() {
    return new RouteFetcher();
  }
}
