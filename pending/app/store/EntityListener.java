package app.store;

import java.util.Set;

import orm.meta.EntityType;

/**
 * Row callbacks take an isolation level; the set callbacks receive the affected entity types.
 */
public interface EntityListener {

    void onEntityCreated(io.requery.TransactionIsolation isolation);
    void onEntityUpdated(io.requery.TransactionIsolation isolation);

    void onTypesDeleted(Set<EntityType<?>> types);
    void onTypesUpdated(Set<EntityType<?>> types);

    void onTypesUpserted(Set<EntityType<?>> types);
    void onTypesCreated(Set<EntityType<?>> types);

}
