package app.store;

import io.requery.query.Expression;
import io.requery.query.Return;
import io.requery.query.Scalar;
import io.requery.query.Selection;

import orm.meta.TypedAttribute;

/**
 * Interface for defining operations on an entity store.
 *
 * @param <T> base entity type
 */
public interface EntityQuery<T> {

    /**
     * Raw Return results leave result types unchecked for callers.
     */
    Return select(Expression... expressions);

    <E extends T> Selection<? extends Scalar<Integer>> count(Class<E> type);

    <E extends T> Return<? extends Scalar<Integer>> countSingle(Class<E> type);

    /**
     * The raw Class is not bound to T by the compiler.
     */
    Return update(Class type, TypedAttribute... attrs);
}
