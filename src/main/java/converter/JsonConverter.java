/*
 * Serializes any mapped property to a text column with the Gson passed in, and reads it back with
 * gson.fromJson into the class requery hands over as type. That Gson's adapters and settings
 * therefore shape the JSON in both directions, and a null value stays null.
 */
package converter;

import com.google.gson.Gson;

import io.requery.Converter;

/**
 * Stores an object column as JSON through the given Gson; the column's class is read back.
 */
public class JsonConverter implements Converter<Object, String> {

    private final Gson gson;

    public JsonConverter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Class<Object> getMappedType() {
        return Object.class;
    }

    @Override
    public Class<String> getPersistedType() {
        return String.class;
    }

    @Override
    public Integer getPersistedSize() {
        return null;
    }

    @Override
    public String convertToPersisted(Object value) {
        return value == null ? null : gson.toJson(value);
    }

    @Override
    public Object convertToMapped(Class<?> type, String value) {
        return value == null ? null : gson.fromJson(value, type);
    }
}
