/*
 * toServerDate subtracts the default zone's offset at that instant and fromServerDate adds it
 * back. In a zone at UTC−3 the offset is −10,800,000 ms, so toServerDate moves a date 10,800,000
 * ms later; null stays null.
 */
package dates;

import java.util.Date;
import java.util.TimeZone;

/**
 * The app's Gson writes dates as local wall time followed by a literal 'Z'. These shift a date by
 * the device's zone offset so that what is written (and read back) is UTC.
 */
public final class DateUtils {

    private DateUtils() {
    }

    public static Date toServerDate(Date date) {
        if (date == null) return null;
        return new Date(date.getTime() - TimeZone.getDefault().getOffset(date.getTime()));
    }

    public static Date fromServerDate(Date date) {
        if (date == null) return null;
        long utc = date.getTime();
        return new Date(utc + TimeZone.getDefault().getOffset(utc));
    }
}
