/*
 * Builds a count function expression returning Integer whose single argument is the class passed
 * to of.
 */
package expressions;

import io.requery.meta.Attribute;

public class CountExpression extends FunctionExpression<Integer> {
    private Attribute[] arguments;
    private Class<?> type;

    private CountExpression(final Class<?> type){
        super("count", Integer.class);
        this.type = type;
    }

    public static CountExpression of(Class<?> clazz) {
        return new CountExpression(clazz);
    }

    @Override
    public Object[] getArguments() {
        // Each call returns a new array, so callers cannot alter the stored argument.
        if(type!=null) return new Object[]{type};
        else return arguments;
    }
}
