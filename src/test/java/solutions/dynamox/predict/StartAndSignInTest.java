// Moves to src/test/java once the data-binding mapper (solutions.dynamox.DataBinderMapperImpl) is in the
// build (it waits on SynchronizationStepsBinding); it passes in a build where the mapper compiles.
package solutions.dynamox.predict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import app.spectral.SpotSelectFragment;

import android.widget.TextView;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import app.binding.BindingViewHolder;
import app.binding2.MachineItemBinding;
import app.binding2.SpotItemBinding;
import app.binding2.PagerBinding;
import com.leinardi.android.speeddial.FabWithLabelView;
import solutions.dynamox.predict.machine.CreateMachineActivity;

import androidx.recyclerview.widget.RecyclerView;

import app.answer.Route;
import app.assessment.RouteRepositoryImpl;
import app.context.ContextEntity;
import app.machine.MachineEntity2;
import app.roles.Role;
import app.roles.RoleType;
import app.di.AppModule;
import app.di.ObjectProvidesFactory;
import app.login.LoginBottomSheet;
import app.login.TokenStore;
import app.sync2.SyncRecord;
import app.workspace.WorkspaceEntity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;

import io.reactivex.plugins.RxJavaPlugins;
import io.requery.reactivex.ReactiveEntityStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import network.ServerSetting;
import solutions.dynamox.predict.di.PredictModule;
import solutions.dynamox.predict.main.MainActivity;
import solutions.dynamox.predict.splash.SplashActivity;
import solutions.dynamox.predict.spot.MachineChildrenActivity;
import solutions.dynamox.predict.spot.SpotData;
import solutions.dynamox.predict.spot.SpotEntity;
import solutions.dynamox.predict.sync.SyncReason;
import standin.ServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Start, sign-in and the main screen, through the app's own start and the stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StartAndSignInTest {
    /**
     * Each test gets its own server, started from the default seed before the test and closed
     * after it, so no request log or token setting carries over from one test to the next.
     */
    private ServerStandIn server;

    @Before
    public void startServer() throws Exception {
        // The server has to be running before its base URL can be written to the property that
        // ServerSetting names.
        server = ServerStandIn.start(ServerStandIn.DEFAULT_SEED);
        System.setProperty(ServerSetting.PROPERTY, server.baseUrl());
        // AppHost.startProviders runs only after the property holds this test's address.
        AppHost.startProviders();
    }

    @After
    public void stopServer() {
        // The property is cleared as well, so a later test can only see the address its own setup
        // writes.
        server.close();
        System.clearProperty(ServerSetting.PROPERTY);
    }

    /**
     * Gives asynchronous work time to finish. Each of the 40 rounds runs main-looper tasks due
     * within the next 100 ms of looper time, then sleeps 10 ms of real time so other threads can
     * post their results. That is 4 s of looper time and at least 400 ms of real time in all, and
     * work that finishes later is not seen by the asserts that follow.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    private static SplashActivity launch() throws InterruptedException {
        // setup() drives the activity through create, start and resume before settle() lets its
        // startup work run.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        return activity;
    }

    private static Fragment sheet(SplashActivity activity, String tag) {
        // Returns null when no fragment with that tag is attached, which the tests use to assert
        // that a sheet never appeared.
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** A signed-in user whose first sync of a context has run, as the sync leaves the database. */
    private static ReactiveEntityStore<Object> signedInAndSynced() throws Exception {
        // The task is checked as it is returned, with no wait, so this passes only if sign-in has
        // already completed when the call returns.
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword("ana@plant.example", "ana-secret").isSuccessful());
        // The store comes from the same AppModule factory method the app's injection uses, with
        // the Gson that PredictModule provides.
        ReactiveEntityStore<Object> store = ObjectProvidesFactory.provideObject(new AppModule(), RuntimeEnvironment.getApplication(), new PredictModule().provideGson());
        ContextEntity context = new ContextEntity();
        context.setName("ctx-north");
        context.setName2("North Plant");
        // The context is marked selected; feedPumpWithASpot later takes the first workspace as the
        // owner of its machine.
        context.setSelected(true);
        store.insert(context).blockingGet();
        WorkspaceEntity workspace = new WorkspaceEntity();
        // The workspace's server id equals the context's name, which links the two rows.
        workspace.setServerId("ctx-north");
        workspace.setName("North Plant");
        workspace.setRemoved(false);
        store.insert(workspace).blockingGet();
        SyncRecord sync = new SyncRecord();
        // A successful sync record of reason INITIAL is how this method records that the context's
        // first sync has run.
        sync.setFrom(SyncReason.INITIAL);
        sync.setSuccess(true);
        store.insert(sync).blockingGet();
        return store;
    }

    @Test
    public void signedOutTheSplashShowsTheSignInSheet() throws Exception {
        SplashActivity activity = launch();
        // The sign-in sheet is attached under its tag, and no sync sheet has been added yet.
        assertTrue(sheet(activity, "LoginBottomSheetFragment") instanceof LoginBottomSheet);
        assertNull(sheet(activity, "SynchronizationBottomSheetFragment"));
    }

    @Test
    public void aWrongPasswordShowsTheErrorAndAListedUserGoesOnToTheContextSheet() throws Exception {
        SplashActivity activity = launch();
        LoginBottomSheet login = (LoginBottomSheet) sheet(activity, "LoginBottomSheetFragment");
        // The first attempt pairs the listed email with a wrong password.
        login.binding.emailInput.setText("ana@plant.example");
        login.binding.passwordInput.setText("not-her-password");
        login.binding.loginButton.performClick();
        settle();
        // The error message is read from the email field, not the password field.
        assertEquals(activity.getString(R.string.error_incorrect_password), String.valueOf(login.binding.emailInput.getError()));
        assertNull(sheet(activity, "SynchronizationBottomSheetFragment"));

        // The same sheet is reused with the email still filled in, and only the password changes.
        login.binding.passwordInput.setText("ana-secret");
        login.binding.loginButton.performClick();
        settle();
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        // After a good sign-in there is a current Firebase user, and the sync sheet has been added
        // next.
        assertNotNull(sheet(activity, "SynchronizationBottomSheetFragment"));
    }

    @Test
    public void forgotPasswordSendsTheResetAndReturnsToTheSignInSheet() throws Exception {
        SplashActivity activity = launch();
        // The forgot link is looked up inside the sign-in sheet's own view.
        sheet(activity, "LoginBottomSheetFragment").requireView().findViewById(R.id.forgot_pass).performClick();
        settle();
        Fragment forgot = sheet(activity, "ForgotPassBottomSheetFragment");
        assertNotNull(forgot);
        // The binding is fetched from the forgot sheet's root view, not created anew.
        app.binding2.FragmentForgotPassBottomSheetBinding binding = androidx.databinding.DataBindingUtil.getBinding(forgot.requireView());
        binding.email.setText("ana@plant.example");
        binding.continueButton.performClick();
        settle();
        // After continue, the forgot sheet is detached and the sign-in sheet is attached again.
        assertFalse(forgot.isAdded());
        assertTrue(sheet(activity, "LoginBottomSheetFragment").isAdded());
    }

    @Test
    public void theIamSignInPageReturnsToTheRunningSplashAndAnExpiredSessionIsRefreshedOnce() throws Exception {
        // The controller is kept rather than the activity, so the running splash can be driven
        // through pause, stop, newIntent and resume.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        settle();
        // With a token life of 0, any token issued from here on is already expired when it
        // arrives.
        server.setTokenLifeMs(0); // the session the code gets has expired
        // the browser covers the splash, and its sign-in page returns to it
        splash.pause().stop().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("predict://iam/callback?code=code-carla"))).restart().resume();
        // settle() lets the code exchange and the refresh of the expired session finish.
        settle();
        // The stored session must belong to the user the server links to this code.
        assertEquals("u-carla", TokenStore.getInstance(RuntimeEnvironment.getApplication()).load().getUserInfo().getUid());
        assertNotNull(sheet(splash.get(), "SynchronizationBottomSheetFragment"));

        // the server's requests run in parallel (the push's groups): one refresh, one new token for all
        server.setTokenLifeMs(3_600_000);
        // Refresh requests are counted before the parallel calls, so only those the calls make are
        // measured.
        long refreshed = server.requests().stream().filter(r -> r.contains("iamRefreshToken")).count();
        ExecutorService threads = Executors.newFixedThreadPool(4);
        // invokeAll submits all four callables and waits until each is done. Each callable calls
        // getToken(false) on the same auth controller from its own thread.
        List<Future<String>> tokens = threads.invokeAll(Collections.nCopies(4, () -> splash.get().authController.getToken(false)));
        threads.shutdown();
        for (Future<String> token : tokens) {
            // Every thread must receive the same token string as the first one.
            assertEquals(tokens.get(0).get(), token.get());
        }
        // The four concurrent calls must add exactly one refresh request; for example, a baseline
        // of 1 must become 2.
        assertEquals(refreshed + 1, server.requests().stream().filter(r -> r.contains("iamRefreshToken")).count());
    }

    @Test
    public void aRejectedIamCodeShowsTheErrorOnTheSignInSheetAndDoesNotCrash() throws Exception {
        List<Throwable> crashes = new ArrayList<>(); // what would end the app: errors no subscriber took
        // Errors that reach RxJava's global handler are collected in the list instead of going to
        // the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            settle();
            // The callback carries a code that the server does not accept.
            splash.pause().stop().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("predict://iam/callback?code=code-unknown"))).restart().resume();
            settle();
            LoginBottomSheet login = (LoginBottomSheet) sheet(splash.get(), "LoginBottomSheetFragment");
            // A rejected code shows the same incorrect-password message on the email field.
            assertEquals(splash.get().getString(R.string.error_incorrect_password), String.valueOf(login.binding.emailInput.getError()));
            // The list must stay empty, so no error went unhandled.
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            // The handler is reset in finally, so it cannot leak into later tests even when an
            // assert fails.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void permissionsRefusedOnTheSignInSheetAreNotAskedForAgainAtOnce() throws Exception {
        SplashActivity activity = launch();
        // This is the request the splash made while starting up.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The result array matches the requested permissions one for one, and every entry is
        // denied.
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // The refusal is delivered straight to the activity's callback, as the system would
        // deliver it.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        settle();
        // assertSame passes only if no newer request object was recorded, so nothing was asked for
        // again.
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void turnedTheSplashShowsOneSignInSheetAgain() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        settle();
        // recreate() destroys the activity and returns a new instance built from its saved state.
        SplashActivity turned = splash.recreate().get();
        settle();
        assertTrue(sheet(turned, "LoginBottomSheetFragment").isAdded());
        // Exactly one fragment means the restored sheet was not added a second time.
        assertEquals(1, turned.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void signedInWithASyncedContextTheSplashOpensTheMainScreenOnTheDashboard() throws Exception {
        signedInAndSynced();
        // With the synced state in place, the splash starts the main screen instead of showing a
        // sheet.
        Intent next = shadowOf(launch()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The main screen is built from the intent the splash started, so its extras carry over.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        assertFalse(main.isFinishing());
        // findFragmentByTag returns null for an absent tag, so these lines also require all three
        // fragments to be added, with only the dashboard visible.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("dashboard").isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("predictive").isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("sensitive").isVisible());
    }

    @Test
    public void aSpectralRequestReachingTheRunningMainScreenOpensTheSimultaneousWizard() throws Exception {
        signedInAndSynced();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // The extra arrives through newIntent while the main screen is already running, between
        // pause and resume.
        main.pause().newIntent(new Intent(main.get(), MainActivity.class).putExtra("getSpectral", true)).resume();
        settle();
        // A non-null pager means a SpotSelectFragment is attached and its view has been created.
        assertNotNull(wizardPages(main.get()));
    }

    @Test
    public void turnedWithItsSchedulePageLaidOutTheSimultaneousWizardStartsAgain() throws Exception {
        signedInAndSynced();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // The drawer's item handler is called directly with the simultaneous-spectral menu item.
        main.get().onNavigationItemSelected(((NavigationView) main.get().findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_simultaneous_spectral));
        settle();
        // Moving to page 1 lays out the schedule page before the rotation.
        wizardPages(main.get()).setCurrentItem(1); // the schedule page is laid out beside it
        settle();
        MainActivity turned = main.recreate().get();
        settle();
        // The recreated screen's wizard starts again on page 0.
        assertEquals(0, wizardPages(turned).getCurrentItem());
    }

    /** The simultaneous wizard's pages on the main screen, or null while it is not shown. */
    private static ViewPager wizardPages(MainActivity main) {
        // Takes the first attached SpotSelectFragment and finds its pager, or returns null when
        // there is none. requireView throws if the fragment is attached but has no view yet.
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SpotSelectFragment).findFirst()
                .map(f -> (ViewPager) f.requireView().findViewById(R.id.viewPager)).orElse(null);
    }

    @Test
    public void aFailedOpeningSyncLeavesTheMainScreenOpenAndDoesNotCrash() throws Exception {
        signedInAndSynced();
        // The server is closed before the main screen opens, so its requests cannot reach it.
        server.close(); // no network
        List<Throwable> crashes = new ArrayList<>(); // what would end the app: errors no subscriber took
        // Any failure of the opening sync that no subscriber handles would land in this list.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle();
            // The extra is read from the activity's intent after setup and must be true there.
            assertTrue(main.getIntent().getBooleanExtra("perform_sync", false));
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /** A fresh process (a restored task, the spot alarm's notice) opens the main screen with no splash before it. */
    @Test
    public void theMainScreenInAFreshProcessCountsRoutesInTheirPlacesAndOpensAScannedMachinesChildren() throws Exception {
        ReactiveEntityStore<Object> store = signedInAndSynced();
        WorkspaceEntity plant = store.select(WorkspaceEntity.class).get().first();
        Role inspector = new Role();
        // The plant's workspace gets a lubricator role before the routes are added.
        inspector.setType(RoleType.lubricator);
        plant.getRoles().add(inspector);
        store.update(plant).blockingGet();
        for (String serverId : new String[]{"r1", "r2"}) { // this period's, nothing to answer: justified
            // Both routes are completed and start now, and they are saved through the route
            // repository's upsert.
            Route route = new Route();
            route.setName(serverId);
            route.setNote("Route " + serverId);
            route.setCompleted(true);
            route.setStartDate(new Date());
            new RouteRepositoryImpl(store).upsert(route).blockingGet();
        }
        MachineEntity2 pump = new MachineEntity2();
        pump.setName3("Feed Pump");
        // Both machines belong to the plant, and the motor is a child of the pump.
        pump.setOwner(plant);
        store.insert(pump).blockingGet();
        MachineEntity2 motor = new MachineEntity2();
        motor.setName3("Pump motor");
        motor.setOwner(plant);
        motor.setParent(pump);
        store.insert(motor).blockingGet();
        SpotEntity spot = new SpotEntity();
        spot.setName("Pump bearing");
        // The spot hangs off the pump, with position 10 and a minute period.
        spot.setPosition(10);
        spot.setPeriod(SpotData.SpotPeriod.MINUTE);
        spot.setCategory(pump);
        store.insert(spot).blockingGet();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertFalse(main.isFinishing());
        // The two completed routes count as justified, and none is open.
        assertEquals("2", ((TextView) main.findViewById(R.id.txt_justified)).getText().toString());
        assertEquals("0", ((TextView) main.findViewById(R.id.txt_open)).getText().toString());

        // a scanned sensor's machine: "go to machine" opens its children, one level below it
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_search_spot));
        // The result answers the search screen's request with the scanned spot, its machine and
        // depth 0.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("dynalogger.id", spot.getId()).putExtra("machine.id", pump.getId())
                .putExtra("machine.name", "Feed Pump").putExtra("machine.depth", 0));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming the dialog starts the children screen.
        Intent children = shadowOf(main).getNextStartedActivity();
        // For a machine at depth 0 the children screen is opened with type 1, one level below it.
        assertEquals(1, children.getIntExtra("machine.type", -1));
        MachineChildrenActivity screen = Robolectric.buildActivity(MachineChildrenActivity.class, children).setup().get();
        settle();
        // The pump's list holds two rows: the motor and the spot.
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.items)).getAdapter().getItemCount());
    }

    /** A subset added from a machine's children is saved under it and listed with the spot when the children come back. */
    @Test
    public void aSubsetAddedFromAMachinesChildrenIsListedUnderIt() throws Exception {
        ReactiveEntityStore<Object> store = signedInAndSynced();
        // The machine gets one spot named Pump bearing.
        MachineEntity2 pump = feedPumpWithASpot(store, "Pump bearing");
        ActivityController<MachineChildrenActivity> children = Robolectric.buildActivity(MachineChildrenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MachineChildrenActivity.class)
                        .putExtra("machine.id", pump.getId()).putExtra("machine.name", "Feed Pump").putExtra("machine.type", 1)).setup();
        settle();
        ((FabWithLabelView) children.get().findViewById(R.id.add_child_machine)).getFab().performClick();
        // The children screen is paused and stopped, as it would be while the wizard covers it.
        children.pause().stop();
        // The wizard is built from the intent that the add button started.
        Activity wizard = Robolectric.buildActivity(CreateMachineActivity.class, shadowOf(children.get()).getNextStartedActivity()).setup().get();
        settle();
        ((TextView) wizard.findViewById(R.id.edt_name)).setText("Gearbox");
        // The pager binding is taken from the first child of the wizard's content view.
        PagerBinding pager = DataBindingUtil.getBinding(((ViewGroup) wizard.findViewById(android.R.id.content)).getChildAt(0));
        // Next and then finish complete the wizard with only the name filled in.
        pager.btnNext.performClick();
        pager.btnFinish.performClick();
        settle();
        // The new machine is found by name, and its parent must be the pump.
        assertEquals(pump.getId(), store.select(MachineEntity2.class).where(MachineEntity2.nameAttr.eq("Gearbox")).get().first().getParent().getId());

        // The children screen comes back to the front, as it would after the wizard closes.
        children.restart().resume();
        settle();
        RecyclerView list = children.get().findViewById(R.id.items);
        // Two rows, the new machine and the spot, and the row at position 0 is bound as a machine.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(((BindingViewHolder<?>) list.findViewHolderForAdapterPosition(0)).binding instanceof MachineItemBinding);
    }

    @Test
    public void aSpotWithNeitherNameNorDescriptionIsListedUnnamedUnderItsMachine() throws Exception {
        // The spot is created with a null name.
        MachineEntity2 pump = feedPumpWithASpot(signedInAndSynced(), null);
        MachineChildrenActivity screen = Robolectric.buildActivity(MachineChildrenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MachineChildrenActivity.class)
                        .putExtra("machine.id", pump.getId()).putExtra("machine.name", "Feed Pump").putExtra("machine.type", 1)).setup().get();
        settle();
        RecyclerView list = screen.findViewById(R.id.items);
        // The first row is a spot row, and its title shows Unnamed.
        assertEquals("Unnamed", ((SpotItemBinding) ((BindingViewHolder<?>) list.findViewHolderForAdapterPosition(0)).binding).titleText.getText().toString());
    }

    /** Feed Pump in the selected context, with one spot of the given name (or none). */
    private static MachineEntity2 feedPumpWithASpot(ReactiveEntityStore<Object> store, String spotName) {
        MachineEntity2 pump = new MachineEntity2();
        pump.setName3("Feed Pump");
        // The pump's owner is the first workspace in the store.
        pump.setOwner(store.select(WorkspaceEntity.class).get().first());
        store.insert(pump).blockingGet();
        SpotEntity spot = new SpotEntity();
        // spotName may be null, and the spot is inserted either way.
        spot.setName(spotName);
        spot.setCategory(pump);
        store.insert(spot).blockingGet();
        return pump;
    }

    /** Each screen the main screen opens starts through the app's own injection. */
    @Test
    public void theDrawerAndTheMachineSearchOpenTheirScreensInjected() throws Exception {
        signedInAndSynced();
        // The main screen is built from the intent the splash started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(launch()).getNextStartedActivity()).setup().get();
        settle();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // Each of these three drawer items must start a screen.
        for (int item : new int[] {R.id.nav_search_postable_spot, R.id.nav_search_spot, R.id.nav_settings}) {
            main.onNavigationItemSelected(drawer.getMenu().findItem(item));
            // opensInjected takes the started intent off the queue, so each pass checks only the
            // screen just opened.
            opensInjected(main);
        }
        // The search action is sent to the predictive fragment's options handler.
        main.getSupportFragmentManager().findFragmentByTag("predictive").onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        opensInjected(main);
    }

    @SuppressWarnings("unchecked")
    private static void opensInjected(MainActivity main) throws Exception {
        // getNextStartedActivity removes the intent from the queue; when nothing was started it
        // returns null, and the next line fails.
        Intent next = shadowOf(main).getNextStartedActivity();
        // The screen's class is loaded by name from the intent's component, which needs the
        // unchecked cast.
        Activity screen = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        settle();
        // A screen still open after setup and settle started through the app's injection without
        // finishing itself.
        assertFalse(screen.isFinishing());
    }
}
