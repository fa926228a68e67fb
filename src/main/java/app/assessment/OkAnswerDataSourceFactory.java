package app.assessment;

import dagger.internal.Factory;
import io.requery.reactivex.ReactiveEntityStore;
import javax.inject.Provider;

/**
 * Each get() returns a new OkAnswerDataSource bound to the store the provider hands out for that
 * call.
 */
public final class OkAnswerDataSourceFactory implements Factory<OkAnswerDataSource> {

    private final Provider<ReactiveEntityStore<Object>> dataSourceProvider;

    public OkAnswerDataSourceFactory(Provider<ReactiveEntityStore<Object>> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    public static OkAnswerDataSourceFactory create(Provider<ReactiveEntityStore<Object>> dataSourceProvider) {
        return new OkAnswerDataSourceFactory(dataSourceProvider);
    }

    public static OkAnswerDataSource newInstance(ReactiveEntityStore<Object> dataSource) {
        return new OkAnswerDataSource(dataSource);
    }

    @Override
    public OkAnswerDataSource get() {
        return newInstance(dataSourceProvider.get());
    }
}
