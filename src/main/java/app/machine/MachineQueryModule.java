/*
 * Creates a new MachineQuery per call from the workspace and machine stores.
 */
package app.machine;

import app.workspace.WorkspaceRepository;

public class MachineQueryModule {

    public MachineQuery provideMachineQuery(WorkspaceRepository api, MachineRepository3 database) {
        return new MachineQuery(api, database);
    }
}
