/*
 * Dagger factory that builds a RetrofitSpotRepository. It calls each of its four providers once
 * for every get() call. The Gson, HTTP client and Retrofit instances go into the synchronizer base
 * class, and the account store goes into the repository's own field.
 */
package solutions.dynamox.predict.spot;

import app.context.ContextRepository;
import app.sync.RestSynchronizerInjector;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitSpotRepositoryFactory implements dagger.internal.Factory<RetrofitSpotRepository> {
    private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

    private final javax.inject.Provider<OkHttpClient> clientProvider;

    private final javax.inject.Provider<Retrofit> retrofitProvider;

    private final javax.inject.Provider<ContextRepository> accountStoreProvider;

    public RetrofitSpotRepositoryFactory(javax.inject.Provider<com.google.gson.Gson> gsonProvider, javax.inject.Provider<OkHttpClient> clientProvider, javax.inject.Provider<Retrofit> retrofitProvider, javax.inject.Provider<ContextRepository> accountStoreProvider) {
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
        this.retrofitProvider = retrofitProvider;
        this.accountStoreProvider = accountStoreProvider;
    }

    /**
     * Static entry point for component code. It simply wraps the four providers.
     */
    public static RetrofitSpotRepositoryFactory create(javax.inject.Provider<com.google.gson.Gson> gsonProvider, javax.inject.Provider<OkHttpClient> clientProvider, javax.inject.Provider<Retrofit> retrofitProvider, javax.inject.Provider<ContextRepository> accountStoreProvider) {
        return new RetrofitSpotRepositoryFactory(gsonProvider, clientProvider, retrofitProvider, accountStoreProvider);
    }

    /**
     * Only constructs the repository. None of its dependencies are set, so the result cannot fetch
     * pages until they are injected.
     */
    public static RetrofitSpotRepository newInstance() {
        return new RetrofitSpotRepository();
    }

    @Override
    public RetrofitSpotRepository get() {
        // Each get() returns a new repository rather than a shared one.
        RetrofitSpotRepository instance = newInstance();
        RestSynchronizerInjector.setGson(instance, gsonProvider.get());
        RestSynchronizerInjector.setHttpClient(instance, clientProvider.get());
        RestSynchronizerInjector.setRetrofit(instance, retrofitProvider.get());
        // The account store is set after the base dependencies. fetchPageRemote needs it before
        // any fetch call.
        RetrofitSpotRepositoryInjector.injectAccountStore(instance, accountStoreProvider.get());
        return instance;
    }
}
