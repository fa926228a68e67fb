/*
 * Tests route-workspace search in two ways: through the search screen itself, and by calling
 * SpotSearch directly. SearchApp supplies a Dagger Android injector that fills the search
 * activity's presenter fields from a static store, so the first test must set that store before it
 * launches the activity. That test inserts a grouper with children, opens the screen with the
 * route's extras and types queries. It then idles the main looper until the list shows the
 * expected row, clicks that row and checks that the RouteDetailsActivity intent carries the found
 * workspace's id. The second test runs searchSpotsByGroup on a small tree it builds itself.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Date;

import app.answer.RouteWorkspace.Status;
import app.answer.RouteWorkspace;
import app.answer.RouteWorkspace2;
import app.assessment.RouteRepositoryImpl;
import app.assessment.RouteWorkspaceRepositoryImpl;
import app.injection.ActivityInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.HasAndroidInjector;
import io.requery.reactivex.ReactiveEntityStore;
import solutions.dynamox.predict.AppHost;
import solutions.dynamox.predict.R;
import solutions.dynamox.predict.machine.MachineDataSource;
import solutions.dynamox.predict.search.SensitiveSearchActivity;
import solutions.dynamox.predict.search.SpotSearch;
import solutions.dynamox.predict.sensitive.RouteDetailsActivity;
import solutions.dynamox.predict.sensitive.EntityType;
import solutions.dynamox.predict.spot.SpotRepositoryImpl;
import solutions.dynamox.predict.spot.SpotStatusCalculator;

/**
 * The route screen's search (mode ROUTE_WORKSPACE, from the route's root) finds a route workspace
 * by name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = RouteSearchTest.SearchApp.class)
public class RouteSearchTest {

    /** Injects the search screen as the app's component would (its two lateinit fields). */
    public static class SearchApp extends Application implements HasAndroidInjector {
        /**
         * Static so that the injector lambda, which the framework calls when the activity is
         * created, can reach the store the test opened. It must be assigned before buildActivity,
         * or every repository gets null.
         */
        static ReactiveEntityStore<Object> store;

        @Override
        public AndroidInjector<Object> androidInjector() {
            // Only SensitiveSearchActivity has a factory here, so any other activity that asks for
            // injection finds none.
            return DispatchingAndroidInjector_Factory.newInstance(
                    Collections.singletonMap(SensitiveSearchActivity.class, () -> (AndroidInjector.Factory<SensitiveSearchActivity>) a -> screen -> {
                        // The screen's own injector is set to a dispatcher with empty maps, so it
                        // holds no factories.
                        ActivityInjection.injectAndroidInjector(screen, DispatchingAndroidInjector_Factory.newInstance(
                                Collections.emptyMap(), Collections.emptyMap()));
                        // One SpotRepositoryImpl and one MachineDataSource are shared by the
                        // status calculator and SpotSearch, all on the static store.
                        SpotRepositoryImpl spots = new SpotRepositoryImpl(store);
                        MachineDataSource machines = new MachineDataSource(store, spots);
                        screen.mPresenter = new SpotSearch(machines, new app.machine.SpotStatusCalculator(
                                new SpotStatusCalculator(), spots, machines), spots, new SpotStatusCalculator(),
                                new RouteRepositoryImpl(store), new RouteWorkspaceRepositoryImpl(store));
                        screen.sensitiveItemPresenter = new RouteRepositoryImpl(store);
                    }),
                    Collections.emptyMap());
        }
    }

    @Test
    public void aRouteWorkspaceIsFoundByName() throws Exception {
        AppHost.startProviders();
        // The static store is set before the activity is built, because the injector reads it
        // during setup.
        ReactiveEntityStore<Object> store = SearchApp.store = Databases.store(Databases.appDatabase(RuntimeEnvironment.getApplication()));
        // Every workspace goes on route r1, matching the route.serverId extra. c1 and c2 sit under
        // the grouper g1 through their label.
        workspace(store, "g1", null, EntityType.checklists, "Line 1");
        workspace(store, "c1", "g1", EntityType.checklist, "Pump checklist");
        workspace(store, "c2", "g1", EntityType.checklist, "Motor checklist");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SensitiveSearchActivity.class)
                .putExtra("search_mode", SensitiveSearchActivity.SearchMode.ROUTE_WORKSPACE)
                .putExtra("route.serverId", "r1")
                .putExtra("route.expirationDate", new Date().getTime()).putExtra("route.openingDate", 0L);
        SensitiveSearchActivity screen = Robolectric.buildActivity(SensitiveSearchActivity.class, intent).setup().get();
        ((SearchView) screen.findViewById(R.id.search_view)).setQuery("Pump", true);
        RecyclerView list = recycler(screen.getWindow().getDecorView());
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() != 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, list.getAdapter().getItemCount());

        // a spot found opens the route screen at it, as a checklist found does
        workspace(store, "s1", "g1", EntityType.spot, "Pump bearing");
        for (String found : new String[] {"Pump checklist", "Pump bearing"}) {
            ((SearchView) screen.findViewById(R.id.search_view)).setQuery(found, true);
            // Waits until some TextView in the first row shows exactly the queried name. A missing
            // row makes shows() return false, so the loop keeps waiting.
            for (int i = 0; i < 100 && !shows(RouteDetailsTest.row(list, 0), found); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // Advances Robolectric's clock two seconds before each click, so the two clicks in
            // this loop are two seconds apart as the screen sees them.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
            RouteDetailsTest.click(RouteDetailsTest.row(list, 0));
            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals(RouteDetailsActivity.class.getName(), opened.getComponent().getClassName());
            // The extra carries the id that was passed as serverId to workspace(), not the display
            // name: s1 for the spot and c1 for the checklist.
            assertEquals(found.equals("Pump bearing") ? "s1" : "c1", opened.getStringExtra("reverse_route_workspace_id"));
        }
    }

    @Test
    public void aLevelsSearchLooksInsideItsGroupersAndListsEachHitOnce() {
        ReactiveEntityStore<Object> store = Databases.store(Databases.appDatabase(RuntimeEnvironment.getApplication()));
        workspace(store, "a1", null, EntityType.machine, "Feed pump");
        workspace(store, "s1", "a1", EntityType.subset, "Pump skid");
        workspace(store, "g1", "a1", EntityType.checklists, "Checklists");
        workspace(store, "c1", "g1", EntityType.checklist, "Pump checklist");
        workspace(store, "g2", "a1", EntityType.spots, "Spots");
        workspace(store, "p1", "g2", EntityType.spot, "Pump bearing");
        workspace(store, "p2", "g2", EntityType.spot, "Motor bearing");
        // Every other collaborator is null, so this search path reaches only the workspace
        // repository.
        SpotSearch search = new SpotSearch(null, null, null, null, null, new RouteWorkspaceRepositoryImpl(store));

        // Lower-case "pump" still matches the capitalised names. The results are sorted so the
        // assertion does not depend on emission order.
        List<String> found = search.searchSpotsByGroup("pump", "r1", "a1").map(RouteWorkspace::getName).toSortedList().blockingGet();

        // Exactly three hits: the subset found directly, and the checklist and spot found inside
        // the groupers, each listed once. "Feed pump" is the a1 passed as the root and is not
        // listed, and the groupers themselves do not match.
        assertEquals(Arrays.asList("Pump bearing", "Pump checklist", "Pump skid"), found);
    }

    /**
     * Depth-first search for a TextView whose text equals the given string exactly. A null or
     * non-group view with no match returns false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first RecyclerView in depth-first pre-order, or null if the tree holds none.
     */
    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Display names go in setName9, while setName holds the id that the intents carry. setLabel
     * holds the parent's id, which is null for a root.
     */
    private static void workspace(ReactiveEntityStore<Object> store, String serverId, String parent, EntityType type, String name) {
        RouteWorkspace2 workspace = new RouteWorkspace2();
        workspace.setName(serverId);
        workspace.setNote("r1");
        workspace.setLabel(parent);
        workspace.setQuizId("quiz-" + serverId);
        workspace.setType(type);
        workspace.setStatus(Status.OPEN);
        workspace.setSequence(0);
        workspace.setName9(name);
        workspace.setCreatedAt(new Date());
        store.insert(workspace).blockingGet();
    }
}
