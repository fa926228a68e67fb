/*
 * Dagger factory for IamSessionService: get resolves a Context immediately but passes the
 * IamApiService provider wrapped as a Lazy, so the API service is only requested when the session
 * service first asks for it. Construction itself is delegated to PredictModule, and a null result
 * is rejected with a NullPointerException.
 */
package solutions.dynamox.predict.di;

import android.content.Context;

import session.IamApiService;

import solutions.dynamox.predict.login.iam.IamSessionService;

public final class IamServiceFactory implements dagger.internal.Factory<IamSessionService> {
    private final PredictModule module;

    private final javax.inject.Provider<Context> contextProvider;

    private final javax.inject.Provider<IamApiService> iamApiServiceProvider;

    public IamServiceFactory(PredictModule module, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<IamApiService> iamApiServiceProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.iamApiServiceProvider = iamApiServiceProvider;
    }

    public static IamServiceFactory create(PredictModule module, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<IamApiService> iamApiServiceProvider) {
        return new IamServiceFactory(module, contextProvider, iamApiServiceProvider);
    }

    @Override
    public IamSessionService get() {
        // DoubleCheck.lazy caches the first value it obtains, so repeated get calls on that Lazy
        // return one IamApiService, while each factory get creates a new Lazy.
        return provide(module, contextProvider.get(), dagger.internal.DoubleCheck.lazy(iamApiServiceProvider));
    }

    public static IamSessionService provide(PredictModule module, Context context, dagger.Lazy<IamApiService> iamApiServiceProvider) {
        return dagger.internal.Preconditions.checkNotNull(module.provideIamSessionService(context, iamApiServiceProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
