/*
 * Refreshes one attribute of an entity from the given proxy state.
 */
package app.tracking;

import io.requery.proxy.EntityProxy;
import orm.meta.Attribute;

public interface ValueUpdater<E> {
    <V> void update(E entity, EntityProxy<E> state, Attribute<E, V> attribute);
}
