package solutions.dynamox.predict.spot;

import app.model2.EntityAccessor;
import app.model2.ItemKind;

import io.reactivex.j_2;
import io.reactivex.n_2;

/**
 * Passes the id, server id, sync, updated and removed attributes to the base accessor.
 */
public class SpotRepositoryImpl extends EntityAccessor<SpotData> implements SpotRepository {

    public SpotRepositoryImpl(ya.b_2<Object> dao) {
        super(dao, SpotData.class, SpotEntity.idAttribute, SpotEntity.serverIdAttribute,
                SpotEntity.syncAttribute, SpotEntity.updatedAttribute, SpotEntity.removedAttribute);
    }

    @Override
    public ItemKind getItemKind() {
        return ItemKind.SPOT;
    }

    /**
     * Returns the non-removed spots of one machine, sorted by the updated attribute.
     */
    @Override
    public n_2<SpotData> getByIdOrdered(long machineId) {
        return store().g(entityType())
                .s(SpotEntity.machineIdAttribute.K(machineId))
                .c(SpotEntity.removedAttribute.K(false))
                .v(SpotEntity.updatedAttribute.d0()).get().M0();
    }

    /**
     * Matches on the dyId attribute, skips removed spots, and adds a condition on machine id.
     */
    @Override
    public j_2<SpotData> getBySlug(String q) {
        return store().g(entityType()).s(SpotEntity.dyIdAttribute.K(q))
                .c(SpotEntity.removedAttribute.K(false))
                .c(SpotEntity.machineIdAttribute.h0()).get().x();
    }

    /**
     * Filters names by the search term and skips removed spots, then sorts by creation and pages
     * by startPage and pageSize.
     */
    @Override
    public n_2<SpotData> searchPage(String search, int startPage, int pageSize) {
        return store().g(entityType())
                .s(SpotEntity.removedAttribute.K(false))
                .c(SpotEntity.machineIdAttribute.h0())
                .c(SpotEntity.nameAttribute.d(search))
                .v(SpotEntity.createdAttribute.d0()).S(startPage).z(pageSize).get().M0();
    }

    /**
     * Only the machine id is filtered here, so removed spots are included.
     */
    @Override
    public n_2<SpotData> getById(long machineId) {
        return store().g(entityType())
                .s(SpotEntity.machineIdAttribute.K(machineId))
                .get().M0();
    }

    /**
     * Returns every spot not flagged as removed.
     */
    @Override
    public n_2<SpotData> queryFalse() {
        return store().g(entityType())
                .s(SpotEntity.removedAttribute.K(false))
                .get().M0();
    }

    @Override
    public n_2<SpotData> getActive() {
        // Requires the pendingSyncToDatalogger2 flag and a non-removed spot, plus conditions on
        // dyId and machine id.
        return store().g(entityType()).s(SpotEntity.pendingSyncToDatalogger2.K(true))
                .c(SpotEntity.removedAttribute.K(false))
                .c(SpotEntity.dyIdAttribute.h(""))
                .c(SpotEntity.machineIdAttribute.h0())
                .get().M0();
    }
}
