/*
 * Dagger factory for ImageProvider. create wraps the two injection providers; get pulls a module
 * and a cart service from them and builds an ImageProvider through newInstance; newInstance builds
 * one directly from ready arguments.
 */
package app.media.loader;

import upload.ImageModule;

import app.assessment.CartService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ImageProviderFactory implements Factory<ImageProvider> {
    private final Provider<ImageModule> moduleProvider;
    private final Provider<CartService> repositoryProvider;

    public ImageProviderFactory(Provider<ImageModule> provider,
        Provider<CartService> repositoryProvider) {
        this.moduleProvider = provider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ImageProvider get() {
        // Each call constructs a new ImageProvider. The module provider is queried before the
        // repository provider because Java evaluates arguments left to right.
        return newInstance(moduleProvider.get(), repositoryProvider.get());
    }

    public static ImageProviderFactory create(Provider<ImageModule> provider,
        Provider<CartService> repositoryProvider) {
        return new ImageProviderFactory(provider, repositoryProvider);
    }

    public static ImageProvider newInstance(ImageModule provider, CartService sessionService) {
        return new ImageProvider(provider, sessionService);
    }
}
