package converters;

import app.store.ValueConverter;

import java.sql.Timestamp;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;

public class OffsetDateTimeConverter implements ValueConverter<OffsetDateTime, Timestamp> {

    @Override
    public Class<OffsetDateTime> getSourceType() {
        return OffsetDateTime.class;
    }

    @Override
    public Class<Timestamp> getTargetType() {
        return Timestamp.class;
    }

    @Override
    public OffsetDateTime toJava(Class<? extends OffsetDateTime> type, Timestamp value) {
        // The offset comes from the JVM default zone at read time, so 12:00+02:00 reads back as
        // 10:00Z on a UTC machine.
        return value == null ? null : OffsetDateTime.ofInstant(value.toInstant(), ZoneOffset.systemDefault());
    }

    @Override
    public Timestamp toDatabase(OffsetDateTime value) {
        // Only the instant is stored; the offset is dropped.
        return value == null ? null : Timestamp.from(value.toInstant());
    }

    @Override
    public Integer getVersion() {
        return null;
    }
}
