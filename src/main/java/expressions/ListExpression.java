/*
 * A function expression with no name or return type that carries a list of condition/value
 * arguments and a target object, both read through getters.
 */
package expressions;

import java.util.ArrayList;

import io.requery.query.Condition;

public class ListExpression<E> extends FunctionExpression<E> {
    private ArrayList<Argument<?,?>> arguments;
    private Object target;
    public ArrayList<Argument<?,?>> getArgumentList() {
        return arguments;
    }
    public Object getTarget() {
        return target;
    }

    @Override
    public Object[] getArguments() {
        // The argument list is not returned here, so equals and hashCode, which use getArguments,
        // do not see it.
        return new Object[0];
    }

    protected ListExpression() {
        super(null, null);
    }

    public static class Argument<V, W> {
        private Condition<V, ?> source;
        private W value;

        public Condition<V, ?> getSource() {
            return source;
        }
        public W getValue() {
            return value;
        }
    }
}
