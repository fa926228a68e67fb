package solutions.dynamox.predict.di;

import android.content.Context;

import api.IamApiService;

import solutions.dynamox.predict.login.iam.IamSessionService;

/**
 * Each get builds a new IamSessionService, resolving the context at that moment.
 */
public final class IamServiceFactory implements j9.d_2<IamSessionService> {
    private final PredictModule module;

    private final eb.a_2<Context> contextProvider;

    private final eb.a_2<IamApiService> iamApiServiceProvider;

    public IamServiceFactory(PredictModule module, eb.a_2<Context> contextProvider, eb.a_2<IamApiService> iamApiServiceProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.iamApiServiceProvider = iamApiServiceProvider;
    }

    public static IamServiceFactory create(PredictModule module, eb.a_2<Context> contextProvider, eb.a_2<IamApiService> iamApiServiceProvider) {
        return new IamServiceFactory(module, contextProvider, iamApiServiceProvider);
    }

    @Override
    public IamSessionService get() {
        // The IAM API provider is not resolved here. It is wrapped and passed on, so
        // IamSessionService receives the wrapper, not an IamApiService instance.
        return provide(module, contextProvider.get(), j9.c_2.a(iamApiServiceProvider));
    }

    public static IamSessionService provide(PredictModule module, Context context, g9.a_2<IamApiService> iamApiServiceProvider) {
        return j9.g_2.c(module.provideIamSessionService(context, iamApiServiceProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
