package expressions;

import cb.ObjectUtils;
import va.BaseExpression;
import va.ExpressionKind;
import va.Literals;
import va.TypedExpression;

/**
 * Base for function expressions. Equality and hashing both use name, return type, alias and the
 * argument array, so two expressions that are equal also hash alike.
 */
public abstract class FunctionExpression<V> extends BaseExpression<V> {
    private String alias;
    private final FunctionName functionName;
    private final Class<V> returnType;

    public FunctionExpression(final String name, Class<V> returnType) {
        this.functionName  = new FunctionName(name);
        this.returnType = returnType;
    }



    @Override
    public FunctionExpression<V > setAlias(String alias) {
        this.alias=alias;
        return this;
    }

    /**
     * Always yields a TypedExpression for the argument at index. Expressions pass through
     * unchanged. Null becomes a "null" literal typed with this function's return type. Any other
     * object becomes a type expression of its runtime class. An index outside the argument array
     * throws ArrayIndexOutOfBoundsException.
     */
    public TypedExpression<?> getArgumentExpression(int index) {
        Object arg = getArguments()[index];
        if(arg instanceof TypedExpression) {
            return (TypedExpression<?>)arg;
        }
        if(arg == null) {
            return Literals.of("null", returnType);
        }
        return new TypeExpression<>(arg.getClass());
    }

    public abstract Object[] getArguments();

    public FunctionName getFunctionName() {
        return functionName;
    }

    @Override
    public Class<V> getType() {
        return returnType;
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) return true;
        if (other instanceof FunctionExpression) {
            FunctionExpression<?> otherExpr =  ((FunctionExpression<?>) other);
            // getName comes from functionName.toString(), so the name check compares the bare name
            // strings.
            return ObjectUtils.equal(this.getName(), otherExpr.getName())
                    && ObjectUtils.equal(this.getType(), otherExpr.getType())
                    && ObjectUtils.equal(this.getAlias(), otherExpr.getAlias())
                    && ObjectUtils.equal(this.getArguments(), otherExpr.getArguments());
        }
        return false;
    }

    @Override
    public String getName() {
        return functionName.toString();
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(getName(), getType(), getAlias(), getArguments());
    }

    @Override
    public ExpressionKind getKind() {
        return ExpressionKind.FUNCTION;
    }
    @Override
    public String getAlias() {
        return alias;
    }


    /**
     * Minimal expression that carries only a class. It has no inner expression and an empty name.
     */
    private static class TypeExpression<X> implements TypedExpression<X> {
        private final Class<X> type;

        TypeExpression(Class<X> type) {
            this.type = type;
        }

        @Override
        public Class<X> getType() {
            return type;
        }

        @Override
        public ExpressionKind getKind() {
            return ExpressionKind.FUNCTION;
        }

        @Override
        public TypedExpression<X> getInner() {
            return null;
        }

        @Override
        public String getName() {
            return "";
        }
    }
    /**
     * Name paired with a visibility flag. The one-argument constructor sets visible to false.
     * toString returns the bare name.
     */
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
