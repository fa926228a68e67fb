/*
 * Computes a date by moving the start date back by the offset count in the schedule's unit, and
 * then back by the day offset in days.
 */
package app.answer;

import java.util.Date;

import app.attachments.DateShifter;

public final class ScheduleDates {
    public static Date computeDate(Schedulable schedule) {
        return DateShifter.addToDate(DateShifter.addToDate(schedule.getStartDate(), schedule.getOffsetCount() * -1, schedule.getUnitName()), schedule.getDayOffset() * -1, "days");
    }
}
