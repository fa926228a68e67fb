/*
 * Dagger factory that wraps the ReactiveEntityStore from its provider in a new
 * WorkspaceRepositoryImpl on every get() call; this class keeps no instance between calls.
 */
package app.workspace;

import javax.inject.Provider;

import dagger.internal.Factory;

import io.requery.reactivex.ReactiveEntityStore;

public final class WorkspaceRepositoryProvider implements Factory<WorkspaceRepositoryImpl> {
    private final Provider<ReactiveEntityStore<Object>> clientProvider;

    public WorkspaceRepositoryProvider(Provider<ReactiveEntityStore<Object>> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static WorkspaceRepositoryProvider create(Provider<ReactiveEntityStore<Object>> clientProvider) {
        return new WorkspaceRepositoryProvider(clientProvider);
    }

    /**
     * Static path that builds the repository straight from a store, without a provider.
     */
    public static WorkspaceRepositoryImpl createRepository(ReactiveEntityStore<Object> dao) {
        return new WorkspaceRepositoryImpl(dao);
    }

    @Override
    public WorkspaceRepositoryImpl get() {
        return createRepository(this.clientProvider.get());
    }
}
