/*
 * Robolectric test that seeds the app database with two routes, hosts the routes fragment in a
 * bare activity, waits for its list to fill, then taps the first route row and checks the activity
 * it launches for a result. The test application supplies a dagger injector whose lambda builds
 * the fragment's collaborators from the static store, so the store must be assigned before the
 * fragment is added.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Collections;

import app.assessment.AnswerDataSource;
import app.assessment.OkAnswerDataSource;
import app.assessment.RouteJustificationDataSource;
import app.assessment.RouteRepositoryImpl;
import app.assessment.RouteWorkspaceRepositoryImpl;
import app.assessment.SpotAnswerDataSource;
import app.quiz.RouteListFragment;
import app.quiz.SpotBinder;
import app.settings.PredictPreferences;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.HasAndroidInjector;
import io.requery.reactivex.ReactiveEntityStore;
import solutions.dynamox.predict.AppHost;
import solutions.dynamox.predict.R;
import solutions.dynamox.predict.sensitive.RouteDetailsActivity;
import solutions.dynamox.predict.sensitive.presenter.SensitivePresenter;
import solutions.dynamox.predict.spot.SpotRepositoryImpl;

/**
 * The routes tab: the context's routes show under their deadline header, and a row opens the
 * route's screen for result 7 with the route's server id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = RouteListTest.RoutesApp.class)
public class RouteListTest {

    /** Injects the tab as the app's component does (injectRouteListFragment: SpotBinder). */
    public static class RoutesApp extends Application implements HasAndroidInjector {
        /**
         * Shared by the test and the injector lambda, which reads it only when a fragment is
         * injected, so the test sets it before adding the fragment.
         */
        static ReactiveEntityStore<Object> store;

        @Override
        public AndroidInjector<Object> androidInjector() {
            // Only RouteListFragment has an injector factory here; the empty second map supplies
            // no string-keyed factories.
            return DispatchingAndroidInjector_Factory.newInstance(
                    Collections.singletonMap(RouteListFragment.class, () -> (AndroidInjector.Factory<RouteListFragment>) f -> fragment -> {
                        SpotBinder.bindPrimary(fragment, PredictPreferences.getInstance(this));
                        // Every repository and data source behind the presenter reads the same
                        // store the test seeds.
                        SpotBinder.bindSecondary(fragment, new SensitivePresenter(new RouteWorkspaceRepositoryImpl(store),
                                new RouteRepositoryImpl(store), new RouteJustificationDataSource(store), new AnswerDataSource(store),
                                new SpotAnswerDataSource(store), new SpotRepositoryImpl(store), new OkAnswerDataSource(store)));
                    }),
                    Collections.emptyMap());
        }
    }

    @Test
    public void routesAreListedUnderTheirDeadlineAndARowOpensTheRoute() throws Exception {
        AppHost.startProviders();
        ReactiveEntityStore<Object> store = RoutesApp.store = Databases.store(Databases.appDatabase(RuntimeEnvironment.getApplication()));
        // RouteDetailsTest.route inserts one route with the given server id into the store.
        for (String serverId : new String[]{"r1", "r2"}) {
            RouteDetailsTest.route(store, serverId);
        }

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so injection has run and its view exists
        // before the recycler view is looked up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RouteListFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.routes_recycler_view);
        // The rows arrive asynchronously, so the loop drains the main looper and sleeps 20 ms per
        // pass until three items show or 100 passes run out, roughly two seconds; the assertion
        // below then reports any shortfall.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Turns an interrupt into a test failure rather than carrying on with a
                // half-filled list.
                throw new AssertionError(e);
            }
        }
        // one deadline header, then the two routes
        assertEquals(3, list.getAdapter().getItemCount());
        // Without a measure and layout pass with real bounds, the recycler view creates no view
        // holders, and findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        // past the rows' tap debounce, counted from the clock's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the row's card carries the click the binding installs
        ViewGroup row = (ViewGroup) list.findViewHolderForAdapterPosition(1).itemView;
        // Position 1 is the first route after the header at position 0, and every child with a
        // listener is clicked because the card's index in the row is not fixed here.
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i).hasOnClickListeners()) {
                row.getChildAt(i).performClick();
            }
        }
        // Robolectric records each startActivityForResult call, and this takes the next recorded
        // one.
        ShadowActivity.IntentForResult opened = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(7, opened.requestCode);
        Intent intent = opened.intent;
        assertEquals(RouteDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // Position 1 is expected to hold r1, the first id seeded above.
        assertEquals("r1", intent.getStringExtra("route_server_id"));
    }
}
