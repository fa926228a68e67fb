/*
 * Runs the spot queries against a requery reactive store. Entity columns are named through
 * SpotEntity attributes. Most queries skip rows whose removed flag is set, and most require a
 * machine id. getById is the exception and applies neither filter.
 */
package solutions.dynamox.predict.spot;

import app.model2.EntityAccessor;
import app.model2.ItemKind;

import io.reactivex.Maybe;
import io.reactivex.Observable;

public class SpotRepositoryImpl extends EntityAccessor<SpotData> implements SpotRepository {

    public SpotRepositoryImpl(io.requery.reactivex.ReactiveEntityStore<Object> dao) {
        // Gives the base accessor the id, server id, sync, updated and removed columns that its
        // generic operations rely on.
        super(dao, SpotData.class, SpotEntity.idAttribute, SpotEntity.serverIdAttribute,
                SpotEntity.syncAttribute, SpotEntity.updatedAttribute, SpotEntity.removedAttribute);
    }

    @Override
    public ItemKind getItemKind() {
        return ItemKind.SPOT;
    }

    @Override
    public Observable<SpotData> getByIdOrdered(long machineId) {
        // Returns the machine's spots that are not removed, with the most recently updated first.
        return store().select(entityType())
                .where(SpotEntity.machineIdAttribute.eq(machineId))
                .and(SpotEntity.removedAttribute.eq(false))
                .orderBy(SpotEntity.updatedAttribute.desc()).get().observable();
    }

    @Override
    public Maybe<SpotData> getBySlug(String q) {
        // Matches the slug against the dyId column and ignores removed spots and spots with no
        // machine. The Maybe completes empty when nothing matches.
        return store().select(entityType()).where(SpotEntity.dyIdAttribute.eq(q))
                .and(SpotEntity.removedAttribute.eq(false))
                .and(SpotEntity.machineIdAttribute.notNull()).get().maybe();
    }

    /**
     * Filters names by the search term and skips removed spots, then sorts by creation and pages
     * by limit and offset.
     */
    @Override
    public Observable<SpotData> searchPage(String search, int limit, int offset) {
        // The search string is used directly as an SQL LIKE pattern, so the caller supplies
        // wildcards. For example, "%pump%" matches any name containing pump. With limit 20 and
        // offset 40, the query returns the third page.
        return store().select(entityType())
                .where(SpotEntity.removedAttribute.eq(false))
                .and(SpotEntity.machineIdAttribute.notNull())
                .and(SpotEntity.nameAttribute.like(search))
                .orderBy(SpotEntity.createdAttribute.desc()).limit(limit).offset(offset).get().observable();
    }

    @Override
    public Observable<SpotData> getById(long machineId) {
        // Unlike getByIdOrdered, this returns removed spots too and applies no ordering.
        return store().select(entityType())
                .where(SpotEntity.machineIdAttribute.eq(machineId))
                .get().observable();
    }

    @Override
    public Observable<SpotData> queryFalse() {
        // Returns every spot that is not removed, whatever its machine.
        return store().select(entityType())
                .where(SpotEntity.removedAttribute.eq(false))
                .get().observable();
    }

    @Override
    public Observable<SpotData> getActive() {
        // A spot counts as active when it is flagged for sync to the datalogger, is not removed,
        // has a dyId other than the empty string, and is attached to a machine.
        return store().select(entityType()).where(SpotEntity.pendingSyncToDatalogger2.eq(true))
                .and(SpotEntity.removedAttribute.eq(false))
                .and(SpotEntity.dyIdAttribute.notEqual(""))
                .and(SpotEntity.machineIdAttribute.notNull())
                .get().observable();
    }
}
