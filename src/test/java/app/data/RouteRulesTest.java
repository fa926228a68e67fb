/*
 * Checks how RouteRepositoryImpl works out a route's deadline and status from its activation date,
 * frequency, tolerance and visualization window, and how the statuses of the route's workspaces
 * roll up into the route's status. It also checks how StatusFilter maps menu positions. Each test
 * builds its routes through route(), which upserts them, and links workspaces to a route by
 * inserting them straight into the store with the route's id as their note. The repository needs
 * its workspace and answer sources injected before any status call, and the @Before method does
 * this.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.answer.Route;
import app.answer.RouteWorkspace.Status;
import app.answer.RouteWorkspace2;
import app.assessment.AnswerDataSource;
import app.assessment.RepositoryInjector;
import app.assessment.RouteRepositoryImpl;
import app.assessment.RouteWorkspaceRepositoryImpl;
import io.requery.reactivex.ReactiveEntityStore;
import solutions.dynamox.predict.sensitive.EntityType;
import solutions.dynamox.predict.sensitive.presenter.SensitivePresenter.StatusFilter;

/**
 * The route rules the route list and route screen rest on: deadline of the current period,
 * lateness, the visualization window, completion, and the status filter of the route screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RouteRulesTest {

    /**
     * DAY is a long, so days * DAY in daysFromNow is computed in long and cannot overflow int.
     */
    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    private ReactiveEntityStore<Object> store;
    private RouteRepositoryImpl routes;

    @Before
    public void openStore() {
        // Reopened before every test; the repository and every workspace insert share this one
        // store.
        store = Databases.store(Databases.appDatabase(RuntimeEnvironment.getApplication()));
        routes = new RouteRepositoryImpl(store);
        // resolveStatus reads the route's workspaces in the completion test, so these two
        // collaborators must be in place before any status call.
        RepositoryInjector.injectRowStore(routes, new RouteWorkspaceRepositoryImpl(store));
        RepositoryInjector.injectTaskRepository(routes, new AnswerDataSource(store));
    }

    @Test
    public void deadlineFollowsThePeriodAndTheRouteIsOpenUntilItsTolerance() {
        // Activated 4 days ago, weekly, 2 days of tolerance: this period ends 5 days from now.
        // (Whole days ago would put the first period's end on "now" itself, a race.)
        Route route = route("r1", daysFromNow(-4), 7, 2, 30);
        // resolveStatus also writes the deadline back onto the route: the next line reads it from
        // getStartDate, -4 + 7 + 2 = 5 days ahead.
        assertEquals(Status.OPEN, routes.resolveStatus(route));
        long deadline = route.getStartDate().getTime();
        // The expected date and the stored one are taken at different instants, so they are
        // compared within half a day rather than exactly.
        assertTrue(Math.abs(deadline - daysFromNow(5).getTime()) < DAY / 2);
        // The status is also stored, so reading the route back by name gives OPEN through
        // getRecurrence.
        assertEquals(Status.OPEN, routes.queryByName("r1").blockingGet().getRecurrence());
    }

    @Test
    public void aRoutePastItsToleranceStartIsLate() {
        // Activated 5 days ago, monthly, 10 days of tolerance: the period started 4 days ago.
        assertEquals(Status.LATE, routes.resolveStatus(route("r2", daysFromNow(-5), 30, 10, 60)));
    }

    @Test
    public void inactiveRoutesAndPeriodsBeyondTheVisualizationWindowAreClosed() {
        Route inactive = route("r3", daysFromNow(-4), 7, 2, 30);
        // route() stores completed as true. Clearing it on the in-memory object is enough for
        // getDeadline to return null and for the status to fall to CLOSED.
        inactive.setCompleted(false);
        assertNull(routes.getDeadline(inactive));
        assertEquals(Status.CLOSED, routes.resolveStatus(inactive));
        // The next period opens in 3 days, but only 1 day ahead is shown.
        assertEquals(Status.CLOSED, routes.resolveStatus(route("r4", daysFromNow(-4), 7, 2, 1)));
    }

    @Test
    public void aPeriodWhoseElementsAreAllDoneIsDoneAndAllJustifiedIsJustified() {
        Route done = route("r5", daysFromNow(-4), 7, 2, 30);
        // Pinning the stored date to now keeps this period current. r7 below is set 4 days back,
        // so its period counts as over.
        done.setStartDate(new Date());
        workspace("w1", "r5", EntityType.checklist, Status.DONE);
        // The grouper (checklists) is still OPEN, yet the route resolves to DONE, so only the DONE
        // checklist decides the result.
        workspace("w2", "r5", EntityType.checklists, Status.OPEN);
        assertEquals(Status.DONE, routes.resolveStatus(done));

        Route justified = route("r6", daysFromNow(-4), 7, 2, 30);
        justified.setStartDate(new Date());
        workspace("w3", "r6", EntityType.spot, Status.JUSTIFIED);
        assertEquals(Status.JUSTIFIED, routes.resolveStatus(justified));

        // A done period that is over: the new period opens the route and its workspaces again.
        Route next = route("r7", daysFromNow(-4), 7, 2, 30);
        next.setStartDate(daysFromNow(-4));
        workspace("w4", "r7", EntityType.checklist, Status.DONE);
        assertEquals(Status.OPEN, routes.resolveStatus(next));
        // The reopening is written to the store, so w4 is found by scanning the stored workspaces
        // rather than by reading an in-memory object.
        assertEquals(Status.OPEN, store.select(RouteWorkspace2.class).get().toList().stream()
                .filter(w -> "w4".equals(w.getServerId())).findFirst().get().getStatus());
    }

    @Test
    public void statusFilterFollowsTheMenuOrder() {
        // Menu positions map as 0 to ALL, 2 to a filter that accepts OPEN, and 4 to LATE. ALL
        // accepts even CLOSED, and DONE rejects JUSTIFIED.
        assertEquals(StatusFilter.ALL, StatusFilter.from(0));
        assertEquals(StatusFilter.LATE, StatusFilter.from(4));
        assertTrue(StatusFilter.ALL.compareStatus(Status.CLOSED));
        assertTrue(StatusFilter.from(2).compareStatus(Status.OPEN));
        assertFalse(StatusFilter.DONE.compareStatus(Status.JUSTIFIED));
    }

    /**
     * Maps the rule parameters onto Route fields: activation to setDueDate, frequency to
     * setInterval, tolerance to setOffsetCount, visualization to setPriority. It fails the test at
     * once if the upsert returns null.
     */
    private Route route(String serverId, Date activatedAt, int frequencyDays, int toleranceDays, int visualizationDays) {
        Route route = new Route();
        route.setName(serverId);
        route.setNote("Route " + serverId);
        route.setCompleted(true);
        route.setDueDate(activatedAt);
        route.setInterval(frequencyDays);
        route.setLabel("days");
        route.setOffsetCount(toleranceDays);
        route.setDisplayName("days");
        route.setPriority(visualizationDays);
        route.setCategory("days");
        assertNotNull(routes.upsert(route).blockingGet());
        return route;
    }

    /**
     * The workspace belongs to the route whose id is passed through setNote. No parent or sequence
     * is set.
     */
    private void workspace(String serverId, String routeServerId, EntityType type, Status status) {
        RouteWorkspace2 workspace = new RouteWorkspace2();
        workspace.setName(serverId);
        workspace.setNote(routeServerId);
        workspace.setType(type);
        workspace.setStatus(status);
        store.insert(workspace).blockingGet();
    }

    private static Date daysFromNow(int days) {
        return new Date(System.currentTimeMillis() + days * DAY);
    }
}
