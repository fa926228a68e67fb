/*
 * Dagger factory that builds a WorkspaceSynchronizer: the repository goes into its constructor,
 * then an EntityCache and a ContextRepository are injected as fields. Each get() call builds a new
 * synchronizer and asks each provider again.
 */
package app.workspace;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.attachments.EntityCache;

import app.context.ContextRepository;

import solutions.dynamox.predict.workspace.WorkspaceSynchronizer;

import solutions.dynamox.predict.workspace.WorkspaceSynchronizerInjector;

public final class WorkspaceModelProvider implements Factory<WorkspaceSynchronizer> {
    private final Provider<EntityCache> serviceProvider;

    private final Provider<ContextRepository> settingsProvider;

    private final Provider<WorkspaceRepository> repositoryProvider;

    /**
     * Only stores the providers; nothing is resolved until get().
     */
    public WorkspaceModelProvider(Provider<WorkspaceRepository> repositoryProvider, Provider<EntityCache> serviceProvider, Provider<ContextRepository> settingsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.serviceProvider = serviceProvider;
        this.settingsProvider = settingsProvider;
    }

    public static WorkspaceModelProvider create(Provider<WorkspaceRepository> repositoryProvider, Provider<EntityCache> serviceProvider, Provider<ContextRepository> settingsProvider) {
        return new WorkspaceModelProvider(repositoryProvider, serviceProvider, settingsProvider);
    }

    /**
     * Constructor-only step; the result has no data store or session until get() injects them.
     */
    public static WorkspaceSynchronizer createModel(WorkspaceRepository repository) {
        return new WorkspaceSynchronizer(repository);
    }

    @Override
    public WorkspaceSynchronizer get() {
        WorkspaceSynchronizer workspaceSynchronizer = createModel(this.repositoryProvider.get());
        // Field injection runs after construction, so the synchronizer's constructor sees neither
        // the data store nor the session.
        WorkspaceSynchronizerInjector.setDataStore(workspaceSynchronizer, this.serviceProvider.get());
        WorkspaceSynchronizerInjector.setSession(workspaceSynchronizer, this.settingsProvider.get());
        return workspaceSynchronizer;
    }
}
