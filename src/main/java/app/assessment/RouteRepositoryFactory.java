/*
 * Builds RouteRepositoryImpl in two steps, constructor creation and then field injection. get
 * creates the repository from the store provider, then fills rowStore and taskRepository through
 * RepositoryInjector. create only stores the three providers, so none of them is queried until get
 * runs.
 */
package app.assessment;

import dagger.internal.Factory;

import javax.inject.Provider;

import io.requery.reactivex.ReactiveEntityStore;

public final class RouteRepositoryFactory implements Factory<RouteRepositoryImpl> {
    private final Provider<ReactiveEntityStore<Object>> databaseProvider;
    private final Provider<RecordService> rowStoreProvider;
    private final Provider<TaskRepository> taskRepositoryProvider;

    public RouteRepositoryFactory(Provider<ReactiveEntityStore<Object>> databaseProvider, Provider<RecordService> rowStoreProvider, Provider<TaskRepository> taskRepositoryProvider) {
        this.databaseProvider = databaseProvider;
        this.rowStoreProvider = rowStoreProvider;
        this.taskRepositoryProvider = taskRepositoryProvider;
    }

    public static RouteRepositoryFactory create(Provider<ReactiveEntityStore<Object>> databaseProvider, Provider<RecordService> rowStoreProvider, Provider<TaskRepository> taskRepositoryProvider) {
        return new RouteRepositoryFactory(databaseProvider, rowStoreProvider, taskRepositoryProvider);
    }

    /**
     * Leaves rowStore and taskRepository null, and getDeadline needs both when it reopens
     * workspace rows, so a repository made here alone must still be injected.
     */
    public static RouteRepositoryImpl createInstance(ReactiveEntityStore<Object> database) {
        return new RouteRepositoryImpl(database);
    }

    @Override
    public RouteRepositoryImpl get() {
        // Each get asks all three providers again and returns a new repository.
        RouteRepositoryImpl instance = createInstance(databaseProvider.get());
        RepositoryInjector.injectRowStore(instance, rowStoreProvider.get());
        RepositoryInjector.injectTaskRepository(instance, taskRepositoryProvider.get());
        return instance;
    }
}
