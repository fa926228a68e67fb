/*
 * Dagger factory that builds SessionRepositoryImpl instances from a provider of the requery
 * reactive entity store. create wraps a provider in a factory, and newInstance builds a repository
 * directly from a store already at hand.
 */
package app.spectral;

import io.requery.reactivex.ReactiveEntityStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get builds a new SessionRepositoryImpl and fetches the ReactiveEntityStore from the provider again each
 * time.
 */
public final class SessionRepositoryFactory implements Factory<SessionRepositoryImpl> {

    /**
     * Asked for a store on every get, so whether repositories share one store depends on how the
     * provider is scoped.
     */
    private final Provider<ReactiveEntityStore<Object>> provider;

    public SessionRepositoryFactory(Provider<ReactiveEntityStore<Object>> provider) {
        this.provider = provider;
    }

    public static SessionRepositoryFactory create(Provider<ReactiveEntityStore<Object>> provider) {
        return new SessionRepositoryFactory(provider);
    }

    public static SessionRepositoryImpl newInstance(ReactiveEntityStore<Object> store) {
        return new SessionRepositoryImpl(store);
    }

    @Override
    public SessionRepositoryImpl get() {
        return newInstance(this.provider.get());
    }
}
