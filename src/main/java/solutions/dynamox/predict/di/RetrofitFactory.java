/*
 * Dagger factory for Retrofit that pulls an OkHttpClient and a Gson from their providers on each
 * get call and hands both to PredictModule.provideRetrofit. Whatever scoping those providers apply
 * decides whether the same client and Gson are reused, since this class keeps no instance of its
 * own. A null Retrofit from the module is rejected with a NullPointerException carrying the shown
 * message.
 */
package solutions.dynamox.predict.di;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitFactory implements dagger.internal.Factory<Retrofit> {
    private final PredictModule module;

    private final javax.inject.Provider<OkHttpClient> okHttpClientProvider;

    private final javax.inject.Provider<Gson> gsonProvider;

    public RetrofitFactory(PredictModule module, javax.inject.Provider<OkHttpClient> okHttpClientProvider, javax.inject.Provider<Gson> gsonProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonProvider = gsonProvider;
    }

    public static RetrofitFactory create(PredictModule module, javax.inject.Provider<OkHttpClient> okHttpClientProvider, javax.inject.Provider<Gson> gsonProvider) {
        return new RetrofitFactory(module, okHttpClientProvider, gsonProvider);
    }

    @Override
    public Retrofit get() {
        // Both dependencies are resolved eagerly here, unlike the lazily wrapped IamApiService in
        // IamServiceFactory.
        return provide(module, okHttpClientProvider.get(), gsonProvider.get());
    }

    public static Retrofit provide(PredictModule module, OkHttpClient okHttpClient, Gson gson) {
        return dagger.internal.Preconditions.checkNotNull(module.provideRetrofit(okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
    }
}
