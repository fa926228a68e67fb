/*
 * Requery converter that stores a java.net.URL as its string form and rebuilds it with the URL
 * constructor; null stays null both ways.
 */
package converters;

import io.requery.Converter;
import io.requery.PersistenceException;

import java.net.MalformedURLException;
import java.net.URL;

public class UrlConverter implements Converter<URL, String> {

    @Override
    public Class<URL> getMappedType() {
        return URL.class;
    }

    @Override
    public Class<String> getPersistedType() {
        return String.class;
    }

    @Override
    public URL convertToMapped(Class<? extends URL> type, String value) {
        try {
            return value == null ? null : new URL(value);
        } catch (MalformedURLException e) {
            // MalformedURLException is checked, so it is wrapped in requery's unchecked
            // PersistenceException; text with an unknown protocol, such as "abc:x", ends up here.
            throw new PersistenceException(e);
        }
    }

    @Override
    public String convertToPersisted(URL url) {
        return url == null ? null : url.toString();
    }

    @Override
    public Integer getPersistedSize() {
        return null;
    }
}
