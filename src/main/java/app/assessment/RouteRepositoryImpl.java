/*
 * Stores recurring routes and works out each route's status for the current period. resolveStatus
 * first asks computeStatus whether every workspace row of the route is finished. If not,
 * getDeadline recomputes the period start, which can reopen the route's rows through rowStore and
 * taskRepository, and isLate compares today against that start. The chosen status is saved with a
 * blocking upsert, so these calls block the calling thread.
 */
package app.assessment;

import io.reactivex.Observable;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.model2.EntityAccessor;
import app.model2.ItemKind;

import app.attachments.DateShifter;

import app.answer.Route;
import app.answer.RouteWorkspace.Status;
import app.answer.RouteWorkspace2;
import app.answer.Schedulable;

import logging.Logger;

import io.requery.reactivex.ReactiveEntityStore;

import io.reactivex.disposables.Disposable;

public class RouteRepositoryImpl extends EntityAccessor<Schedulable> implements ScheduleService {

    /**
     * Both are null until RepositoryInjector fills them; openRouteWorkspace uses both.
     */
    RecordService rowStore;
    TaskRepository taskRepository;

    public RouteRepositoryImpl(ReactiveEntityStore<Object> database) {
        super(database, Schedulable.class, Route.idProp, Route.serverId, Route.sync, Route.updated, Route.removed);
    }

    @Override
    public ItemKind getItemKind() {
        return ItemKind.ROUTE;
    }

    @Override
    public Observable<Schedulable> loadSchedules() {
        return store().select(entityType())
                .where(Route.activated.eq(true))
                .orderBy(Route.name.asc(), Route.created.desc())
                .get().observable();
    }

    @Override
    public Observable<Schedulable> loadSchedule(final String routeName) {
        // Uses LIKE, so SQL wildcards in routeName match a pattern rather than one exact name.
        return store().select(entityType()).where(Route.name.like(routeName)).get().observable();
    }

    @Override
    public Status resolveStatus(Schedulable route) {
        Status status = Status.OPEN;

        Status result = computeStatus(route);
        // computeStatus returns only DONE, JUSTIFIED or null, so this branch runs when the route
        // is unfinished or its status could not be read.
        if (result != Status.DONE && result != Status.JUSTIFIED) {
            // The start date must be set before isLate, which reads it; getDeadline still sees the
            // old start date, which it compares against to detect a new period.
            route.setStartDate(getDeadline(route));
            if (route.getStartDate() == null) status = Status.CLOSED;
            else if (isLate(route)) status = Status.LATE;
        } else status = result;

        route.setRecurrence(status);
        upsert(route).ignoreElement().blockingAwait();
        return status;
    }


    @Override
    public void setSlot(String dayName, int offsetCount, Calendar finalCalendar) {
        // Unit names other than days, months and years leave the calendar unchanged; a null
        // dayName throws NullPointerException, as any switch on a String does.
        switch (dayName) {
            case "days":
                finalCalendar.add(Calendar.DATE, offsetCount);
                break;
            case "months":
                finalCalendar.add(Calendar.MONTH, offsetCount);
                break;
            case "years":
                finalCalendar.add(Calendar.YEAR, offsetCount);
                break;
            default:
                break;
        }
    }

    @Override
    public Date getDeadline(Schedulable schedulable) {
        // A schedulable whose isCompleted is false gets no deadline, and resolveStatus then marks
        // it CLOSED.
        if (schedulable.isCompleted()) {
            Date routeEnd = schedulable.getDueDate();
            Date now = new Date();

            // Upper bound for the period start: now shifted by the day offset in the displayName
            // unit, checked after the loop.
            Date earliestDay = DateShifter.addToDate(now, schedulable.getDayOffset(), schedulable.getDisplayName());

            Calendar cal = Calendar.getInstance();
            cal.setTime(routeEnd);
            Date routeDate;

            // Moves the period start in cal forward by the repeat interval, in the unit named by
            // getNote, until the start plus the offset plus one day is no longer before now; the
            // deadline returned afterwards omits that extra day.
            do {
                routeDate = DateShifter.addToDate(cal.getTime(), schedulable.getOffsetCount(), schedulable.getUnitName());
                routeDate = DateShifter.addToDate(routeDate, 1, "days");
                if (routeDate.before(now)) {
                    Date newDate = DateShifter.addToDate(cal.getTime(), schedulable.getRepeatInterval(), schedulable.getNote());
                    cal.setTime(newDate);
                }
            } while (routeDate.before(now));

            routeDate = DateShifter.addToDate(cal.getTime(), schedulable.getOffsetCount(), schedulable.getUnitName());

            // A computed deadline that differs from the stored start date marks a new period, so
            // every row of this route is reopened; a null stored date skips this.
            if (schedulable.getStartDate() != null && !(routeDate.getTime() == schedulable.getStartDate().getTime())) {
                Logger.info("New period to this route: %s", schedulable.getName());
                // map runs openRouteWorkspace on each row, and blockingAwait waits until all rows
                // are saved.
                store().select(RouteWorkspace2.class).where(RouteWorkspace2.routeId.eq(schedulable.getServerId())).get().observable().map(rw -> openRouteWorkspace(rw)).ignoreElements().blockingAwait();
            }

            // A period start later than the upper bound means the route is not due yet, and null
            // is returned.
            if (earliestDay.before(cal.getTime())) {
                Logger.debug("route %s out of date range", schedulable.getName());
                return null;
            }

            return routeDate;
        }

        return null;
    }

    /**
     * Resets the sequence, saves the row as OPEN and waits for the save; countByDate is subscribed
     * without waiting for its result.
     */
    private RouteWorkspace2 openRouteWorkspace(RouteWorkspace2 rw) throws Exception {
        rw.setSequence(0);
        rowStore.saveRecord(rw, Status.OPEN).ignoreElement().blockingAwait();
        taskRepository.countByDate(rw.getDescription(), rw.getNote()).subscribe();
        Logger.debug("rw %s opened and adherence cleared", rw.getName());
        return rw;
    }

    /**
     * Runs on each subscription, so the counters restart from true and zero if the query is
     * subscribed again.
     */
    private static void resetOnSubscribe(AtomicBoolean isJustified, AtomicInteger stemCount, Disposable disposable) throws Exception {
        isJustified.set(true);
        stemCount.set(0);
    }

    /**
     * A row counts as finished when it is DONE, JUSTIFIED or EMPTY, or when its type is a grouper
     * whatever its status; any element row that is not JUSTIFIED rules out JUSTIFIED for the whole
     * route.
     */
    private static void countCompleted(AtomicBoolean isJustified, AtomicInteger stemCount, RouteWorkspace2 routeWorkspace) throws Exception {
        if (routeWorkspace.getStatus() != Status.JUSTIFIED && routeWorkspace.getType().isElement()) isJustified.set(false);
        if (routeWorkspace.getStatus() == Status.DONE || routeWorkspace.getStatus() == Status.JUSTIFIED || routeWorkspace.getStatus() == Status.EMPTY)
            stemCount.getAndIncrement();
        else {
            if (routeWorkspace.getType().isGrouper()) stemCount.getAndIncrement();
        }
    }

    private Status computeStatus(Schedulable schedulable) {
        try {
            AtomicBoolean isJustified = new AtomicBoolean(true);
            AtomicInteger stemCount = new AtomicInteger();

            Long count = store().select(RouteWorkspace2.class)
                    .where(RouteWorkspace2.routeId.eq(schedulable.getServerId()))
                    .get().observable()
                    .doOnSubscribe(disposable -> resetOnSubscribe(isJustified, stemCount, disposable))
                    .doOnNext(routeWorkspace -> countCompleted(isJustified, stemCount, routeWorkspace))
                    .count().blockingGet();

            Date today = new Date();
            // Example: three rows, two DONE and one OPEN element row, give stemCount 2 against
            // count 3, so null is returned. A route with no rows has both at 0 and can be
            // complete. Today must also be before the start date plus one day.
            boolean isComplete = stemCount.get() == count && schedulable.getStartDate() != null && today.before(DateShifter.addToDate(schedulable.getStartDate(), 1, "days"));
            Status status;
            if (isComplete && isJustified.get()) status = Status.JUSTIFIED;
            else if (isComplete) status = Status.DONE;
            else return null;
            return status;
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    private boolean isLate(Schedulable schedulable) {
        Date deadline = new Date();
        // Late once now is after the start date moved back by the offset and then forward by one
        // day.
        Date limit = DateShifter.addToDate(schedulable.getStartDate(), schedulable.getOffsetCount() * -1, schedulable.getUnitName());
        limit = DateShifter.addToDate(limit, 1, "days");
        return deadline.after(limit);
    }

}
