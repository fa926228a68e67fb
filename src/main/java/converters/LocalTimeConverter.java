package converters;

import app.store.ValueConverter;

import java.sql.Time;
import java.time.LocalTime;

public class LocalTimeConverter implements ValueConverter<LocalTime, Time> {

    @Override
    public Class<LocalTime> getSourceType() {
        return LocalTime.class;
    }

    @Override
    public Class<Time> getTargetType() {
        return Time.class;
    }

    @Override
    public LocalTime toJava(Class<? extends LocalTime> type, Time value) {
        // Null stays null in both directions.
        if (value == null)
            return null;
        return value.toLocalTime();
    }

    @Override
    public Time toDatabase(LocalTime value) {
        if (value == null) {
            return null;
        }
        // Keeps only hour, minute and second, so 10:15:30.250 reads back as 10:15:30.
        return Time.valueOf(value);
    }

    @Override
    public Integer getVersion() {
        return null;
    }
}
