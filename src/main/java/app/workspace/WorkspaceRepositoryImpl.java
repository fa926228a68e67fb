/*
 * Implements workspace lookups on a requery ReactiveEntityStore, handing its EntityAccessor base
 * the WorkspaceEntity attributes it works with.
 */
package app.workspace;

import app.model2.EntityAccessor;

import app.model2.ItemKind;

import io.requery.query.WhereAndOr;

import io.requery.reactivex.ReactiveEntityStore;

import io.requery.reactivex.ReactiveResult;

public class WorkspaceRepositoryImpl extends EntityAccessor<Workspace> implements WorkspaceRepository {
	public WorkspaceRepositoryImpl(ReactiveEntityStore<Object> dao) {
		super(dao, Workspace.class, WorkspaceEntity.ID, WorkspaceEntity.SERVER_ID, WorkspaceEntity.SYNC,
				WorkspaceEntity.UPDATED, WorkspaceEntity.REMOVED);
	}

	@Override
	public ItemKind getItemKind() {
		return ItemKind.WORKSPACE;
	}

	@Override
	public io.reactivex.Observable<Workspace> findByName(String value) {
		// Substring match: value pump becomes the pattern %pump%, so a workspace named Main pump 2
		// matches; removed rows are not filtered out here.
		return ((ReactiveResult) store().select(entityType())
				.where(WorkspaceEntity.NAME.like("%" + value + "%"))
				.get()).observable();
	}

	@Override
	public io.reactivex.Observable<Workspace> findByServerId(String value) {
		// Exact server-id match that also requires REMOVED to be false, so rows with removed set
		// are skipped.
		return ((ReactiveResult) ((WhereAndOr) store().select(entityType())
				.where(WorkspaceEntity.SERVER_ID.eq(value))
				.and(WorkspaceEntity.REMOVED.eq(Boolean.FALSE))).get()).observable();
	}
}
