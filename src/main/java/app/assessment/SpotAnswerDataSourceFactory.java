package app.assessment;

import dagger.internal.Factory;
import io.requery.reactivex.ReactiveEntityStore;
import javax.inject.Provider;

/**
 * Dagger factory that makes a new SpotAnswerDataSource from the store provider on each get();
 * create wraps a provider, and newInstance builds from a store already in hand.
 */
public final class SpotAnswerDataSourceFactory implements Factory<SpotAnswerDataSource> {

    private final Provider<ReactiveEntityStore<Object>> dataSourceProvider;

    public SpotAnswerDataSourceFactory(Provider<ReactiveEntityStore<Object>> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    public static SpotAnswerDataSourceFactory create(Provider<ReactiveEntityStore<Object>> dataSourceProvider) {
        return new SpotAnswerDataSourceFactory(dataSourceProvider);
    }

    public static SpotAnswerDataSource newInstance(ReactiveEntityStore<Object> dataSource) {
        return new SpotAnswerDataSource(dataSource);
    }

    @Override
    public SpotAnswerDataSource get() {
        return newInstance(dataSourceProvider.get());
    }
}
