package app.assessment;

import dagger.internal.Factory;
import io.requery.reactivex.ReactiveEntityStore;
import javax.inject.Provider;

/**
 * Dagger factory that builds a new QuestionDataSource from the provided store on every get();
 * create wraps a provider, newInstance takes the store directly.
 */
public final class QuestionDataSourceFactory implements Factory<QuestionDataSource> {

    private final Provider<ReactiveEntityStore<Object>> dataSourceProvider;

    public QuestionDataSourceFactory(Provider<ReactiveEntityStore<Object>> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    public static QuestionDataSourceFactory create(Provider<ReactiveEntityStore<Object>> dataSourceProvider) {
        return new QuestionDataSourceFactory(dataSourceProvider);
    }

    public static QuestionDataSource newInstance(ReactiveEntityStore<Object> dataSource) {
        return new QuestionDataSource(dataSource);
    }

    @Override
    public QuestionDataSource get() {
        return newInstance(dataSourceProvider.get());
    }
}
