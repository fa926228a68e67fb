/*
 * PropertyAccessor for int values, with primitive read and write methods that avoid boxing.
 */
package app.tracking;

public interface IntAccessor<E> extends PropertyAccessor<E, Integer> {
    int readInt(E entity);

    void writeInt(E entity, int value);
}
