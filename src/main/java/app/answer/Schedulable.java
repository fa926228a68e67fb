/*
 * Declares what a schedulable model exposes: dates, offsets, recurrence, naming, notes,
 * justifications and completion. Two default methods forward to other getters, so implementers
 * only supply those getters.
 */
package app.answer;

import java.util.Date;
import java.util.List;

import app.model2.EntityModel;

public interface Schedulable extends EntityModel {
    int getCount();

    int getDayOffset();

    Date getDueDate();

    Date getEndDate();

    int getOffsetCount();

    String getDisplayName();

    String getName();

    String getNote();

    RouteWorkspace.Status getRecurrence();

    int getRepeatInterval();

    Date getStartDate();

    String getUnitName();

    boolean isCompleted();

    void setColor(String color);

    void setCategory(String category);

    void setCompleted(boolean completed);

    void setDayOffset(int dayOffset);

    void setDisplayName(String displayName);

    void setDueDate(Date date);

    void setEndDate(Date date);

    void setLabel(String label);

    void setInterval(int interval);

    void setNote(String note);

    void setOffsetCount(int offsetCount);

    void setPriority(int priority);

    void setRecurrence(RouteWorkspace.Status status);

    void setStartDate(Date date);

    void setUnit(String unit);

    String getDescription();

    Date getExpiration();

    List<Justification> getJustifications();

    /** The computed opening date that getEndDate returns. */
    default Date getOpeningDate() { return getEndDate(); }

    /**
     * Returns getCount unchanged, so an implementation that overrides getCount also changes this
     * result.
     */
    default int getAdherence() { return getCount(); }
}
