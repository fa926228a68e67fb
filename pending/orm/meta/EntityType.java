package orm.meta;

import java.util.Set;

import app.tracking.EntityProxy;

import function.EntityFactory;
import function.EntityStateFunction;

import query.TypedExpression;

/**
 * Metadata for a mapped entity class T that can also be used as a typed query expression.
 */
public interface EntityType<T> extends TypedExpression<T> {

    @Override
    Class<T> getClassType();

    Set<Attribute<T, ?>> getAttributes();

    Set<Attribute<T, ?>> getPrimaryKeys();

    Attribute<T, ?> getVersionAttribute();

    /**
     * A model registers the type under this class as well as under getClassType.
     */
    Class<?> getBaseClass();

    EntityFactory<T> getDeclaredAttributes();

    <B> EntityFactory<B> getRelationships();

    EntityStateFunction<T, EntityProxy<T>> getFactory();

    <B> EntityStateFunction<B, T> getMapper();

    String[] getIndexes();

    String[] getKeyNames();

    @Override
    String getName();

    boolean isImmutable();

    boolean isCaseSensitive();

    boolean isStateful();

    boolean isInheritable();

    boolean isAbstract();

    boolean isReadOnly();
}
