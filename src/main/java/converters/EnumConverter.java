/*
 * Generic requery converter that stores any enum constant by its name() and reads it back with
 * Enum.valueOf, passing null through unchanged.
 */
package converters;

import io.requery.Converter;

public class EnumConverter<E extends Enum> implements Converter<E, String> {

    private final Class<E> enumType;

    public EnumConverter(Class<E> enumType) {
        this.enumType = enumType;
    }

    @Override
    public Class<E> getMappedType() {
        return enumType;
    }

    @Override
    public Class<String> getPersistedType() {
        return String.class;
    }

    @SuppressWarnings("unchecked")
    @Override
    public E convertToMapped(Class<? extends E> type, String value) {
        if (value == null)
            return null;
        // The lookup uses the type argument, not enumType, and is case-sensitive. It throws
        // IllegalArgumentException when no constant has that exact name, for example after a
        // rename; reordering constants leaves stored names valid.
        return type.cast(Enum.valueOf(type, value));
    }

    @Override
    public String convertToPersisted(Enum value) {
        return value == null ? null : value.name();
    }

    @Override
    public Integer getPersistedSize() {
        return null;
    }
}
