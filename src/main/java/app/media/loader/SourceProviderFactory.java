/*
 * Dagger factory for SourceProvider. create wraps the uploader and session-service providers; get
 * pulls one of each and builds a SourceProvider through newInstance; newInstance constructs one
 * directly from ready arguments.
 */
package app.media.loader;

import upload.OkAnswerUploader;

import app.assessment.SessionService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SourceProviderFactory implements Factory<SourceProvider> {
    private final Provider<OkAnswerUploader> moduleProvider;
    private final Provider<SessionService> repositoryProvider;

    public SourceProviderFactory(Provider<OkAnswerUploader> provider,
        Provider<SessionService> repositoryProvider) {
        this.moduleProvider = provider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public SourceProvider get() {
        // Each call constructs a new SourceProvider. The uploader provider is queried before the
        // session-service provider because Java evaluates arguments left to right.
        return newInstance(moduleProvider.get(), repositoryProvider.get());
    }

    public static SourceProviderFactory create(Provider<OkAnswerUploader> provider,
        Provider<SessionService> repositoryProvider) {
        return new SourceProviderFactory(provider, repositoryProvider);
    }

    public static SourceProvider newInstance(OkAnswerUploader provider,
        SessionService sessionService) {
        return new SourceProvider(provider, sessionService);
    }
}
