/*
 * Dagger factory for AudioProvider. create wraps the two injection providers; get pulls a module
 * and a cart service from them and builds an AudioProvider through newInstance; newInstance builds
 * one directly from ready arguments.
 */
package app.media.loader;

import upload.AudioModule;

import app.assessment.CartService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AudioProviderFactory implements Factory<AudioProvider> {
    private final Provider<AudioModule> moduleProvider;
    private final Provider<CartService> repositoryProvider;

    public AudioProviderFactory(Provider<AudioModule> provider,
        Provider<CartService> repositoryProvider) {
        this.moduleProvider = provider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public AudioProvider get() {
        // Each call constructs a new AudioProvider. The module provider is queried before the
        // repository provider because Java evaluates arguments left to right.
        return newInstance(moduleProvider.get(), repositoryProvider.get());
    }

    public static AudioProviderFactory create(Provider<AudioModule> provider,
        Provider<CartService> repositoryProvider) {
        return new AudioProviderFactory(provider, repositoryProvider);
    }

    public static AudioProvider newInstance(AudioModule provider, CartService sessionService) {
        return new AudioProvider(provider, sessionService);
    }
}
