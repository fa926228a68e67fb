/*
 * Builds a SyncStoreImpl over the ReactiveEntityStore that its provider supplies. The static
 * create returns a new factory, and the static provideStore returns a new store.
 */
package app.sync2;

import dagger.internal.Factory;
import io.requery.reactivex.ReactiveEntityStore;
import javax.inject.Provider;

public final class SyncStoreFactory implements Factory<SyncStoreImpl> {

    private final Provider<ReactiveEntityStore<Object>> storeProvider;

    public SyncStoreFactory(Provider<ReactiveEntityStore<Object>> storeProvider) {
        this.storeProvider = storeProvider;
    }

    public static SyncStoreFactory create(Provider<ReactiveEntityStore<Object>> storeProvider) {
        return new SyncStoreFactory(storeProvider);
    }

    public static SyncStoreImpl provideStore(ReactiveEntityStore<Object> store) {
        return new SyncStoreImpl(store);
    }

    @Override
    public SyncStoreImpl get() {
        // No instance is kept, so each call to get wraps the entity store in a new SyncStoreImpl.
        return provideStore(storeProvider.get());
    }
}
