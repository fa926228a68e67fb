package app.workspace;

import inject.Provider;

import di.Factory;

import data.Dao;

/**
 * Creates a new WorkspaceRepositoryImpl on every get(), fetching the Dao from its provider each
 * time. createRepository lets callers build one without the factory.
 */
public final class WorkspaceRepositoryProvider implements Factory<WorkspaceRepositoryImpl> {
    private final Provider<Dao<Object>> clientProvider;

    public WorkspaceRepositoryProvider(Provider<Dao<Object>> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static WorkspaceRepositoryProvider create(Provider<Dao<Object>> clientProvider) {
        return new WorkspaceRepositoryProvider(clientProvider);
    }

    public static WorkspaceRepositoryImpl createRepository(Dao<Object> dao) {
        return new WorkspaceRepositoryImpl(dao);
    }

    @Override
    public WorkspaceRepositoryImpl get() {
        return createRepository(this.clientProvider.get());
    }
}
