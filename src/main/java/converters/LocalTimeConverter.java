/*
 * Requery converter between java.time.LocalTime and java.sql.Time, with null passed through
 * unchanged in both directions.
 */
package converters;

import io.requery.Converter;

import java.sql.Time;
import java.time.LocalTime;

public class LocalTimeConverter implements Converter<LocalTime, Time> {

    @Override
    public Class<LocalTime> getMappedType() {
        return LocalTime.class;
    }

    @Override
    public Class<Time> getPersistedType() {
        return Time.class;
    }

    @Override
    public LocalTime convertToMapped(Class<? extends LocalTime> type, Time value) {
        if (value == null)
            return null;
        return value.toLocalTime();
    }

    @Override
    public Time convertToPersisted(LocalTime value) {
        if (value == null) {
            return null;
        }
        // Time.valueOf drops the nanosecond part, so 10:15:30.5 is stored and read back as
        // 10:15:30.
        return Time.valueOf(value);
    }

    @Override
    public Integer getPersistedSize() {
        return null;
    }
}
