/*
 * Machine access backed by MachineRepository3: findMachine blocks the caller until the id lookup
 * finishes, and updateMachine passes the store's upsert result back as a Single.
 */
package app.machine;

import app.workspace.WorkspaceRepository;

public class MachineRepository {

    private final WorkspaceRepository api;
    private final MachineRepository3 database;

    public MachineRepository(WorkspaceRepository api, MachineRepository3 database) {
        this.api = api;
        this.database = database;
    }

    public MachineEntity findMachine(long machineId) {
        return database.queryById(machineId).blockingGet();
    }

    public io.reactivex.Single<MachineEntity> updateMachine(MachineEntity machine) {
        return database.upsert(machine);
    }
}
