/*
 * Marks a typed attribute as readable and adds no members.
 */
package orm.meta;

public interface ReadableAttribute<T, V> extends TypedAttribute<T, V>{
}
