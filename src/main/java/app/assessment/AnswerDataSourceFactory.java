/*
 * Dagger factory whose get() builds a new AnswerDataSource from the current store provider on each
 * call; create wraps a provider, and newInstance builds straight from a store that is already at
 * hand.
 */
package app.assessment;

import dagger.internal.Factory;
import io.requery.reactivex.ReactiveEntityStore;
import javax.inject.Provider;

public final class AnswerDataSourceFactory implements Factory<AnswerDataSource> {

    private final Provider<ReactiveEntityStore<Object>> dataSourceProvider;

    public AnswerDataSourceFactory(Provider<ReactiveEntityStore<Object>> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    public static AnswerDataSourceFactory create(Provider<ReactiveEntityStore<Object>> dataSourceProvider) {
        return new AnswerDataSourceFactory(dataSourceProvider);
    }

    public static AnswerDataSource newInstance(ReactiveEntityStore<Object> dataSource) {
        return new AnswerDataSource(dataSource);
    }

    @Override
    public AnswerDataSource get() {
        // Nothing is cached here, so each call gives a separate instance sharing whatever store
        // the provider returns.
        return newInstance(dataSourceProvider.get());
    }
}
