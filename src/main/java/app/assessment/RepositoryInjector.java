/*
 * Sets the two package-private fields of RouteRepositoryImpl after construction;
 * RouteRepositoryFactory.get calls both right after createInstance.
 */
package app.assessment;

public final class RepositoryInjector {
    public static void injectTaskRepository(RouteRepositoryImpl instance, TaskRepository taskRepository) {
        instance.taskRepository = taskRepository;
    }

    public static void injectRowStore(RouteRepositoryImpl instance, RecordService rowStore) {
        instance.rowStore = rowStore;
    }
}
