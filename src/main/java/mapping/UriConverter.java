/*
 * requery value converter that stores android Uri values as strings: write calls toString and read
 * uses Uri.parse. A null passes through as null in both directions.
 */
package mapping;

import android.net.Uri;

import app.store.ValueConverter;

public class UriConverter implements ValueConverter<Uri, String> {

    @Override
    public Class<Uri> getSourceType() {
        return Uri.class;
    }

    @Override
    public Class<String> getTargetType() {
        return String.class;
    }

    @Override
    public Uri read(Class<? extends Uri> type, String value) {
        return value != null ? Uri.parse(value) : null;
    }

    @Override
    public String write(Uri value) {
        return value != null ? value.toString() : null;
    }

    @Override
    public Integer getVersion() {
        // Reports no converter version.
        return null;
    }
}
