/*
 * A random function expression with no arguments that returns Float.
 */
package expressions;

public class RandomExpression extends FunctionExpression< Float> {
    public RandomExpression() {
        super("random", Float.class);
    }

    @Override
    public Object[] getArguments() {
        return new Object[0];
    }
}
