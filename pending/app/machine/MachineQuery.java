package app.machine;

import app.workspace.Workspace;
import app.workspace.WorkspaceRepository;

public class MachineQuery {

    private final WorkspaceRepository api;
    private final MachineRepository3 database;

    public MachineQuery(WorkspaceRepository api, MachineRepository3 database) {
        this.api = api;
        this.database = database;
    }

    public MachineEntity findMachine(long machineId) {
        return database.queryById(machineId).blockingGet();
    }

    /**
     * Name searches go to the workspace repository, not the machine database, and yield Workspace
     * values.
     */
    public io.reactivex.Maybe<Workspace> observeByName(String query) {
       return api.findByName(query);
    }
}
