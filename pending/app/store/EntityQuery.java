package app.store;

import query.CountQuery;
import query.QueryBuilder;
import query.ScalarValue;
import query.TypedExpression;

import orm.meta.TypedAttribute;

/**
 * Interface for defining operations on an entity store.
 *
 * @param <T> base entity type
 */
public interface EntityQuery<T> {

    /**
     * Raw QueryBuilder returns leave result types unchecked for callers.
     */
    QueryBuilder select(TypedExpression... expressions);

    <E extends T> CountQuery<? extends ScalarValue<Integer>> count(Class<E> type);

    <E extends T> QueryBuilder<? extends ScalarValue<Integer>> countSingle(Class<E> type);

    /**
     * The raw Class is not bound to T by the compiler.
     */
    QueryBuilder update(Class type, TypedAttribute... attrs);
}
