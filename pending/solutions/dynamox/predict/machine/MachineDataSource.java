package solutions.dynamox.predict.machine;

import io.reactivex.j_2;
import io.reactivex.n_2;

import java.util.Date;

import app.machine.MachineEntity;
import machines.MachineRecord;
import machines.MachineRepository;

import app.model2.EntityAccessor;
import app.model2.ItemKind;

import query.Row;

import solutions.dynamox.predict.spot.SpotRepository;

import store.Dao;

import workspaces.WorkspaceRecord;

public class MachineDataSource extends EntityAccessor<MachineEntity> implements MachineRepository {
	private final SpotRepository spotSource;

	public MachineDataSource(Dao<Object> store, SpotRepository remotes) {
		super(store, MachineEntity.class, MachineRecord.ID, MachineRecord.SERVER_ID, MachineRecord.SYNC, MachineRecord.UPDATED, MachineRecord.REMOVED);
		this.spotSource = remotes;
	}

	@Override
	public n_2<MachineEntity> observeSpotMachines(int depth, int limit, int offset) {
		// Machines are joined to workspaces on the workspace id, and removed rows are excluded;
		// results are newest first and paged by limit and offset.
		return getStore().select(getEntityClass()).join(WorkspaceRecord.class).on(WorkspaceRecord.ID.eqAttribute(MachineRecord.WORKSPACE))
				.where(MachineRecord.DEPTH.eq(depth)).and(MachineRecord.REMOVED.eq(false))
				.orderBy(MachineRecord.CREATED.desc()).limit(limit).offset(offset).get()
				.observeResult();
	}

	@Override
	public n_2<MachineEntity> observeByEntity(MachineEntity entity) {
		return getStore().select(getEntityClass()).where(MachineRecord.PARENT.eq(entity)).and(MachineRecord.REMOVED.eq(false))
				.orderBy(MachineRecord.CREATED.desc()).get().observeResult();
	}

	@Override
	public n_2<MachineEntity> observeMachineById(long machineId) {
		// Matches on PARENT_ID, so this returns the machines whose parent has the given id, not
		// the machine itself.
		return getStore().select(getEntityClass()).where(MachineRecord.PARENT_ID.eq(machineId)).and(MachineRecord.REMOVED.eq(false))
				.orderBy(MachineRecord.CREATED.desc()).get().observeResult();
	}

	@Override
	public n_2<MachineEntity> observeSearch(final String searchString, int limit, int offset) {
		return getStore().select(getEntityClass()).where(MachineRecord.REMOVED.eq(false)).and(MachineRecord.NAME.like(searchString))
				.or(MachineRecord.DESCRIPTION.like(searchString))
				.orderBy(MachineRecord.CREATED.desc()).limit(limit).offset(offset).get()
				.observeResult();
	}

	/**
	 * Unlike the observe queries, removed rows are not filtered out here, so hasChildren also
	 * counts removed children.
	 */
	public n_2<MachineEntity> queryById2(final long id) {
		return getStore().select(getEntityClass()).where(MachineRecord.PARENT_ID.eq(id)).orderBy(MachineRecord.CREATED.desc()).get().observeResult();
	}

	@Override
	public n_2<MachineEntity> queryTrue() {
		// Returns only removed rows, deepest first.
		return getStore().select(getEntityClass()).where(removedAttribute.eq(true)).orderBy(MachineRecord.DEPTH.desc()).get().observeResult();
	}

	@Override
	public ItemKind getDataType() {
		return ItemKind.MACHINE;
	}

	// True when the machine has any spots or child machines
	@Override
	public boolean hasChildren(MachineEntity entity) {
		// isEmpty is inverted so that true means at least one spot or child was found.
		return n_2.merge(spotSource.getById(entity.getId()), queryById2(entity.getId()))
				.isEmpty().x(MachineDataSource::negate).d();
	}

	private static Boolean negate(Boolean b) throws Exception {
		return !b;
	}

	@Override
	public j_2<Date> observeLastUpdated(int depth) {
		// The max is aliased with the attribute's own name so hasValue and extractDate can read it
		// back. Only synced rows at this depth count.
		return getStore().selectValue(updatedAttribute.max().as(updatedAttribute.getName())).where(syncedAttribute.eq(true)).and(MachineRecord.DEPTH.eq(depth)).get()
				.firstResult().o(this::hasValue).x(this::extractDate);
	}

	/**
	 * With no synced rows, the max comes back null; such a row is dropped so no null Date is
	 * emitted.
	 */
	private boolean hasValue(Row row) throws Exception {
		return row.get(updatedAttribute.getName()) != null;
	}

	private Date extractDate(Row row) throws Exception {
		return (Date) row.get(updatedAttribute.getName());
	}

}
