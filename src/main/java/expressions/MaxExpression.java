/*
 * Wraps an expression in a max function whose return type is the wrapped expression's class type.
 */
package expressions;

import io.requery.query.Expression;

public class MaxExpression<V> extends FunctionExpression<V> {
    private final Expression<V> expression;

    private MaxExpression(Expression<V> expression) {
        // A null expression throws NullPointerException here.
        super("max", expression.getClassType());
        this.expression = expression;
    }

    public static <U> MaxExpression<U> of(Expression<U> expression){
        return new MaxExpression<>(expression);
    }

    @Override
    public Object[] getArguments() {
        return new Object[]{expression};
    }
}
