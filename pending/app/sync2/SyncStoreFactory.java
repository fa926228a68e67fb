package app.sync2;

import eb.a_2;
import j9.d_2;

public final class SyncStoreFactory implements d_2<SyncStoreImpl> {

    private final a_2<ya.b_2<Object>> storeProvider;

    public SyncStoreFactory(a_2<ya.b_2<Object>> storeProvider) {
        this.storeProvider = storeProvider;
    }

    public static SyncStoreFactory create(a_2<ya.b_2<Object>> storeProvider) {
        return new SyncStoreFactory(storeProvider);
    }

    public static SyncStoreImpl provideStore(ya.b_2<Object> store) {
        return new SyncStoreImpl(store);
    }

    /**
     * Builds a new SyncStoreImpl on each call, over whatever store the provider returns at that
     * moment.
     */
    @Override
    public SyncStoreImpl get() {
        return provideStore(storeProvider.get());
    }
}
