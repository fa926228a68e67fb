package solutions.dynamox.predict.spot;

import app.context.ContextRepository;
import app.sync.RestSynchronizerInjector;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds a new RetrofitSpotRepository on every get().
 */
public final class RetrofitSpotRepositoryFactory implements j9.d_2<RetrofitSpotRepository> {
    private final eb.a_2<com.google.gson.c_2> gsonProvider;

    private final eb.a_2<OkHttpClient> clientProvider;

    private final eb.a_2<Retrofit> retrofitProvider;

    private final eb.a_2<ContextRepository> accountStoreProvider;

    public RetrofitSpotRepositoryFactory(eb.a_2<com.google.gson.c_2> gsonProvider, eb.a_2<OkHttpClient> clientProvider, eb.a_2<Retrofit> retrofitProvider, eb.a_2<ContextRepository> accountStoreProvider) {
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
        this.retrofitProvider = retrofitProvider;
        this.accountStoreProvider = accountStoreProvider;
    }

    public static RetrofitSpotRepositoryFactory create(eb.a_2<com.google.gson.c_2> gsonProvider, eb.a_2<OkHttpClient> clientProvider, eb.a_2<Retrofit> retrofitProvider, eb.a_2<ContextRepository> accountStoreProvider) {
        return new RetrofitSpotRepositoryFactory(gsonProvider, clientProvider, retrofitProvider, accountStoreProvider);
    }

    /**
     * Sets no dependencies; an instance made only this way has a null accountStore.
     */
    public static RetrofitSpotRepository newInstance() {
        return new RetrofitSpotRepository();
    }

    @Override
    public RetrofitSpotRepository get() {
        // The instance is constructed first and then gets gson, the HTTP client, Retrofit and the
        // account store, in that order.
        RetrofitSpotRepository instance = newInstance();
        RestSynchronizerInjector.setGson(instance, gsonProvider.get());
        RestSynchronizerInjector.setHttpClient(instance, clientProvider.get());
        RestSynchronizerInjector.setRetrofit(instance, retrofitProvider.get());
        // Needed because fetchPageRemote reads accountStore.
        RetrofitSpotRepositoryInjector.injectAccountStore(instance, accountStoreProvider.get());
        return instance;
    }
}
