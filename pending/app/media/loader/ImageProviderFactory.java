package app.media.loader;

import upload.ImageModule;

import app.assessment.CartService;

import eb.a_2;

import j9.d_2;

public final class ImageProviderFactory implements d_2<ImageProvider> {
    private final a_2<ImageModule> moduleProvider;
    private final a_2<CartService> repositoryProvider;

    public ImageProviderFactory(a_2<ImageModule> provider,
        a_2<CartService> repositoryProvider) {
        this.moduleProvider = provider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ImageProvider get() {
        // Each call reads both stored providers again and builds a new ImageProvider, so no
        // instance is cached here.
        return newInstance(moduleProvider.get(), repositoryProvider.get());
    }

    public static ImageProviderFactory create(a_2<ImageModule> provider,
        a_2<CartService> repositoryProvider) {
        return new ImageProviderFactory(provider, repositoryProvider);
    }

    /**
     * Builds an ImageProvider directly from ready dependencies, without going through the stored
     * providers.
     */
    public static ImageProvider newInstance(ImageModule provider, CartService sessionService) {
        return new ImageProvider(provider, sessionService);
    }
}
