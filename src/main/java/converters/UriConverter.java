package converters;

import app.store.ValueConverter;

import java.net.URI;

public class UriConverter implements ValueConverter<URI, String> {

    @Override
    public Class<URI> getSourceType() {
        return URI.class;
    }

    @Override
    public Class<String> getTargetType() {
        return String.class;
    }

    @Override
    public URI toJava(Class<? extends URI> type, String value) {
        // URI.create throws IllegalArgumentException on text that is not valid URI syntax.
        return value == null ? null : URI.create(value);
    }

    @Override
    public String toDatabase(URI uri) {
        // toString gives the form that create parses back.
        return uri == null ? null : uri.toString();
    }

    @Override
    public Integer getVersion() {
        return null;
    }
}
