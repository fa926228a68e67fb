package orm.meta;

import io.requery.meta.k_2;

import java.util.Set;

import app.store.ValueConverter;
import app.tracking.FieldState;
import app.tracking.PropertyAccessor;
import app.tracking.ValueResolver;

import function.EntityFactory;

import query.ExpressionType;

/**
 * Metadata for one mapped property of entity type T holding values of type V. It pairs column
 * facts such as name, length, nullability, keys and indexes with the functions that read and write
 * the value on an entity.
 */
public interface Attribute<T, V> {

    EntityType<T> getEntityType();

    EntityFactory<Attribute> getReferencingAttributes();

    EntityFactory<Attribute> getReferencedBy();

    EntityFactory<Attribute> getInverseReferences();

    ValueResolver<T, V> getAccessor();

    ValueConverter<V, ?> getConverter();

    PropertyAccessor<?, V> getReadFunction();

    PropertyAccessor<T, FieldState> getWriteFunction();

    PropertyAccessor<T, V> getValueFunction();

    io.requery.b_2 getDeleteAction();

    io.requery.b_2 getUpdateAction();

    Class<?> getDeclaringClass();

    Class<V> getClassType();

    Class<?> getForeignClass();

    String getAlias();

    String getName();

    String getColumnName();

    String getTableName();

    boolean isPrimaryKey();

    boolean isGenerated();

    boolean isStale();

    boolean isReadOnly();

    boolean isUnique();

    boolean isIndexed();

    boolean isNullable();

    boolean isAssociation();

    boolean isLazy();

    boolean isVersionable();

    Integer getLength();

    io.requery.meta.d_2 getCardinality();

    k_2 getPropertyState();

    Set<String> getIndexNames();

    Set<io.requery.a_2> getCascadeActions();

    ExpressionType getExpressionType();
}
