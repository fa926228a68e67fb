/*
 * Change callbacks for an entity store: two take a transaction isolation level, and four take the
 * set of affected types.
 */
package app.store;

import java.util.Set;

import io.requery.meta.Type;

public interface EntityListener {

    void onEntityCreated(io.requery.TransactionIsolation isolation);
    void onEntityUpdated(io.requery.TransactionIsolation isolation);

    void onTypesDeleted(Set<Type<?>> types);
    void onTypesUpdated(Set<Type<?>> types);

    void onTypesUpserted(Set<Type<?>> types);
    void onTypesCreated(Set<Type<?>> types);

}
