/*
 * Combines the query roles of an attribute: a typed Expression that can be wrapped in functions,
 * aliased and compared into conditions over V.
 */
package orm.meta;

import io.requery.query.Aliasable;
import io.requery.query.Conditional;
import io.requery.query.Expression;
import io.requery.query.Functional;
import io.requery.query.LogicalCondition;

public interface AttributeExpression<V> extends Expression<V>, Functional<V>,
        Aliasable<AttributeExpression<V>>, Conditional<LogicalCondition<? extends Expression<V>, ?>, V> {
}
