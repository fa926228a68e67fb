/*
 * Stores a String[] property as JSON text with one Gson shared by all instances, so {"a", "b"} is
 * written as ["a","b"] and read back as a new String[]. Null stays null and an empty array
 * round-trips as [].
 */
package converter;

import com.google.gson.Gson;

import io.requery.Converter;

/**
 * Stores a String[] column as a JSON array.
 */
public class StringArrayConverter implements Converter<String[], String> {

    private static final Gson GSON = new Gson();

    @Override
    public Class<String[]> getMappedType() {
        return String[].class;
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
    public String convertToPersisted(String[] value) {
        return value == null ? null : GSON.toJson(value);
    }

    @Override
    public String[] convertToMapped(Class<? extends String[]> type, String value) {
        return value == null ? null : GSON.fromJson(value, String[].class);
    }
}
