/*
 * Reads contexts through a requery reactive store. The constructor gives EntityAccessor the
 * entity's key, serverId, sync, updated and removed attributes, and both queries select the entity
 * type and stream the matches as an Observable.
 */
package app.context;

import app.model2.EntityAccessor;
import app.model2.ItemKind;
import io.reactivex.Observable;
import io.requery.reactivex.ReactiveEntityStore;

public class ContextRepositoryImpl extends EntityAccessor<Context2> implements ContextRepository {

    public ContextRepositoryImpl(ReactiveEntityStore<Object> dao) {
        super(dao, Context2.class, ContextEntity.ID, ContextEntity.serverId,
                ContextEntity.sync, ContextEntity.updated, ContextEntity.removed);
    }

    @Override
    public ItemKind getItemKind() {
        return ItemKind.CONTEXT;
    }

    @Override
    public Observable<Context2> findByName(String name) {
        // Wraps name in % wildcards so that LIKE matches any name containing it; for example,
        // "pump" matches "Main pump 2".
        return store().select(entityType())
                .where(ContextEntity.name.like("%" + name + "%"))
                .get().observable();
    }

    @Override
    public Observable<Context2> findSelected() {
        return store().select(entityType())
                .where(ContextEntity.selected.eq(true))
                .get().observable();
    }

}
