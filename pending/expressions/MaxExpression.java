package expressions;

import va.TypedExpression;

public class MaxExpression<V> extends FunctionExpression<V> {
    private final TypedExpression<V> expression;

    /**
     * The result type comes from the wrapped expression, so max keeps its input's type. A null
     * expression throws here.
     */
    private MaxExpression(TypedExpression<V> expression) {
        super("max", expression.getType());
        this.expression = expression;
    }

    public static <U> MaxExpression<U> of(TypedExpression<U> expression){
        return new MaxExpression<>(expression);
    }

    @Override
    public Object[] getArguments() {
        return new Object[]{expression};
    }
}
