/*
 * Lookup helper over the local machine store and the workspace repository. findMachine blocks the
 * calling thread until the database lookup finishes, while the two workspace methods return
 * reactive streams for the caller to subscribe to.
 */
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

    public io.reactivex.Observable<Workspace> observeByName(String query) {
       return api.findByName(query);
    }

    /**
     * The workspace with this server id, as the workspace picker returns it.
     */
    public io.reactivex.Maybe<Workspace> loadWorkspace(String serverId) {
        // firstElement keeps only the first match and completes empty if the search emits nothing.
        return api.findByServerId(serverId).firstElement();
    }
}
