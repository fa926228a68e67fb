/*
 * Declares the metadata contract for one mapped property of entity type T holding values of type
 * V. It covers how the value is read, written and converted, which column and table it maps to,
 * and its key, index and nullability flags. It also covers how the property relates to other
 * entities through references, cardinality and cascade or referential actions.
 */
package orm.meta;

import io.requery.CascadeAction;
import io.requery.ReferentialAction;
import io.requery.meta.Cardinality;
import io.requery.meta.PrimitiveKind;

import java.util.Set;

import app.store.ValueConverter;
import app.tracking.FieldState;
import app.tracking.PropertyAccessor;
import app.tracking.ValueResolver;

import io.requery.util.function.Supplier;

import io.requery.query.ExpressionType;

public interface Attribute<T, V> {

    EntityType<T> getEntityType();

    /**
     * Each of these three returns a Supplier of an Attribute, so the related attribute is fetched
     * when get is called rather than held directly.
     */
    Supplier<Attribute> getReferencingAttributes();

    Supplier<Attribute> getReferencedBy();

    Supplier<Attribute> getInverseReferences();

    ValueResolver<T, V> getAccessor();

    ValueConverter<V, ?> getConverter();

    PropertyAccessor<?, V> getReadFunction();

    PropertyAccessor<T, FieldState> getWriteFunction();

    PropertyAccessor<T, V> getValueFunction();

    /**
     * Referential actions for the foreign key when the referenced row is deleted or updated.
     */
    ReferentialAction getDeleteAction();

    ReferentialAction getUpdateAction();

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

    /**
     * Boxed, so an attribute may report no length.
     */
    Integer getLength();

    Cardinality getCardinality();

    PrimitiveKind getPropertyState();

    Set<String> getIndexNames();

    Set<CascadeAction> getCascadeActions();

    ExpressionType getExpressionType();
}
