/*
 * A function expression with a null name and return type and no arguments.
 */
package expressions;

public class EmptyExpression<T> extends FunctionExpression<T> {
    @Override
    public Object[] getArguments() {
        return new Object[0];
    }

    protected EmptyExpression() {
        super(null, null);
    }
}
