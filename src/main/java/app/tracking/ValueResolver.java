/*
 * Produces the current value of one attribute from an entity proxy.
 */
package app.tracking;

import io.requery.proxy.EntityProxy;
import orm.meta.Attribute;

public interface ValueResolver<E, V> {
    V resolve(EntityProxy<E> entityProxy, Attribute<E, V> attribute);
}
