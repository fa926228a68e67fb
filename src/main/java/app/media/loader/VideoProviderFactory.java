/*
 * Dagger factory for VideoProvider. create wraps the uploader and SpotAnswerSource providers; get
 * pulls one of each and builds a VideoProvider through newInstance; newInstance constructs one
 * directly from ready arguments.
 */
package app.media.loader;

import upload.SpotAnswerUploader;

import app.assessment.SpotAnswerSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class VideoProviderFactory implements Factory<VideoProvider> {
    private final Provider<SpotAnswerUploader> moduleProvider;
    private final Provider<SpotAnswerSource> repositoryProvider;

    public VideoProviderFactory(Provider<SpotAnswerUploader> provider,
        Provider<SpotAnswerSource> repositoryProvider) {
        this.moduleProvider = provider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public VideoProvider get() {
        // Each call constructs a new VideoProvider. The uploader provider is queried before the
        // source provider because Java evaluates arguments left to right.
        return newInstance(moduleProvider.get(), repositoryProvider.get());
    }

    public static VideoProviderFactory create(Provider<SpotAnswerUploader> provider,
        Provider<SpotAnswerSource> repositoryProvider) {
        return new VideoProviderFactory(provider, repositoryProvider);
    }

    public static VideoProvider newInstance(SpotAnswerUploader provider,
        SpotAnswerSource sessionService) {
        return new VideoProvider(provider, sessionService);
    }
}
