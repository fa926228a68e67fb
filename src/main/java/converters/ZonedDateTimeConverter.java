/*
 * Requery converter that stores a ZonedDateTime as a java.sql.Timestamp holding only its instant,
 * with null passed through unchanged.
 */
package converters;

import io.requery.Converter;

import java.sql.Timestamp;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

public class ZonedDateTimeConverter implements Converter<ZonedDateTime, Timestamp> {

    @Override
    public Class<ZonedDateTime> getMappedType() {
        return ZonedDateTime.class;
    }

    @Override
    public Class<Timestamp> getPersistedType() {
        return Timestamp.class;
    }

    @Override
    public ZonedDateTime convertToMapped(Class<? extends ZonedDateTime> type, Timestamp value) {
        // The stored value has no zone, so it is read back in the system default zone at the same
        // instant; 12:00+02:00 read on a UTC system comes back as 10:00Z.
        return value == null ? null : ZonedDateTime.ofInstant(value.toInstant(), ZoneOffset.systemDefault());
    }

    @Override
    public Timestamp convertToPersisted(ZonedDateTime value) {
        // toInstant applies the zone's offset, so only the point in time is kept and the original
        // zone is lost.
        return value == null ? null : Timestamp.from(value.toInstant());
    }

    @Override
    public Integer getPersistedSize() {
        return null;
    }
}
