package app.media.loader;

import upload.SpotAnswerUploader;

import app.assessment.SpotAnswerSource;

import eb.a_2;

import j9.d_2;

public final class VideoProviderFactory implements d_2<VideoProvider> {
    private final a_2<SpotAnswerUploader> moduleProvider;
    private final a_2<SpotAnswerSource> repositoryProvider;

    public VideoProviderFactory(a_2<SpotAnswerUploader> provider,
        a_2<SpotAnswerSource> repositoryProvider) {
        this.moduleProvider = provider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public VideoProvider get() {
        // Every call fetches both dependencies from the stored providers and returns a new
        // VideoProvider, never a shared one.
        return newInstance(moduleProvider.get(), repositoryProvider.get());
    }

    public static VideoProviderFactory create(a_2<SpotAnswerUploader> provider,
        a_2<SpotAnswerSource> repositoryProvider) {
        return new VideoProviderFactory(provider, repositoryProvider);
    }

    /**
     * Builds a VideoProvider from ready dependencies. get() uses this same path, so the two stay
     * identical.
     */
    public static VideoProvider newInstance(SpotAnswerUploader provider,
        SpotAnswerSource sessionService) {
        return new VideoProvider(provider, sessionService);
    }
}
