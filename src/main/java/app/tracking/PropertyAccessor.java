/*
 * Reads and writes one property of an entity through boxed values.
 */
package app.tracking;

public interface PropertyAccessor<E, V> {
    V get(E entity);

    void set(E entity, V value);
}
