/*
 * Drives the synchronization screen under Robolectric against a local ServerStandIn server, whose
 * base URL reaches the app through a system property set before each test. Each test seeds the
 * app's entity store, builds the activities, then pumps the main looper with settle() until
 * asynchronous work has landed, and reads the screen through the fragment's data binding. The
 * tests cover reaching the screen from the splash and main screens, a completed sync and the
 * records it stores, the pull bar's rows after a full pull, back navigation after recreation, and
 * paging retry in the history tab. The server field is replaced by one test and closed after every
 * test.
 */
package solutions.dynamox.predict.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Application;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.injection.FragmentInjection;
import app.sync2.SyncEntity;
import app.sync2.SyncFieldInjector;
import app.sync2.SyncHistoryUseCase;
import app.sync2.SyncStore;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.HasAndroidInjector;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import android.view.View;

import app.answer.RouteWorkspace;
import app.answer.Survey;
import app.assessment.QuestionDataSource;
import app.assessment.RouteWorkspaceRepositoryImpl;
import app.context.ContextEntity;
import app.di.AppModule;
import app.di.ObjectProvidesFactory;
import app.sync2.SyncRecord;
import app.sync2.SynchronizationFragment;
import app.binding2.SynchronizationFragmentBinding;
import app.workspace.WorkspaceEntity;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.roles.Role;
import app.roles.RoleType;
import java.io.File;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import io.requery.reactivex.ReactiveEntityStore;

import java.util.concurrent.TimeUnit;

import network.ServerSetting;
import solutions.dynamox.predict.AppHost;
import solutions.dynamox.predict.R;
import solutions.dynamox.predict.machine.MachineDataSource;
import solutions.dynamox.predict.main.MainActivity;
import solutions.dynamox.predict.sensitive.EntityType;
import solutions.dynamox.predict.sensitive.RollMode;
import solutions.dynamox.predict.spot.SpotData;
import solutions.dynamox.predict.spot.SpotRepositoryImpl;
import solutions.dynamox.predict.splash.SplashActivity;
import standin.ServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The sync screen as the main screen's drawer opens it: injected, a tap syncs against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SyncScreenTest {
    /**
     * Holds whichever server is current; one test swaps it for a server on an edited seed, and
     * stopServer closes the instance held at that time.
     */
    private ServerStandIn server;

    @Before
    public void startServer() throws Exception {
        server = ServerStandIn.start(ServerStandIn.DEFAULT_SEED);
        // Points the app's server setting at this run's server before the providers start and
        // before any activity is built.
        System.setProperty(ServerSetting.PROPERTY, server.baseUrl());
        AppHost.startProviders();
    }

    @After
    public void stopServer() {
        server.close();
        // Clears the process-wide property so one test's server address does not carry into the
        // next test.
        System.clearProperty(ServerSetting.PROPERTY);
    }

    /**
     * Runs 40 rounds, each advancing the main looper's clock by 100 ms and then sleeping 10 ms of
     * real time. That gives background work about 400 ms of real time to post results, and gives
     * posted tasks 4 s of looper time to run. The count is fixed, so slow work may still be
     * pending when it returns; the sync tests wrap it in a further polling loop for that reason.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** Ana signed in with North Plant as the selected context: the app's store. */
    private static ReactiveEntityStore<Object> signedInOnNorthPlant() {
        // isSuccessful is false for a task that has not completed, so this also requires the
        // sign-in task to be finished when the call returns.
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword("ana@plant.example", "ana-secret").isSuccessful());
        // Gets the store through the same provider method the app's module uses, so inserted rows
        // land in the database the screens read.
        ReactiveEntityStore<Object> store = ObjectProvidesFactory.provideObject(new AppModule(), RuntimeEnvironment.getApplication(), new Gson());
        ContextEntity context = new ContextEntity();
        context.setName("ctx-north");
        context.setName2("North Plant");
        // The context's name, ctx-north, is the same value the first test gives its workspace as
        // server id.
        context.setSelected(true);
        store.insert(context).blockingGet();
        return store;
    }

    @Test
    public void theDrawerOpensTheSyncScreenAndATapSyncsToTheDoneState() throws Exception {
        ReactiveEntityStore<Object> store = signedInOnNorthPlant();
        WorkspaceEntity workspace = new WorkspaceEntity();
        workspace.setServerId("ctx-north");
        workspace.setName("North Plant");
        workspace.setRemoved(false);
        store.insert(workspace).blockingGet();
        // One successful INITIAL record exists before the tap, so the later count check (greater
        // than 1) shows that the tapped sync stored at least one more.
        SyncRecord first = new SyncRecord();
        first.setFrom(SyncReason.INITIAL);
        first.setSuccess(true);
        store.insert(first).blockingGet();

        // The splash screen is only checked for where it routes: its next started intent must name
        // MainActivity, and that same intent then builds the main activity.
        Robolectric.buildActivity(SplashActivity.class).setup();
        settle();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        settle();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // Calls the drawer's selection listener directly with the sync item instead of tapping the
        // drawer view.
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_synchronize));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SynchronizationActivity.class.getName(), next.getComponent().getClassName());
        SynchronizationActivity screen = Robolectric.buildActivity(SynchronizationActivity.class, next).setup().get();
        settle();

        // The screen hosts the sync fragment as its first fragment; the binding is recovered from
        // that fragment's root view.
        SynchronizationFragment fragment = (SynchronizationFragment) screen.getSupportFragmentManager().getFragments().get(0);
        SynchronizationFragmentBinding binding = androidx.databinding.DataBindingUtil.getBinding(fragment.getView());
        assertEquals(screen.getString(R.string.synchronize), binding.actionButton.getText().toString());
        binding.actionButton.performClick();
        // Polls up to 20 more settle rounds until the sync is no longer running and the state
        // reports done; if the bound runs out, the assertions that follow fail.
        for (int i = 0; i < 20 && (fragment.isSyncRunning() || !binding.getSyncState().isDone().get()); i++) {
            settle();
        }
        assertTrue(binding.getSyncState().isDone().get());
        assertFalse(fragment.isSyncRunning());
        // isDone swaps step one's label for its done icon (the step's second and third views).
        android.view.ViewGroup step = binding.getRoot().findViewById(R.id.step_0_container);
        assertEquals(View.GONE, step.getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, step.getChildAt(2).getVisibility());
        assertEquals(screen.getString(R.string.synchronize), binding.actionButton.getText().toString());
        assertTrue(binding.actionButton.isEnabled());
        // The footer must show 100 formatted through the percent-suffix string resource.
        assertEquals(String.format(screen.getString(R.string.simple_percent_sufix), 100), binding.footerText.getText().toString());
        assertTrue(store.count(SyncRecord.class).get().value() > 1);
        // nothing was there to push: the push bar marks its slices, the pull bar shows the pull's progress
        assertTrue(texts(binding.firstProgress).contains("Machines --"));
        assertFalse(texts(binding.secondProgress).contains("--"));
        // the pull stored the seed's route, machine and spot records
        RouteWorkspace rolls = new RouteWorkspaceRepositoryImpl(store).queryByName("rw-conveyor-rolls").blockingGet();
        // Compares parent id, assignee and order as one list, so a mismatch reports all three
        // values together.
        assertEquals(Arrays.asList("rw-pump-checks", RollMode.ROLLS, 5), Arrays.asList(rolls.getParentId(), rolls.getAssignee(), rolls.getOrder()));
        assertEquals(EntityType.spot, new RouteWorkspaceRepositoryImpl(store).queryByName("rw-pump-de").blockingGet().getType());
        QuestionDataSource questions = new QuestionDataSource(store);
        List<String> titles = new ArrayList<>();
        // The group's questions come first and the question found by code follows, so the expected
        // titles keep that order; each entry is the title followed by its option count.
        for (Survey question : questions.findByGroup("quiz-pump").concatWith(questions.findByCode("alt-noise-yes")).toList().blockingGet()) {
            titles.add(question.getTitle() + " " + question.getOptions().size());
        }
        assertEquals(Arrays.asList("Unusual noise? 2", "Bearing temperature 1", "Where is the noise? 2"), titles);
        assertEquals(3, questions.findByGroup("quiz-rolls").blockingFirst().getOptions().size());
        SpotData spot = new SpotRepositoryImpl(store).queryByName("sp-pump-de").blockingGet();
        assertEquals("00:11:22:33:44:55 Feed Pump 1", spot.getCode() + " " + spot.getCategory().getName());
        assertEquals("Pump Drive", new MachineDataSource(store, null).queryByName("cp-drive-motor").blockingGet().getParent().getName());
    }

    @Test
    public void turnedTheSyncScreenStillClosesThroughItsSyncTab() throws Exception {
        signedInOnNorthPlant();
        // Builds the screen directly, with no starting intent from the main screen.
        ActivityController<SynchronizationActivity> controller = Robolectric.buildActivity(SynchronizationActivity.class).setup();
        settle();
        // recreate destroys the activity and builds a new instance, as on a configuration change;
        // back must still finish the new instance.
        SynchronizationActivity turned = controller.recreate().get();
        settle();
        turned.onBackPressed();
        assertTrue(turned.isFinishing());
    }

    @Test
    public void aFullPullEndsEachRowOfThePullBarAt100() throws Exception {
        // a question with a picture: the checklists' page counts its download too
        JsonObject seed = JsonParser.parseReader(new FileReader(ServerStandIn.DEFAULT_SEED)).getAsJsonObject();
        // Gives the seed's first question one image entry, and the next statement adds the file
        // body served for it, so the pull has a picture to download.
        seed.getAsJsonObject("collections").getAsJsonArray("questions").get(0).getAsJsonObject()
                .add("images", JsonParser.parseString("[{\"id\": \"img-noise\", \"publicPath\": \"files/noise.jpg\"}]"));
        seed.add("files", JsonParser.parseString("{\"noise.jpg\": \"a picture\"}"));
        File seedFile = File.createTempFile("seed", ".json");
        seedFile.deleteOnExit();
        Files.write(seedFile.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        // Swaps the server started in startServer for one reading the edited seed, then points the
        // property at the new server's address.
        server.close();
        server = ServerStandIn.start(seedFile.getPath());
        System.setProperty(ServerSetting.PROPERTY, server.baseUrl());
        ReactiveEntityStore<Object> store = signedInOnNorthPlant();
        Role inspector = new Role();
        inspector.setType(RoleType.mechanicalInspector);
        store.insert(inspector).blockingGet();

        SynchronizationActivity screen = Robolectric.buildActivity(SynchronizationActivity.class).setup().get();
        settle();
        SynchronizationFragment fragment = (SynchronizationFragment) screen.getSupportFragmentManager().getFragments().get(0);
        SynchronizationFragmentBinding binding = androidx.databinding.DataBindingUtil.getBinding(fragment.getView());
        binding.actionButton.performClick();
        // Uses the same bounded polling as the first test until the sync has stopped and reports
        // done.
        for (int i = 0; i < 20 && (fragment.isSyncRunning() || !binding.getSyncState().isDone().get()); i++) {
            settle();
        }

        assertTrue(binding.getSyncState().isDone().get());
        // assets: the workspace tree and machines at three depths; routes: routes and their
        // workspaces; checklists: questions and the picture. No pull fills the answers' row.
        assertEquals("Assets 100%\nSpots 100%\nRoutes 100%\nChecklists 100%\nAnswers 0%\n", texts(binding.secondProgress));
    }

    /** The history tab as the app's component injects it, over the store the test gives. */
    public static class HistoryApp extends Application implements HasAndroidInjector {
        /**
         * Static because Robolectric builds this application from the class named in the test's
         * Config, so the test hands over the store here before the fragment is added and injected.
         */
        static SyncStore store;

        @Override
        public AndroidInjector<Object> androidInjector() {
            // Maps only SynchronizationHistoryFragment. Its injector gives the fragment an empty
            // nested injector, then a SyncHistoryUseCase over the store the test set, so the
            // fragment pages through that store.
            return DispatchingAndroidInjector_Factory.newInstance(Collections.singletonMap(SynchronizationHistoryFragment.class,
                    () -> (AndroidInjector.Factory<SynchronizationHistoryFragment>) f -> fragment -> {
                        FragmentInjection.injectAndroidInjector(fragment, DispatchingAndroidInjector_Factory.newInstance(Collections.emptyMap(), Collections.emptyMap()));
                        SyncFieldInjector.injectHistoryUseCase(fragment, new SyncHistoryUseCase(store));
                    }), Collections.emptyMap());
        }
    }

    @Test
    @Config(application = HistoryApp.class)
    public void aHistoryPageThatFailsIsAskedForAgainAtTheNextScrollToTheEnd() throws Exception {
        // Records each requested offset in call order; the test thread reads its size while the
        // loops pump the looper.
        List<Integer> asked = new CopyOnWriteArrayList<>();
        HistoryApp.store = new SyncStore() {
            @Override public Single<SyncEntity> saveSync(SyncEntity sync) { return Single.just(sync); }
            @Override public Maybe<SyncEntity> listSyncs() { return Maybe.empty(); }
            @Override public Observable<SyncEntity> listSyncsPage(int limit, int offset) {
                asked.add(offset);
                // Offset 0 returns limit rows, and any later offset fails with an IOException.
                // With the page size of 10 that the expected offsets imply, the first page yields
                // 10 rows, and the request at offset 10 fails.
                return offset > 0 ? Observable.error(new IOException("offline")) : Observable.range(0, limit).map(i -> {
                    SyncRecord sync = new SyncRecord();
                    sync.setDate(new Date());
                    sync.setDirection(SyncDirection.PULL);
                    return sync;
                });
            }
        };
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SynchronizationHistoryFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.recycle_sync);

        // The first pass waits for the second request (the failing page at offset 10); the second
        // pass waits for a third request, the retry.
        for (int expected = 2; expected <= 3; expected++) {
            for (int i = 0; i < 200 && asked.size() < expected; i++) {
                // Alternates between the top and position 9, the first page's last row, so every
                // other pass reaches the end again; the explicit measure and layout at 1000 by 300
                // make each scroll take effect before the looper runs.
                list.scrollToPosition(i % 2 == 0 ? 0 : 9);
                list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1000, 300);
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
        }

        // Offset 10 appears twice: the failed page is not skipped, and the next scroll to the end
        // asks for the same offset again.
        assertEquals(Arrays.asList(0, 10, 10), asked);
    }

    /**
     * Collects visible text depth first: a TextView yields its text plus a newline, a ViewGroup
     * yields its children's results in child order, and any other view yields an empty string;
     * five progress rows give five lines such as Assets 100% followed by a newline.
     */
    private static String texts(View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
