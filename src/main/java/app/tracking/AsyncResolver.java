/*
 * Produces an attribute value for an entity proxy, given a supplier of query results to compute it
 * from.
 */
package app.tracking;

import io.requery.query.Result;
import io.requery.util.function.Supplier;
import io.requery.proxy.EntityProxy;
import orm.meta.Attribute;

public interface AsyncResolver<E, V> {
    <U> V resolveAsync(EntityProxy<E> entityProxy, Attribute<E, V> attribute,
                       Supplier<? extends Result<U>> calculator);
}
