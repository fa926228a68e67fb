/*
 * PropertyAccessor for float values, with primitive read and write methods that avoid boxing.
 */
package app.tracking;

public interface FloatAccessor<E> extends PropertyAccessor<E, Float> {
    void writeFloat(E entity, float value);

    float readFloat(E entity);
}
