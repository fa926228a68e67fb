/*
 * Requery converter that stores an OffsetDateTime as a java.sql.Timestamp holding only its
 * instant, with null passed through unchanged.
 */
package converters;

import io.requery.Converter;

import java.sql.Timestamp;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;

public class OffsetDateTimeConverter implements Converter<OffsetDateTime, Timestamp> {

    @Override
    public Class<OffsetDateTime> getMappedType() {
        return OffsetDateTime.class;
    }

    @Override
    public Class<Timestamp> getPersistedType() {
        return Timestamp.class;
    }

    @Override
    public OffsetDateTime convertToMapped(Class<? extends OffsetDateTime> type, Timestamp value) {
        // The stored value has no offset, so reading applies the system default zone's offset at
        // that instant; 12:00+02:00 read on a UTC system comes back as 10:00Z, the same instant.
        return value == null ? null : OffsetDateTime.ofInstant(value.toInstant(), ZoneOffset.systemDefault());
    }

    @Override
    public Timestamp convertToPersisted(OffsetDateTime value) {
        // toInstant folds the offset into the instant, so the original offset is not kept.
        return value == null ? null : Timestamp.from(value.toInstant());
    }

    @Override
    public Integer getPersistedSize() {
        return null;
    }
}
