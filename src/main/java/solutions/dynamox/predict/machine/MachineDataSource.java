/*
 * Serves reactive queries over locally stored machine rows through the requery store held by the
 * EntityAccessor base class. Most queries drop rows marked removed and list the newest-created
 * first, and the paged ones apply limit and offset. hasChildren merges a spot lookup with a
 * child-machine query and blocks for the answer. observeLastUpdated reduces the flagged rows at
 * one depth to their latest date.
 */
package solutions.dynamox.predict.machine;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.Date;

import app.machine.MachineEntity;
import app.machine.MachineEntity2;
import app.machine.MachineRepository3;

import app.model2.EntityAccessor;
import app.model2.ItemKind;

import io.requery.query.Tuple;

import solutions.dynamox.predict.spot.SpotRepository;

import io.requery.reactivex.ReactiveEntityStore;

import app.workspace.WorkspaceEntity;

public class MachineDataSource extends EntityAccessor<MachineEntity> implements MachineRepository3 {
	private final SpotRepository spotSource;

	public MachineDataSource(ReactiveEntityStore<Object> store, SpotRepository remotes) {
		// The base class gets the entity class plus the id, server-id, sync, updated and removed
		// attributes; flagAttribute, dateAttribute and booleanAttribute used below are inherited
		// fields.
		super(store, MachineEntity.class, MachineEntity2.idAttr, MachineEntity2.serverIdAttr, MachineEntity2.syncAttr, MachineEntity2.updatedAttr, MachineEntity2.removedAttr);
		this.spotSource = remotes;
	}

	@Override
	public Observable<MachineEntity> observeSpotMachines(int depth, int limit, int offset) {
		// The inner join with WorkspaceEntity drops machines whose workSpaceId matches no
		// workspace row. With limit 20 and offset 40 this yields rows 41 to 60, the third page of
		// 20.
		return store().select(entityType()).join(WorkspaceEntity.class).on(WorkspaceEntity.ID.eq(MachineEntity2.workSpaceId))
				.where(MachineEntity2.depthAssetAttr.eq(depth)).and(MachineEntity2.removedAttr.eq(false))
				.orderBy(MachineEntity2.createdAttr.desc()).limit(limit).offset(offset).get()
				.observable();
	}

	@Override
	public Observable<MachineEntity> observeByEntity(MachineEntity entity) {
		// Matches on the parent relation, so only direct children of the given machine come back,
		// not deeper descendants.
		return store().select(entityType()).where(MachineEntity2.parentMachineRelation.eq(entity)).and(MachineEntity2.removedAttr.eq(false))
				.orderBy(MachineEntity2.createdAttr.desc()).get().observable();
	}

	@Override
	public Observable<MachineEntity> observeMachineById(long machineId) {
		return store().select(entityType()).where(MachineEntity2.parentMachineId.eq(machineId)).and(MachineEntity2.removedAttr.eq(false))
				.orderBy(MachineEntity2.createdAttr.desc()).get().observable();
	}

	@Override
	public Observable<MachineEntity> observeSearch(final String searchString, int limit, int offset) {
		// LIKE receives searchString unchanged, so the caller supplies any wildcards, e.g.
		// "%pump%" for a substring match. The name-or-description test is grouped inside the AND,
		// so removed rows stay excluded on both branches.
		return store().select(entityType()).where(MachineEntity2.removedAttr.eq(false)).and(MachineEntity2.nameAttr.like(searchString)
				.or(MachineEntity2.descriptionAttr.like(searchString)))
				.orderBy(MachineEntity2.createdAttr.desc()).limit(limit).offset(offset).get()
				.observable();
	}

	public Observable<MachineEntity> queryById2(final long id) {
		// Unlike observeMachineById, this does not filter out removed rows, so hasChildren counts
		// a removed child as a child.
		return store().select(entityType()).where(MachineEntity2.parentMachineId.eq(id)).orderBy(MachineEntity2.createdAttr.desc()).get().observable();
	}

	@Override
	public Observable<MachineEntity> queryTrue() {
		// Deepest machines come first because depth is sorted descending.
		return store().select(entityType()).where(flagAttribute.eq(true)).orderBy(MachineEntity2.depthAssetAttr.desc()).get().observable();
	}

	@Override
	public ItemKind getItemKind() {
		return ItemKind.MACHINE;
	}

	// True when the machine has any spots or child machines
	@Override
	public boolean hasChildren(MachineEntity entity) {
		// isEmpty emits true only if neither merged stream emits an item, and negate flips that.
		// blockingGet holds the calling thread until an answer arrives.
		return Observable.merge(spotSource.getById(entity.getId()), queryById2(entity.getId()))
				.isEmpty().map(MachineDataSource::negate).blockingGet();
	}

	private static Boolean negate(Boolean b) throws Exception {
		return !b;
	}

	@Override
	public Maybe<Date> observeLastUpdated(int depth) {
		// The max aggregate returns a single row, and its alias is the column name so hasValue and
		// extractDate can read it back. When no row matches, the max is null, so the filter drops
		// it and the Maybe completes empty.
		return store().select(dateAttribute.max().as(dateAttribute.getName())).where(booleanAttribute.eq(true)).and(MachineEntity2.depthAssetAttr.eq(depth)).get()
				.maybe().filter(this::hasValue).map(this::extractDate);
	}

	private boolean hasValue(Tuple row) throws Exception {
		return row.get(dateAttribute.getName()) != null;
	}

	private Date extractDate(Tuple row) throws Exception {
		return (Date) row.get(dateAttribute.getName());
	}

}
