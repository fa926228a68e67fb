/*
 * Marks a typed attribute as writable and adds no members.
 */
package orm.meta;

public interface WritableAttribute<T, V> extends TypedAttribute<T, V> {
}
