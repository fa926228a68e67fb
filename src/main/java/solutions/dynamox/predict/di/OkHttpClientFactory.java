/*
 * Dagger factory that builds the OkHttpClient through PredictModule, fetching the AppSession from
 * its provider on every get call. That session is captured by the client's auth interceptor, which
 * checks it on each request; a null client from the module triggers a NullPointerException.
 */
package solutions.dynamox.predict.di;

import okhttp3.OkHttpClient;

import app.login.AppSession;

public final class OkHttpClientFactory implements dagger.internal.Factory<OkHttpClient> {
    private final PredictModule module;

    private final javax.inject.Provider<AppSession> appSessionProvider;

    public OkHttpClientFactory(PredictModule module, javax.inject.Provider<AppSession> appSessionProvider) {
        this.module = module;
        this.appSessionProvider = appSessionProvider;
    }

    public static OkHttpClientFactory create(PredictModule module, javax.inject.Provider<AppSession> appSessionProvider) {
        return new OkHttpClientFactory(module, appSessionProvider);
    }

    @Override
    public OkHttpClient get() {
        return provide(module, appSessionProvider.get());
    }

    public static OkHttpClient provide(PredictModule module, AppSession predictSession) {
        return dagger.internal.Preconditions.checkNotNull(module.provideOkHttpClient(predictSession), "Cannot return null from a non-@Nullable @Provides method");
    }
}
