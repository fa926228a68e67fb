/*
 * Recomputes completion percentages after an inspection answer is recorded, and writes them back
 * through the DAOs. completeSpot saves the answer and marks the workspace entry DONE.
 * updateSpotAdherence then averages an entry's children into its sequence, adjusts its status,
 * saves it and repeats for the parent named by its label. updateRouteAdherence averages the
 * route's non-empty entries into the schedule. Each level reads its children's saved values, so
 * every entry must be saved before its parent is recomputed, and each DAO call is awaited, so
 * every method blocks its caller until the work ends.
 */
package solutions.dynamox.predict.sensitive.common;

import android.location.Location;

import logging.Logger;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.answer.RouteWorkspace;
import app.answer.Schedulable;
import app.answer.RouteSnapshot;
import app.answer.SpotAnswer;

import app.assessment.RecordService;
import app.assessment.SpotAnswerSource;
import app.assessment.ScheduleService;

import solutions.dynamox.predict.spot.SpotData;

public class AdherenceUpdater {

    /**
     * DONE and JUSTIFIED count as 100; every other status counts as 0.
     */
    private static int completionScore(RouteWorkspace value) {
        if(value.getStatus() == RouteWorkspace.Status.DONE || value.getStatus() == RouteWorkspace.Status.JUSTIFIED)
            return 100;
        return 0;
    }

    /**
     * Folds one child into the running sums. updateSpotAdherence passes its total counter as count
     * and its adherence sum as total. EMPTY children add nothing at all.
     */
    private static RouteWorkspace accumulateSpotStats(
            AtomicInteger count,
            AtomicBoolean allFinished,
            RecordService groupDao,
            AtomicInteger total,
            RouteWorkspace spot) throws Exception
    {
        if (spot.getStatus().equals(RouteWorkspace.Status.EMPTY))
            return spot;

        count.incrementAndGet();

        // Any counted child that is not JUSTIFIED keeps the parent from becoming JUSTIFIED.
        if(!spot.getStatus().equals(RouteWorkspace.Status.JUSTIFIED))
            allFinished.set(false);

        if (spot.getType().isGrouper()) {
            List<RouteWorkspace> children = groupDao
                    .loadRecord(spot.getName2())
                    .toList()
                    .blockingGet();

            // A grouper is weighted by its number of children: the earlier increment plus size − 1
            // gives 3 for three children and 0 for none.
            count.addAndGet(children.size() - 1);

            // Grouper children are not skipped when EMPTY: they count in the weight and score 0. A
            // DONE child also rules out the all-justified state.
            for (RouteWorkspace child : children) {
                if(child.getStatus().equals(RouteWorkspace.Status.DONE))
                    allFinished.set(false);
                total.addAndGet(completionScore(child));
            }
        } else if(spot.getType().isElement()) {
            total.addAndGet(completionScore(spot));
        } else
            total.addAndGet(spot.getSequence());
        return spot;
    }

    private static RouteWorkspace accumulateRouteStats(
            AtomicInteger total,
            AtomicInteger adherence,
            RouteWorkspace route) throws Exception
    {
        // EMPTY entries are left out of both the count and the sum.
        if(!route.getStatus().equals(RouteWorkspace.Status.EMPTY)) {
            total.getAndIncrement();
            adherence.addAndGet(route.getSequence());
        }
        return route;
    }

    public static void updateAdherenceById(String serverId, RecordService groupDao) {
        RouteWorkspace assessment = groupDao.findByServerId(serverId).blockingGet();
        updateSpotAdherence(assessment, groupDao);
    }

    public static void updateSpotAdherence(RouteWorkspace spot, RecordService groupDao) {

        // total holds the weighted child count and adherence the sum of percentages. allFinished
        // starts true, so it stays true when there are no children.
        AtomicInteger total = new AtomicInteger(0);
        AtomicInteger adherence = new AtomicInteger(0);
        AtomicBoolean allFinished = new AtomicBoolean(true);

        groupDao
                .loadRecord(spot.getName2())
                .map(value -> accumulateSpotStats(total, allFinished, groupDao, adherence, value))
                .ignoreElements()
                .blockingAwait();

        final int total_value = total.get();
        final int adherence_value = adherence.get();
        final boolean all_finished = allFinished.get();

        int result = 0;
        if(total_value > 0)
            result = adherence_value / total_value;

        spot.setSequence(result);

        int baseScore = 100;
        // Reaching 100 closes an OPEN or LATE entry: it becomes JUSTIFIED when every counted child
        // was justified, and DONE otherwise.
        if(result == baseScore && (spot.getStatus() == RouteWorkspace.Status.OPEN || spot.getStatus() == RouteWorkspace.Status.LATE)) {
            if(all_finished)
                spot.setStatus(RouteWorkspace.Status.JUSTIFIED);
            else
                spot.setStatus(RouteWorkspace.Status.DONE);
        } else if(!spot.getType().isGrouper() && !spot.getType().isElement() && spot.getSequence() != baseScore && (spot.getStatus() == RouteWorkspace.Status.DONE)) {
            // An asset marked DONE whose average falls below 100 is reopened; groupers and
            // elements keep DONE here.
            spot.setStatus(RouteWorkspace.Status.OPEN);
        } else if(spot.getStatus() == RouteWorkspace.Status.JUSTIFIED && !all_finished) {
            // A JUSTIFIED entry drops to DONE once any child is no longer justified, whatever its
            // percentage.
            spot.setStatus(RouteWorkspace.Status.DONE);
        }

        // Saved before the parent is recomputed, because the parent loads this entry's sequence
        // and status from storage.
        groupDao.save(spot).ignoreElement().blockingAwait();

        // Propagate the change up to the parent entry
        if(spot.getLabel() != null && !spot.getLabel().isEmpty()) {
            // The upward walk ends at an entry whose label is null or empty.
            updateAdherenceById(spot.getLabel(), groupDao);
        }
    }

    /**
     * checklistId is the schedule's server id, which entries carry as their note. The average of
     * the route's non-empty entries is stored through setDayOffset.
     */
    public static void updateRouteAdherence(String checklistId, ScheduleService planDao, RecordService groupDao) {
        final Schedulable schedule = planDao.findByServerId(checklistId).blockingGet();

        Logger.log("updateRouteAdherence: %s", schedule.getName());

        AtomicInteger total = new AtomicInteger(0);
        AtomicInteger adherence = new AtomicInteger(0);

        groupDao.loadByRoute(schedule.getName2())
                .map(value -> accumulateRouteStats(total, adherence, value))
                .ignoreElements()
                .blockingAwait();

        final int total_value = total.get();
        final int adherence_value = adherence.get();

        int result = 0;
        // Entries at 100, 50 and 0 plus one EMPTY give 150 / 3 = 50; a route with only EMPTY
        // entries gets 0.
        if(total_value > 0)
            result = adherence_value / total_value;

        schedule.setDayOffset(result);
        // Each recalculation sets the end date equal to the start date.
        schedule.setEndDate(schedule.getStartDate());

        planDao.save(schedule).ignoreElement().blockingAwait();
    }

    /**
     * A root-level element's parent id (null, or "" from its row) names no workspace: there is no
     * parent to update.
     */
    public static void updateAdherenceByRouteId(String serverId, ScheduleService planDao, RecordService groupDao) {
        final RouteWorkspace spot = serverId == null ? null : groupDao.findByServerId(serverId).blockingGet();
        if (spot != null) {
            updateSpotAndRoute(spot, planDao, groupDao);
        }
    }

    /**
     * The entry chain runs first, so the route average reads sequences that are already updated
     * and saved.
     */
    public static void updateSpotAndRoute(RouteWorkspace spot, ScheduleService planDao, RecordService groupDao) {
        updateSpotAdherence(spot, groupDao);
        updateRouteAdherence(spot.getNote(), planDao, groupDao);
    }

    /**
     * Only OPEN or LATE entries are answered; for any other status the call does nothing.
     */
    public static void completeSpot(long routeId, SpotData data, Date timestamp, Location location, RecordService groupDao, ScheduleService planDao, SpotAnswerSource spotDao) {
        RouteWorkspace spot = groupDao.findById(routeId).blockingGet();
        if(spot.getStatus().equals(RouteWorkspace.Status.OPEN) || spot.getStatus().equals(RouteWorkspace.Status.LATE)) {

            // The answer links the spot data, the schedule (quizId) and the workspace entry;
            // created takes the given timestamp, while updated is the current time.
            RouteSnapshot result = new SpotAnswer();
            result.setName10(data.getName2());
            result.setUpdated(new Date());
            result.setQuizId(spot.getNote());
            result.setRouteWorkspaceId(spot.getName2());
            // The coordinates stay unset when no location is given.
            if(location != null) {
                result.setLatitude(location.getLatitude());
                result.setLongitude(location.getLongitude());
            }
            result.setCreated(timestamp);

            spotDao.save(result).ignoreElement().blockingAwait();

            // Marked DONE before any recalculation, so the parent's pass reads the new status from
            // storage.
            groupDao.saveRecord(spot, RouteWorkspace.Status.DONE).ignoreElement().blockingAwait();

            // A top-level entry has no parent to roll up, so only the route average is refreshed;
            // otherwise the parent chain and then the route are recomputed.
            if(spot.getLabel() == null || spot.getLabel().isEmpty())
                updateRouteAdherence(spot.getNote(), planDao, groupDao);
            else
                updateAdherenceByRouteId(spot.getLabel(), planDao, groupDao);
        }
    }

}
