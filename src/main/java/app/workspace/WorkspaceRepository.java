/*
 * Adds name and server-id lookups, each as an Observable, to EntityRepository.
 */
package app.workspace;

import app.model2.EntityRepository;

public interface WorkspaceRepository extends EntityRepository<Workspace> {
	io.reactivex.Observable<Workspace> findByName(String name);

	io.reactivex.Observable<Workspace> findByServerId(String serverId);
}
