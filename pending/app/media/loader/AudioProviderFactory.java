package app.media.loader;

import upload.AudioModule;

import app.assessment.CartService;

import eb.a_2;

import j9.d_2;

public final class AudioProviderFactory implements d_2<AudioProvider> {
    private final a_2<AudioModule> moduleProvider;
    private final a_2<CartService> repositoryProvider;

    public AudioProviderFactory(a_2<AudioModule> provider,
        a_2<CartService> repositoryProvider) {
        this.moduleProvider = provider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public AudioProvider get() {
        // Each call reads both stored providers again and builds a new AudioProvider. Nothing is
        // cached here.
        return newInstance(moduleProvider.get(), repositoryProvider.get());
    }

    public static AudioProviderFactory create(a_2<AudioModule> provider,
        a_2<CartService> repositoryProvider) {
        return new AudioProviderFactory(provider, repositoryProvider);
    }

    /**
     * Builds an AudioProvider from ready dependencies, the same path get() takes.
     */
    public static AudioProvider newInstance(AudioModule provider, CartService sessionService) {
        return new AudioProvider(provider, sessionService);
    }
}
