package converters;

import app.store.ValueConverter;

import java.sql.Date;
import java.time.LocalDate;

public class LocalDateConverter implements ValueConverter<LocalDate, Date> {

    @Override
    public Class<LocalDate> getSourceType() {
        return LocalDate.class;
    }

    @Override
    public Class<Date> getTargetType() {
        return Date.class;
    }

    @Override
    public LocalDate toJava(Class<? extends LocalDate> type, Date date) {
        if (date == null) {
            return null;
        }
        return date.toLocalDate();
    }

    @Override
    public Date toDatabase(LocalDate date) {
        // Date.valueOf throws NullPointerException on null, so null is mapped here first.
        if (date == null) {
            return null;
        }
        // Copies year, month and day directly, so the stored day does not shift with the JVM time
        // zone.
        return Date.valueOf(date);
    }

    @Override
    public Integer getVersion() {
        return null;
    }
}
