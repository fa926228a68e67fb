/*
 * Requery converter between java.time.LocalDateTime and java.sql.Timestamp, with null passed
 * through unchanged in both directions.
 */
package converters;

import io.requery.Converter;

import java.sql.Timestamp;
import java.time.LocalDateTime;

public class LocalDateTimeConverter implements Converter<LocalDateTime, Timestamp> {

    @Override
    public Class<LocalDateTime> getMappedType() {
        return LocalDateTime.class;
    }

    @Override
    public Class<Timestamp> getPersistedType() {
        return Timestamp.class;
    }

    @Override
    public LocalDateTime convertToMapped(Class<? extends LocalDateTime> type, Timestamp value) {
        if (value == null)
            return null;
        return value.toLocalDateTime();
    }

    @Override
    public Timestamp convertToPersisted(LocalDateTime value) {
        if (value == null) {
            return null;
        }
        // Timestamp.valueOf reads the fields in the JVM default time zone, and toLocalDateTime
        // reads them back the same way. Nanoseconds are kept, so the same fields return when both
        // calls run under the same default zone.
        return Timestamp.valueOf(value);
    }

    @Override
    public Integer getPersistedSize() {
        return null;
    }
}
