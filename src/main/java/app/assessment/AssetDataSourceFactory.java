package app.assessment;

import dagger.internal.Factory;
import io.requery.reactivex.ReactiveEntityStore;
import javax.inject.Provider;

/**
 * Dagger factory that gives a fresh AssetDataSource for every get(), built from the store the
 * provider supplies; create wraps a provider and newInstance builds directly from a store.
 */
public final class AssetDataSourceFactory implements Factory<AssetDataSource> {

    private final Provider<ReactiveEntityStore<Object>> dataSourceProvider;

    public AssetDataSourceFactory(Provider<ReactiveEntityStore<Object>> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    public static AssetDataSourceFactory create(Provider<ReactiveEntityStore<Object>> dataSourceProvider) {
        return new AssetDataSourceFactory(dataSourceProvider);
    }

    public static AssetDataSource newInstance(ReactiveEntityStore<Object> dataSource) {
        return new AssetDataSource(dataSource);
    }

    @Override
    public AssetDataSource get() {
        return newInstance(dataSourceProvider.get());
    }
}
