/*
 * Builds a new MachineRepository per call from the workspace and machine stores.
 */
package app.machine;

import app.workspace.WorkspaceRepository;

public class HelperModule {

    public MachineRepository provideHelper(WorkspaceRepository api, MachineRepository3 database) {
        return new MachineRepository(api, database);
    }
}
