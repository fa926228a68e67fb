package app.workspace;

import app.model2.EntityRepository;

public interface WorkspaceRepository extends EntityRepository<Workspace> {
	/**
	 * Substring match on name; removed rows included.
	 */
	io.reactivex.n_2<Workspace> findByName(String name);

	/**
	 * Exact server-id match, skipping removed rows.
	 */
	io.reactivex.n_2<Workspace> findByServerId(String serverId);
}
