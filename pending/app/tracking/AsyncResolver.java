package app.tracking;

import db.EntityFactory;
import orm.meta.Attribute;
import orm.query.QueryResult;

/**
 * Like ValueResolver, but it also takes a factory of query results with element type U.
 */
public interface AsyncResolver<E, V> {
    <U> V resolveAsync(EntityProxy<E> entityProxy, Attribute<E, V> attribute,
                       EntityFactory<? extends QueryResult<U>> calculator);
}
