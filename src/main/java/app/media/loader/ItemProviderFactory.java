/*
 * Dagger factory for ItemProvider. create wraps the two injection providers; get pulls a module
 * and a profile service from them and builds an ItemProvider through newInstance; newInstance
 * builds one directly from ready arguments.
 */
package app.media.loader;

import upload.ItemModule;

import app.assessment.ProfileService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ItemProviderFactory implements Factory<ItemProvider> {
    private final Provider<ItemModule> moduleProvider;
    private final Provider<ProfileService> repositoryProvider;

    public ItemProviderFactory(Provider<ItemModule> provider,
        Provider<ProfileService> repositoryProvider) {
        this.moduleProvider = provider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ItemProvider get() {
        // Each call constructs a new ItemProvider. The module provider is queried before the
        // profile service provider because Java evaluates arguments left to right.
        return newInstance(moduleProvider.get(), repositoryProvider.get());
    }

    public static ItemProviderFactory create(Provider<ItemModule> provider,
        Provider<ProfileService> repositoryProvider) {
        return new ItemProviderFactory(provider, repositoryProvider);
    }

    public static ItemProvider newInstance(ItemModule provider, ProfileService profileService) {
        return new ItemProvider(provider, profileService);
    }
}
