package app.media.loader;

import upload.OkAnswerUploader;

import app.assessment.SessionService;

import eb.a_2;

import j9.d_2;

public final class SourceProviderFactory implements d_2<SourceProvider> {
    private final a_2<OkAnswerUploader> moduleProvider;
    private final a_2<SessionService> repositoryProvider;

    public SourceProviderFactory(a_2<OkAnswerUploader> provider,
        a_2<SessionService> repositoryProvider) {
        this.moduleProvider = provider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public SourceProvider get() {
        // Every call reads both stored providers again and returns a new SourceProvider. Nothing
        // is kept between calls.
        return newInstance(moduleProvider.get(), repositoryProvider.get());
    }

    public static SourceProviderFactory create(a_2<OkAnswerUploader> provider,
        a_2<SessionService> repositoryProvider) {
        return new SourceProviderFactory(provider, repositoryProvider);
    }

    /**
     * Builds a SourceProvider from ready dependencies. get() uses this same method, so both paths
     * build identically.
     */
    public static SourceProvider newInstance(OkAnswerUploader provider,
        SessionService sessionService) {
        return new SourceProvider(provider, sessionService);
    }
}
