/*
 * Describes a mapped entity class as a query Expression. It exposes the class's attributes,
 * primary keys and version attribute, together with its factory, mapper, index and key names, and
 * flags such as immutable, stateful and read-only.
 */
package orm.meta;

import java.util.Set;

import io.requery.proxy.EntityProxy;

import io.requery.query.Expression;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public interface EntityType<T> extends Expression<T> {

    @Override
    Class<T> getClassType();

    Set<Attribute<T, ?>> getAttributes();

    Set<Attribute<T, ?>> getPrimaryKeys();

    Attribute<T, ?> getVersionAttribute();

    Class<?> getBaseClass();

    Supplier<T> getDeclaredAttributes();

    <B> Supplier<B> getRelationships();

    /**
     * Produces an EntityProxy for a given entity instance.
     */
    Function<T, EntityProxy<T>> getFactory();

    <B> Function<B, T> getMapper();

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
