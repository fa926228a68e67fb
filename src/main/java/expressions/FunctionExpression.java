/*
 * Base for requery function expressions. It holds the function name, the return type and an
 * optional alias, while subclasses supply the argument array through getArguments.
 * getArgumentExpression turns each argument into an Expression. equals and hashCode combine name,
 * type, alias and arguments, so two separately built calls with equal parts compare equal.
 */
package expressions;

import io.requery.query.Expression;
import io.requery.query.ExpressionType;
import io.requery.query.FieldExpression;
import io.requery.query.NamedExpression;
import io.requery.util.Objects;

import java.util.Arrays;

public abstract class FunctionExpression<V> extends FieldExpression<V> {
    private String alias;
    private final FunctionName functionName;
    private final Class<V> returnType;

    public FunctionExpression(final String name, Class<V> returnType) {
        this.functionName  = new FunctionName(name);
        this.returnType = returnType;
    }



    /**
     * Sets the alias on this instance and returns it rather than a copy, so every holder of the
     * object sees the alias, and its equals and hashCode results change.
     */
    @Override
    public FunctionExpression<V > as(String alias) {
        this.alias=alias;
        return this;
    }

    public Expression<?> getArgumentExpression(int index) {
        // Calls getArguments on every lookup, and an out-of-range index throws
        // ArrayIndexOutOfBoundsException.
        Object arg = getArguments()[index];
        if(arg instanceof Expression) {
            return (Expression<?>)arg;
        }
        if(arg == null) {
            // A null argument becomes a named expression "null" typed with this function's return
            // type.
            return NamedExpression.of("null", returnType);
        }
        // Any other value is wrapped by its runtime class, so a Class argument such as
        // CountExpression's yields Class.class.
        return new TypeExpression<>(arg.getClass());
    }

    public abstract Object[] getArguments();

    public FunctionName getFunctionName() {
        return functionName;
    }

    @Override
    public Class<V> getClassType() {
        return returnType;
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) return true;
        if (other instanceof FunctionExpression) {
            FunctionExpression<?> otherExpr =  ((FunctionExpression<?>) other);
            return Objects.equals(this.getName(), otherExpr.getName())
                    && Objects.equals(this.getClassType(), otherExpr.getClassType())
                    && Objects.equals(this.getAlias(), otherExpr.getAlias())
                    && Arrays.equals(this.getArguments(), otherExpr.getArguments());
        }
        return false;
    }

    @Override
    public String getName() {
        return functionName.toString();
    }

    @Override
    public int hashCode() {
        // Uses the same four parts as equals, which keeps the two consistent.
        return Objects.hash(getName(), getClassType(), getAlias(), Arrays.hashCode(getArguments()));
    }

    @Override
    public ExpressionType getExpressionType() {
        return ExpressionType.FUNCTION;
    }
    @Override
    public String getAlias() {
        return alias;
    }


    private static class TypeExpression<X> implements Expression<X> {
        private final Class<X> type;

        TypeExpression(Class<X> type) {
            this.type = type;
        }

        @Override
        public Class<X> getClassType() {
            return type;
        }

        @Override
        public ExpressionType getExpressionType() {
            return ExpressionType.FUNCTION;
        }

        @Override
        public Expression<X> getInnerExpression() {
            return null;
        }

        @Override
        public String getName() {
            return "";
        }
    }
    public static class FunctionName {
        private final String name;
        private final boolean visible;
        public FunctionName(String name){
            this(name, false);
        }
        public String getName() {
            return name;
        }

        public boolean isVisible() {
            return visible;
        }

        @Override
        public String toString(){
            return name;
        }

        public FunctionName(String name, boolean visible){
            this.name = name;
            this.visible = visible;
        }
    }

}
