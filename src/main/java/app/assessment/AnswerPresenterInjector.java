/*
 * Sets dependencies directly on the package-visible fields of RouteWorkspaceRepositoryImpl;
 * AnswerPresenterFactory calls both methods right after constructing it.
 */
package app.assessment;

import dagger.Lazy;

public final class AnswerPresenterInjector {

    public static void injectRepository(RouteWorkspaceRepositoryImpl instance, TaskRepository repository) {
        instance.taskRepository = repository;
    }

    public static void injectSessionProvider(RouteWorkspaceRepositoryImpl instance, Lazy<ScheduleService> sessionProvider) {
        instance.workspaceProvider = sessionProvider;
    }
}
