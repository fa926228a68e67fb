/*
 * Requery converter between java.time.LocalDate and java.sql.Date for date-only columns, with null
 * passed through unchanged in both directions.
 */
package converters;

import io.requery.Converter;

import java.sql.Date;
import java.time.LocalDate;

public class LocalDateConverter implements Converter<LocalDate, Date> {

    @Override
    public Class<LocalDate> getMappedType() {
        return LocalDate.class;
    }

    @Override
    public Class<Date> getPersistedType() {
        return Date.class;
    }

    @Override
    public LocalDate convertToMapped(Class<? extends LocalDate> type, Date date) {
        if (date == null) {
            return null;
        }
        return date.toLocalDate();
    }

    @Override
    public Date convertToPersisted(LocalDate date) {
        if (date == null) {
            return null;
        }
        // Date.valueOf keeps the year, month and day, and toLocalDate reads the same three fields
        // back, so a round trip returns an equal LocalDate.
        return Date.valueOf(date);
    }

    @Override
    public Integer getPersistedSize() {
        return null;
    }
}
