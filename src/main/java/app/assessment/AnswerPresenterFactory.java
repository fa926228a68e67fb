/*
 * Dagger factory that builds a RouteWorkspaceRepositoryImpl from the entity store and then fills
 * its remaining dependencies through AnswerPresenterInjector. The constructor takes only the
 * store, so the task repository and schedule service arrive by field injection after construction;
 * callers should only use the object get() returns, after both injections have run.
 */
package app.assessment;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import io.requery.reactivex.ReactiveEntityStore;
import javax.inject.Provider;

public final class AnswerPresenterFactory implements Factory<RouteWorkspaceRepositoryImpl> {

    private final Provider<ReactiveEntityStore<Object>> dataSourceProvider;
    private final Provider<TaskRepository> repositoryProvider;
    private final Provider<ScheduleService> sessionProvider;

    public AnswerPresenterFactory(Provider<ReactiveEntityStore<Object>> dataSourceProvider, Provider<TaskRepository> repositoryProvider, Provider<ScheduleService> sessionProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
    }

    public static AnswerPresenterFactory create(Provider<ReactiveEntityStore<Object>> dataSourceProvider, Provider<TaskRepository> repositoryProvider, Provider<ScheduleService> sessionProvider) {
        return new AnswerPresenterFactory(dataSourceProvider, repositoryProvider, sessionProvider);
    }

    public static RouteWorkspaceRepositoryImpl newInstance(ReactiveEntityStore<Object> dataSource) {
        return new RouteWorkspaceRepositoryImpl(dataSource);
    }

    @Override
    public RouteWorkspaceRepositoryImpl get() {
        RouteWorkspaceRepositoryImpl instance = newInstance(dataSourceProvider.get());
        // The task repository is resolved eagerly, at the moment the repository object is built.
        AnswerPresenterInjector.injectRepository(instance, repositoryProvider.get());
        // DoubleCheck.lazy defers the ScheduleService lookup until the first get() on the Lazy and
        // returns that same instance on later calls.
        AnswerPresenterInjector.injectSessionProvider(instance, DoubleCheck.lazy(sessionProvider));
        return instance;
    }
}
