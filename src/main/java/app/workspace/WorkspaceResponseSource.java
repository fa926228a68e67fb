/*
 * Binds RestSynchronizer to WorkspaceResponse, adding no methods of its own.
 */
package app.workspace;

import app.sync.RestSynchronizer;

public interface WorkspaceResponseSource extends RestSynchronizer<WorkspaceResponse> {
}
