package app.media.loader;

import upload.ItemModule;

import app.assessment.ProfileService;

import eb.a_2;

import j9.d_2;

public final class ItemProviderFactory implements d_2<ItemProvider> {
    private final a_2<ItemModule> moduleProvider;
    private final a_2<ProfileService> repositoryProvider;

    public ItemProviderFactory(a_2<ItemModule> provider,
        a_2<ProfileService> repositoryProvider) {
        this.moduleProvider = provider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ItemProvider get() {
        // Each call fetches both dependencies from the stored providers and builds a new
        // ItemProvider, never a cached one.
        return newInstance(moduleProvider.get(), repositoryProvider.get());
    }

    public static ItemProviderFactory create(a_2<ItemModule> provider,
        a_2<ProfileService> repositoryProvider) {
        return new ItemProviderFactory(provider, repositoryProvider);
    }

    /**
     * Builds an ItemProvider from ready dependencies. get() also goes through this method.
     */
    public static ItemProvider newInstance(ItemModule provider, ProfileService profileService) {
        return new ItemProvider(provider, profileService);
    }
}
