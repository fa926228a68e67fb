/*
 * Stores attribute values on an entity together with a FieldState marking each one as fetched,
 * loaded or modified. Primitive overloads for byte, short, int, long, float, double and boolean
 * avoid boxing, while setObject takes any attribute type.
 */
package app.tracking;

import orm.meta.Attribute;

public interface ValueSetter<E> {
    void setByte(Attribute<E, Byte> attribute, byte value, FieldState state);

    void setDouble(Attribute<E, Double> attribute, double value, FieldState state);

    void setFloat(Attribute<E, Float> attribute, float value, FieldState state);

    void setInt(Attribute<E, Integer> attribute, int value, FieldState state);

    void setLong(Attribute<E, Long> attribute, long value, FieldState state);

    void setObject(Attribute<E, ?> attribute, Object value, FieldState state);

    void setShort(Attribute<E, Short> attribute, short value, FieldState state);

    void setBoolean(Attribute<E, Boolean> attribute, boolean value, FieldState state);
}
