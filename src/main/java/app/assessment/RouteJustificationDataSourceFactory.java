package app.assessment;

import dagger.internal.Factory;
import io.requery.reactivex.ReactiveEntityStore;
import javax.inject.Provider;

/**
 * Dagger factory that creates a new RouteJustificationDataSource on each get(), using whatever
 * store the provider returns at that moment; create wraps a provider and newInstance takes the
 * store directly.
 */
public final class RouteJustificationDataSourceFactory implements Factory<RouteJustificationDataSource> {

    private final Provider<ReactiveEntityStore<Object>> dataSourceProvider;

    public RouteJustificationDataSourceFactory(Provider<ReactiveEntityStore<Object>> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    public static RouteJustificationDataSourceFactory create(Provider<ReactiveEntityStore<Object>> dataSourceProvider) {
        return new RouteJustificationDataSourceFactory(dataSourceProvider);
    }

    public static RouteJustificationDataSource newInstance(ReactiveEntityStore<Object> dataSource) {
        return new RouteJustificationDataSource(dataSource);
    }

    @Override
    public RouteJustificationDataSource get() {
        return newInstance(dataSourceProvider.get());
    }
}
