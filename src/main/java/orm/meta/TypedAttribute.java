/*
 * Joins the attribute metadata contract with its query expression behavior and adds no members.
 */
package orm.meta;

public interface TypedAttribute<T, V> extends Attribute<T, V>, AttributeExpression<V> {
}
