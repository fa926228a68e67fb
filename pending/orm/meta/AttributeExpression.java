package orm.meta;

import query.Aliasable;
import query.Operation;
import query.Orderable;
import query.Term;
import query.TypedExpression;

/**
 * An attribute as a query term: typed, orderable, aliasable and usable through Operation.
 */
public interface AttributeExpression<V> extends TypedExpression<V>, Orderable<V>,
        Aliasable<AttributeExpression<V>>, Operation<Term<? extends TypedExpression<V>, ?>, V> {
}
