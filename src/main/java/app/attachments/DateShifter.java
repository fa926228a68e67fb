/*
 * Static date helpers built on java.util.Calendar in the default time zone: they shift a date by a
 * named unit, convert minutes to whole days and compare two dates to the second.
 */
package app.attachments;

import java.util.Calendar;
import java.util.Date;

import app.answer.Schedulable;

public class DateShifter {
    public static Date addToDate(Date start, int unitCount, String unitName) {
        int field = unitToField(unitName);
        Calendar cal = Calendar.getInstance();
        cal.setTime(start);
        cal.add(field, unitCount);
        return cal.getTime();
    }

    /**
     * Any other name, or none, falls back to days.
     */
    private static int unitToField(String unitName) {
        if (unitName == null) return Calendar.DATE;
        // Matching is case-sensitive, so "Months" falls back to days.
        switch (unitName) {
            case "months":
                return Calendar.MONTH;
            case "years":
                return Calendar.YEAR;
        }
        return Calendar.DATE;
    }

    public static int minutesToDays(int minutes) {
        // Integer division truncates, so 2879 minutes gives 1 day.
        return (minutes / 60 / 24);
    }


    public static Date shiftDate(Schedulable reminder) {
        // The count is negated, so the result moves back from the start date.
        Date remindDate = addToDate(
                reminder.getStartDate(),
                reminder.getOffsetCount() * -1,
                reminder.getUnitName()
        );

        remindDate = addToDate(
                remindDate,
                reminder.getDayOffset() * -1,
                reminder.getDisplayName()
        );

        return remindDate;
    }

    public static boolean isSameSecond(Date date1, Date date2) {
        // Milliseconds are truncated to whole seconds, so 1000 and 1999 match but 1999 and 2000 do
        // not.
        return date1.getTime() / 1000 == date2.getTime() / 1000;
    }
}
