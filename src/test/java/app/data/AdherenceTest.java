/*
 * Builds a route r1 with a root grouper g1 over two open spots, completes one spot through
 * AdherenceUpdater.completeSpot, and reads the results back through the same repositories the app
 * uses. With one of two spots done, the adherence of both the grouper and the route is 50. The
 * second test repeats the setup with the grouper's parent stored as an empty string instead of
 * null and expects the same grouper update, so both values are taken as a root.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.List;

import app.answer.Route;
import app.answer.SpotAnswer;
import app.answer.RouteWorkspace;
import app.answer.RouteWorkspace.Status;
import app.answer.RouteWorkspace2;
import app.assessment.RouteRepositoryImpl;
import app.assessment.RouteWorkspaceRepositoryImpl;
import app.assessment.SpotAnswerDataSource;
import io.requery.reactivex.ReactiveEntityStore;
import solutions.dynamox.predict.sensitive.EntityType;
import solutions.dynamox.predict.sensitive.common.AdherenceUpdater;
import solutions.dynamox.predict.spot.SpotEntity;

/**
 * A spot collected on a route (mass collection and monitoring end here): the answer is stored for
 * upload, the spot is DONE, and the adherence of its grouper and of the route follow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AdherenceTest {

    @Test
    public void completingASpotStoresItsAnswerAndUpdatesGrouperAndRouteAdherence() {
        // Each test opens its own store on the application's database; the row counts below assume
        // that the store starts empty.
        ReactiveEntityStore<Object> store = Databases.store(Databases.appDatabase(RuntimeEnvironment.getApplication()));
        RouteWorkspaceRepositoryImpl workspaces = new RouteWorkspaceRepositoryImpl(store);
        RouteRepositoryImpl routes = new RouteRepositoryImpl(store);
        SpotAnswerDataSource spotAnswers = new SpotAnswerDataSource(store);

        Route route = new Route();
        route.setName("r1");
        route.setDayOffset(0);
        routes.upsert(route).blockingGet();
        // setLabel holds the parent's server id, so null makes g1 a root, and "g1" puts s1 and s2
        // under it.
        workspace(store, "g1", null, EntityType.spots);
        RouteWorkspace2 first = workspace(store, "s1", "g1", EntityType.spot);
        workspace(store, "s2", "g1", EntityType.spot);
        SpotEntity spot = new SpotEntity();
        spot.setName5("spot-1");

        // completeSpot takes the local id of the spot's workspace row (getId), not its server id,
        // together with the spot whose name5 becomes the answer's spot id.
        AdherenceUpdater.completeSpot(first.getId(), spot, new Date(), null, workspaces, routes, spotAnswers);

        assertEquals(Status.DONE, workspaces.findByServerId("s1").blockingGet().getStatus());
        RouteWorkspace grouper = workspaces.findByServerId("g1").blockingGet();
        // Adherence is the share of done children: one of two spots gives 1 / 2 = 50, stored in
        // the grouper's sequence. The grouper stays OPEN while s2 is still open.
        assertEquals(50, grouper.getSequence());
        assertEquals(Status.OPEN, grouper.getStatus());
        // The route's count takes the same 50, since its only grouper is g1.
        assertEquals(50, routes.findByServerId("r1").blockingGet().getCount());

        List<SpotAnswer> answers = store.select(SpotAnswer.class).get().toList();
        assertEquals(1, answers.size());
        // The answer refers to the spot by its name5, to the workspace by its server id s1, and to
        // the route by its server id r1.
        assertEquals("spot-1", answers.get(0).getSpotId());
        assertEquals("s1", answers.get(0).getRouteWorkspaceId());
        assertEquals("r1", answers.get(0).getRouteServerId());
        // No remote id yet, so the push sends it.
        assertNull(answers.get(0).getServerId());

        // A spot that is already DONE is not answered twice.
        AdherenceUpdater.completeSpot(first.getId(), spot, new Date(), null, workspaces, routes, spotAnswers);
        assertEquals(1, store.select(SpotAnswer.class).get().toList().size());
    }

    @Test
    public void completingASpotUnderARootGrouperStoredWithAnEmptyParentIdUpdatesTheGroupersAdherence() {
        ReactiveEntityStore<Object> store = Databases.store(Databases.appDatabase(RuntimeEnvironment.getApplication()));
        RouteWorkspaceRepositoryImpl workspaces = new RouteWorkspaceRepositoryImpl(store);
        RouteRepositoryImpl routes = new RouteRepositoryImpl(store);
        Route route = new Route();
        route.setName("r1");
        routes.upsert(route).blockingGet();
        // a root grouper's parent id as its row stores it
        workspace(store, "g1", "", EntityType.spots);
        RouteWorkspace2 first = workspace(store, "s1", "g1", EntityType.spot);
        workspace(store, "s2", "g1", EntityType.spot);

        AdherenceUpdater.completeSpot(first.getId(), new SpotEntity(), new Date(), null, workspaces, routes, new SpotAnswerDataSource(store));

        assertEquals(50, workspaces.findByServerId("g1").blockingGet().getSequence());
    }

    /**
     * Inserts an OPEN workspace of route r1 (the note holds the route's server id) with sequence
     * 0, so any adherence read later was written by completeSpot.
     */
    private static RouteWorkspace2 workspace(ReactiveEntityStore<Object> store, String serverId, String parent, EntityType type) {
        RouteWorkspace2 workspace = new RouteWorkspace2();
        workspace.setName(serverId);
        workspace.setNote("r1");
        workspace.setLabel(parent);
        workspace.setType(type);
        workspace.setStatus(Status.OPEN);
        workspace.setSequence(0);
        return store.insert(workspace).blockingGet();
    }
}
