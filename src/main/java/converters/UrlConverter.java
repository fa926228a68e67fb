package converters;

import app.store.ValueConverter;
import io.requery.PersistenceException;

import java.net.MalformedURLException;
import java.net.URL;

public class UrlConverter implements ValueConverter<URL, String> {

    @Override
    public Class<URL> getSourceType() {
        return URL.class;
    }

    @Override
    public Class<String> getTargetType() {
        return String.class;
    }

    @Override
    public URL toJava(Class<? extends URL> type, String value) {
        try {
            // Null maps to null without constructing a URL.
            return value == null ? null : new URL(value);
        } catch (MalformedURLException e) {
            // MalformedURLException is checked and toJava declares nothing, so bad stored text
            // surfaces as PersistenceException.
            throw new PersistenceException(e);
        }
    }

    @Override
    public String toDatabase(URL url) {
        return url == null ? null : url.toString();
    }

    @Override
    public Integer getVersion() {
        return null;
    }
}
