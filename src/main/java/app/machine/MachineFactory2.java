/*
 * Builds MachineSyncHandler instances for Dagger: each get() constructs a handler from the current
 * MachineRepository3, then injects an EntityCache as its remote source and a WorkspaceRepository
 * as its fallback source.
 */
package app.machine;

import app.attachments.EntityCache;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.workspace.WorkspaceRepository;

import solutions.dynamox.predict.machine.MachineSyncHandler;
import solutions.dynamox.predict.machine.MachineSyncHandlerInjector;

public final class MachineFactory2 implements Factory<MachineSyncHandler> {
    private final Provider<MachineRepository3> storeProvider;
    /**
     * Supplies the EntityCache that is passed to injectRemoteSource.
     */
    private final Provider<EntityCache> workSpaceProvider;
    /**
     * Supplies the WorkspaceRepository that is passed to injectFallbackSource.
     */
    private final Provider<WorkspaceRepository> machineClassProvider;

    public MachineFactory2(Provider<MachineRepository3> storeProvider,
                           Provider<EntityCache> workSpaceProvider,
                           Provider<WorkspaceRepository> machineClassProvider) {
        this.storeProvider = storeProvider;
        this.workSpaceProvider = workSpaceProvider;
        this.machineClassProvider = machineClassProvider;
    }

    public static MachineFactory2 create(Provider<MachineRepository3> storeProvider,
                                         Provider<EntityCache> workSpaceProvider,
                                         Provider<WorkspaceRepository> machineClassProvider) {
        return new MachineFactory2(storeProvider, workSpaceProvider, machineClassProvider);
    }

    /**
     * Builds a handler without its injected sources; get() adds them afterwards.
     */
    public static MachineSyncHandler newInstance(MachineRepository3 store) {
        return new MachineSyncHandler(store);
    }

    @Override
    public MachineSyncHandler get() {
        // The handler is constructed first and field-injected after. Each call asks every provider
        // again and returns a new handler.
        MachineSyncHandler instance = newInstance(storeProvider.get());
        MachineSyncHandlerInjector.injectRemoteSource(instance, workSpaceProvider.get());
        MachineSyncHandlerInjector.injectFallbackSource(instance, machineClassProvider.get());
        return instance;
    }
}
