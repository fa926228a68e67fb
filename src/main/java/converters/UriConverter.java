/*
 * Requery converter that stores a java.net.URI as its string form and parses it back with
 * URI.create; null stays null.
 */
package converters;

import io.requery.Converter;

import java.net.URI;

public class UriConverter implements Converter<URI, String> {

    @Override
    public Class<URI> getMappedType() {
        return URI.class;
    }

    @Override
    public Class<String> getPersistedType() {
        return String.class;
    }

    @Override
    public URI convertToMapped(Class<? extends URI> type, String value) {
        // URI.create throws IllegalArgumentException when the stored text is not valid URI syntax.
        return value == null ? null : URI.create(value);
    }

    @Override
    public String convertToPersisted(URI uri) {
        return uri == null ? null : uri.toString();
    }

    @Override
    public Integer getPersistedSize() {
        return null;
    }
}
