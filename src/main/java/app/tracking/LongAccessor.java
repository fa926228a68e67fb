/*
 * PropertyAccessor for long values, with primitive read and write methods that avoid boxing.
 */
package app.tracking;

public interface LongAccessor<E> extends PropertyAccessor<E, Long> {
    long readLong(E entity);

    void writeLong(E entity, long value);
}
