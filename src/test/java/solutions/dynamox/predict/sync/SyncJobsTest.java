/*
 * Runs the app's sync jobs end to end under Robolectric against an HTTP server started from a seed
 * file. Each test gets a fresh server, points ServerSetting at its URL, opens the app database
 * through requery with the app's converters, and seeds one selected context and one role. Tests
 * wire fetchers, repositories and mappers into SyncRunner pulls and PushSyncController pushes.
 * They then check the stored rows, the request log the server keeps, the sync history in
 * SyncStoreImpl and the calls a recording SyncScreen receives. Setup and teardown each abort a
 * throwaway runner, because the running flags outlive any single runner.
 */
package solutions.dynamox.predict.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import app.answer.Alternative;
import app.answer.Schedulable;
import app.answer.Survey;
import app.assessment.AssetDataSource;
import app.assessment.QuestionDataSource;
import app.assessment.RouteWorkspaceRepositoryImpl;
import app.mapper.QuestionMapper;
import app.mapper.RecordMapper;
import app.route.QuestionMembersInjector;
import app.route.QuestionUploadTask;
import app.route.QuestionUploadTaskFactory;
import app.route.RouteWorkspaceFetcher;
import app.route.RouteWorkspaceFetcherFactory;
import app.route.UploadMembersInjector;
import com.google.gson.JsonParser;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import app.assessment.RouteRepositoryFactory;
import app.assessment.RouteRepositoryImpl;
import app.config.EntitySchema;
import app.context.Context2;
import app.context.ContextEntity;
import app.context.ContextServiceFactory;
import app.context.RetrofitContextDataService;
import app.workspace.WorkspaceInjector;
import app.workspace.WorkspaceModelProvider;
import app.workspace.WorkspaceProvider;
import app.workspace.WorkspaceRepositoryImpl;
import app.attachments.EntityCache;
import solutions.dynamox.predict.workspace.WorkspaceFetcher;
import solutions.dynamox.predict.workspace.WorkspaceSynchronizer;
import solutions.dynamox.predict.workspace.WorkspaceSynchronizerInjector;
import solutions.dynamox.predict.context.ContextSync;
import solutions.dynamox.predict.login.ProgressTracker;
import app.context.ContextRepositoryImpl;
import app.data.AppDatabase;
import app.mapper.ScheduleMapper;
import app.machine.MachineEntity;
import app.machine.MachineEntity2;
import app.machine.MachineFactory2;
import app.di.ControllerListModule;
import app.di.MachineControllerProvidesFactory;
import app.di.MachineListControllerFactory;
import app.di.MachineRestControllerFactory;
import solutions.dynamox.predict.machine.MachineSyncHandler;
import solutions.dynamox.predict.machine.MachineSyncHandlerInjector;
import app.roles.Role;
import app.roles.RoleRepository;
import app.roles.RoleType;
import app.route.RouteFetcher;
import app.route.RouteFetcherFactory;
import app.route.RouteFetcherMembers;
import app.sync.EntitySyncer;
import app.assessment.AnswerDataSourceFactory;
import app.assessment.AssetDataSourceFactory;
import app.assessment.OkAnswerDataSourceFactory;
import app.assessment.RouteJustificationDataSourceFactory;
import app.assessment.SpotAnswerDataSourceFactory;
import app.sync2.SliceProgressState;
import app.workspace.WorkspaceEntity;
import com.google.gson.JsonObject;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import java.util.Date;
import solutions.dynamox.predict.machine.MachineRemoteRepository;
import solutions.dynamox.predict.machine.MachineRemoteRepositoryInjector;
import solutions.dynamox.predict.machine.MachineSynchronizer;
import app.sync2.SyncEntity;
import app.sync2.SyncHistoryUseCase;
import app.sync2.SyncProgressTracker;
import app.sync2.SyncScreen;
import app.sync2.SyncStoreImpl;
import solutions.dynamox.predict.log.LogRepositoryImpl_Factory;
import solutions.dynamox.predict.machine.MachineDataSource;
import solutions.dynamox.predict.spectral.SpectralProvider;
import solutions.dynamox.predict.spot.SpotRepositoryImpl;
import converter.FwVersionConverter;
import converter.JsonConverter;
import converter.LocationConverter;
import converter.StringArrayConverter;
import io.requery.reactivex.ReactiveEntityStore;
import io.requery.reactivex.ReactiveSupport;
import io.requery.sql.EntityDataStore;
import io.requery.sql.GenericMapping;
import mapping.UriEntityModel;
import network.ServerSetting;
import retrofit2.HttpException;
import solutions.dynamox.ble.dynaApi.FwVersion;
import solutions.dynamox.predict.limits.SensorLimit;
import solutions.dynamox.predict.support.rest.controller.AlreadyStartedException;
import solutions.dynamox.predict.support.rest.controller.PageFetcher;
import solutions.dynamox.predict.support.rest.controller.PageLoader;
import solutions.dynamox.predict.support.rest.controller.PagedRestController;
import solutions.dynamox.predict.support.rest.controller.PushController;
import solutions.dynamox.predict.support.rest.controller.PushControllerInjector;
import solutions.dynamox.predict.support.rest.controller.PushSyncController;
import solutions.dynamox.predict.login.SessionGuard;
import solutions.dynamox.predict.login.FireBaseRX;
import solutions.dynamox.predict.login.SessionManagerFactory;
import solutions.dynamox.predict.login.iam.IamSessionService;
import solutions.dynamox.predict.util.NotificationHelper;
import solutions.dynamox.predict.util.NotificationHelperFactory;
import standin.ServerStandIn;
import standin.StandInClients;

/**
 * The sync jobs against the server stand-in, on the app's database (schema, file, converters as
 * AppModule opens it), for a user with an inspection role in the selected context "ctx-north".
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SyncJobsTest {

    /**
     * Replaced by one test that restarts the server with an edited seed; stop() closes whichever
     * server this field holds at the end.
     */
    private ServerStandIn server;
    /**
     * The single reactive store that every repository, data source and history object in these
     * tests wraps, so a row written by one is read by the others.
     */
    private ReactiveEntityStore<Object> store;
    /**
     * Sync history, where each pull or push outcome is recorded; shared by every runner and push
     * controller built here so the tests can read the outcomes back.
     */
    private SyncStoreImpl history;
    private NotificationHelper notifications;
    private Context context;

    @Before
    public void start() throws Throwable {
        server = ServerStandIn.start(ServerStandIn.DEFAULT_SEED);
        // Set before any client is built, so code that reads ServerSetting.PROPERTY resolves this
        // server's base URL rather than a production one.
        System.setProperty(ServerSetting.PROPERTY, server.baseUrl());
        context = RuntimeEnvironment.getApplication();
        // Opened with the same schema, file name and version the app passes, so these tests
        // exercise the real tables rather than a test schema.
        AppDatabase data = new AppDatabase(context, EntitySchema.schema, "DynaDatabase_1.db", 44);
        // Without these converters requery could not map attributes of type String[], Location,
        // SensorLimit (written as JSON through Gson) or FwVersion to columns, and entities with
        // such fields would fail to store.
        data.setConnectionFactory((platform, source) -> {
            GenericMapping mapping = new UriEntityModel(platform);
            mapping.addConverter(new StringArrayConverter(), String[].class);
            mapping.addConverter(new LocationConverter(), Location.class);
            mapping.addConverter(new JsonConverter(new Gson()), SensorLimit.class);
            mapping.addConverter(new FwVersionConverter(), FwVersion.class);
            return mapping;
        });
        // The blocking EntityDataStore is wrapped as reactive so repositories can return Single,
        // Observable and Completable, which the tests then block on.
        store = ReactiveSupport.toReactiveStore(new EntityDataStore<Object>(data.getConfiguration()));
        ContextEntity north = new ContextEntity();
        // as ContextSync stores it: the server id (setName, read by getName2) and the display name
        north.setName("ctx-north");
        north.setName2("North Plant");
        // Fetchers read the selected context from ContextRepositoryImpl, which is why route
        // requests in later tests carry contextId=ctx-north.
        north.setSelected(true);
        new ContextRepositoryImpl(store).upsert(north).blockingGet();
        // The role is stored without any link to a context; RoleRepository, which reads it, is
        // handed to every fetcher as its session or preference store.
        Role inspector = new Role();
        inspector.setType(RoleType.mechanicalInspector);
        store.insert(inspector).blockingGet();
        history = new SyncStoreImpl(store);
        // Built once per test and shared by every runner and push controller, since each takes the
        // same notification helper.
        notifications = NotificationHelperFactory.newInstance(context);
        // an earlier test class's run may still hold the shared running flags for a moment
        runner(new ArrayList<>()).abort();
    }

    @After
    public void stop() throws Throwable {
        // the running flags are shared by every runner; a failed run clears them only after its caller saw the error
        runner(new ArrayList<>()).abort();
        // Closed only after the abort above, so a run that is still winding down does not meet a
        // dead server.
        server.close();
        // Cleared so a later test class does not resolve a URL whose server is already closed.
        System.clearProperty(ServerSetting.PROPERTY);
    }

    /**
     * Pulls run only the given fetchers; the second list and both push lists are empty, so the
     * push step has nothing to send. The raw List cast drops the wildcard element type so the list
     * passes as the constructor's first argument.
     */
    private SyncRunner runner(List<PageFetcher<?>> pulls) {
        PushSyncController push = new PushSyncController(new ArrayList<>(), new ArrayList<>(), history, context, notifications);
        return new SyncRunner((List) pulls, new ArrayList<>(), new PageLoader(), history, push, context, notifications);
    }

    /** The routes' pull as ControllerListModule builds it: fetcher, then the mapper into the repository. */
    private PageFetcher<?> routesPull(RouteRepositoryImpl routes) throws Exception {
        // signedIn gives the fetcher a session on this server; the repository supplies the
        // selected context and the session store supplies the role, both set here before any pull.
        RouteFetcher fetcher = StandInClients.signedIn(server, RouteFetcherFactory.newInstance());
        RouteFetcherMembers.setRepository(fetcher, new ContextRepositoryImpl(store));
        RouteFetcherMembers.setSessionStore(fetcher, new RoleRepository(store));
        // EntitySyncer hands each fetched page to ScheduleMapper, which writes the routes into the
        // same repository the test later queries.
        return new PageFetcher<>(fetcher, new EntitySyncer<>(routes, new ScheduleMapper(routes)));
    }

    @Test
    public void theContextSheetListsTheServersContextsSelectsOneByNameAndRunsTheFirstSync() throws Exception {
        // The sheet loads the server's contexts through the service into the local repository,
        // lets the user pick one, and then starts the first sync with that context selected.
        ContextRepositoryImpl contexts = new ContextRepositoryImpl(store);
        RetrofitContextDataService service = StandInClients.signedIn(server, new RetrofitContextDataService());
        ContextSync contextSync = ContextServiceFactory.create(contexts);
        PageLoader pages = new PageLoader();
        SyncRunner runner = new SyncRunner(new ArrayList<>(), new ArrayList<>(), pages, history,
                new PushSyncController(new ArrayList<>(), new ArrayList<>(), history, context, notifications), context, notifications);
        ProgressTracker sheet = new ProgressTracker(runner, pages, new WorkspaceRepositoryImpl(store),
                new PageFetcher<>(service, new EntitySyncer<>(contexts, contextSync)), contexts, contextSync, service,
                new RoleRepository(store), history, context);
        // No sync has run yet, so there is no active session before a context is chosen.
        assertFalse(sheet.hasActiveSession());

        // Waiting for the first count lets the contexts list load before the next line reads it;
        // the seeded server holds two contexts.
        sheet.observeCount().blockingFirst();
        assertEquals(2, sheet.loadAllItems().blockingGet().size());
        // The lookup uses the display name, not the server id, while the check after the sync
        // reads the server id through getName2.
        Context2 south = sheet.findByKey("South").blockingFirst();
        sheet.saveItem(south).blockingAwait();
        // After saving the choice, the first sync runs; once it finishes, the session counts as
        // active.
        sheet.startSync(false).blockingGet();

        assertEquals("ctx-south", contexts.findSelected().blockingFirst().getName2());
        assertTrue(sheet.hasActiveSession());
    }

    @Test
    public void pullStoresTheSelectedContextsRoutesThenAsksOnlyForWhatChanged() throws Exception {
        RouteRepositoryImpl routes = RouteRepositoryFactory.createInstance(store);
        SyncRunner runner = runner(Collections.singletonList(routesPull(routes)));

        // The first pull runs with no cut-off and stores the one route the seeded server holds for
        // this context.
        runner.pull(SyncReason.INITIAL).blockingGet();
        List<Schedulable> local = routes.queryFalse().toList().blockingGet();
        assertEquals(1, local.size());
        assertEquals("route-weekly", local.get(0).getServerId());
        assertEquals("Weekly walk", local.get(0).getName());

        // Starting the second pull while the flag is still set would fail as already started, as a
        // later test shows.
        while (runner.isRunning()) {
            Thread.sleep(10); // the first pull clears its running flag just after its result is out
        }
        // The assertion below takes the last logged request, so it inspects the request the second
        // pull made.
        runner.pull(SyncReason.MANUAL).blockingGet();
        String second = server.requests().get(server.requests().size() - 1);
        // The refdate carries the first pull's cut-off as a UTC instant with colons
        // percent-encoded, and the trailing & shows more parameters follow; a request with no
        // refdate would ask for everything again.
        assertTrue(second, second.startsWith("GET /psca/v4/routes/me?contextId=ctx-north&refdate=2024-02-01T06%3A00%3A00.000Z&"));
        // Both pulls succeeded, so history holds two successful rows; the row read first is a
        // pull, as both rows are.
        List<SyncEntity> syncs = new SyncHistoryUseCase(history).fetchHistory(10, 0).blockingGet();
        assertEquals(2, syncs.size());
        assertEquals(SyncDirection.PULL, syncs.get(0).getDirection());
        assertTrue(syncs.get(0).isSuccess() && syncs.get(1).isSuccess());
    }

    @Test
    public void onAPhoneOutsideUtcTheSecondPullAsksForWhatChangedSinceTheUtcCutOff() throws Exception {
        // Mirrors the previous test up to the second pull; the only change is the JVM default zone
        // while that pull runs.
        SyncRunner runner = runner(Collections.singletonList(routesPull(RouteRepositoryFactory.createInstance(store))));
        runner.pull(SyncReason.INITIAL).blockingGet();
        while (runner.isRunning()) {
            Thread.sleep(10);
        }
        // only the cut-off is made in the phone's zone: the test client's Gson, unlike the app's, reads dates in it too
        TimeZone saved = TimeZone.getDefault();
        // The asserted refdate matches the UTC-zone case exactly, so the cut-off must be written
        // in UTC whatever zone the phone is set to.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Sao_Paulo"));
        try {
            runner.pull(SyncReason.MANUAL).blockingGet();
            String second = server.requests().get(server.requests().size() - 1);
            assertTrue(second, second.startsWith("GET /psca/v4/routes/me?contextId=ctx-north&refdate=2024-02-01T06%3A00%3A00.000Z&"));
        } finally {
            // Restored in finally so a failed assertion does not leave later tests running in this
            // zone.
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void aPullSubscribedWhileAnotherIsRunningFailsAsAlreadyStarted() throws Exception {
        SyncRunner runner = runner(Collections.singletonList(routesPull(RouteRepositoryFactory.createInstance(store))));
        // Both Singles are cold, so nothing runs until they are subscribed; the first starts only
        // at blockingGet below.
        Single<Integer> first = runner.pull(SyncReason.MANUAL);
        Single<Integer> second = runner.pull(SyncReason.MANUAL);
        TestObserver<Integer> late = new TestObserver<>();
        // the second is subscribed while the first stores its first page
        runner.getProgress().take(1).subscribe(page -> second.subscribe(late));

        first.blockingGet();

        // The TestObserver records the error rather than throwing it, so the first pull finishes
        // normally and only the late one fails.
        late.assertError(AlreadyStartedException.class);
    }

    @Test
    public void pullStoresAChecklistsQuestionsWithTheirAlternativesAndReferenceMedia() throws Exception {
        // The default server is closed and restarted from a copy of the seed with route
        // workspaces, questions and a file added, since the default seed lacks them.
        server.close();
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(ServerStandIn.DEFAULT_SEED)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject docs = seed.getAsJsonObject("collections");
        // Shared tail for every added document: the context, the quiz id that joins workspaces to
        // questions, and the update time.
        String at = ", \"contextId\": \"ctx-north\", \"quizId\": \"quiz-pump\", \"updatedAt\": \"2024-02-01T06:00:00.000Z\"";
        docs.add("route-workspaces", JsonParser.parseString("[{\"_id\": \"rw-pump\", \"name\": \"Pump\", \"type\": \"checklist\","
                + " \"routeId\": \"route-weekly\", \"checklistId\": \"cl-pump\"" + at + "}]"));
        // the first question has a reference photo and two alternatives; the second has no media arrays
        docs.add("questions", JsonParser.parseString("[{\"_id\": \"q-noise\", \"title\": \"Noise?\", \"sort\": 1" + at + ","
                + " \"images\": [{\"id\": \"img-1\", \"publicPath\": \"https://api.vendor.example/files/ref.jpg\"}],"
                + " \"alternatives\": [{\"_id\": \"alt-yes\", \"title\": \"Yes\", \"sort\": 1" + at + "},"
                + " {\"_id\": \"alt-no\", \"title\": \"No\", \"sort\": 2" + at + "}]},"
                + " {\"_id\": \"q-leak\", \"title\": \"Leak?\", \"sort\": 2" + at + "}]"));
        // A file whose name matches the end of the reference photo's path, so downloading that
        // photo succeeds.
        seed.add("files", JsonParser.parseString("{\"ref.jpg\": \"jpeg\"}"));
        File file = File.createTempFile("seed", ".json");
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        // A new server means a new base URL, so the property is set again for the clients built
        // below.
        server = ServerStandIn.start(file.getPath());
        System.setProperty(ServerSetting.PROPERTY, server.baseUrl());
        RouteWorkspaceRepositoryImpl workspaces = new RouteWorkspaceRepositoryImpl(store);
        RouteWorkspaceFetcher workspaceFetcher = StandInClients.signedIn(server, RouteWorkspaceFetcherFactory.newInstance());
        // The workspace fetcher, like the route fetcher, needs the context repository and the role
        // repository before it can build requests.
        UploadMembersInjector.injectProjectRepository(workspaceFetcher, new ContextRepositoryImpl(store));
        UploadMembersInjector.injectPreferenceStore(workspaceFetcher, new RoleRepository(store));
        QuestionDataSource questions = new QuestionDataSource(store);
        AssetDataSource media = new AssetDataSource(store);
        QuestionUploadTask questionFetcher = StandInClients.signedIn(server, QuestionUploadTaskFactory.newInstance());
        QuestionMembersInjector.injectProjectRepository(questionFetcher, new ContextRepositoryImpl(store));
        // The question fetcher also gets the media store, where downloaded reference photos are
        // recorded, and the question store its pages are written to.
        QuestionMembersInjector.injectUploadRepository(questionFetcher, media);
        QuestionMembersInjector.injectSpotRepository(questionFetcher, questions);
        QuestionMembersInjector.injectPreferenceStore(questionFetcher, new RoleRepository(store));
        // the pulls as ControllerListModule builds them
        SyncRunner runner = runner(Arrays.asList(new PageFetcher<>(workspaceFetcher, new EntitySyncer<>(workspaces, new RecordMapper(workspaces))),
                new PagedRestController<>(questionFetcher, new EntitySyncer<>(questions, new QuestionMapper(questions)))));

        // off the main thread, as the app runs it: the question pull saves its downloads on the main thread
        io.reactivex.observers.TestObserver<Integer> pull = runner.pull(SyncReason.INITIAL).subscribeOn(io.reactivex.schedulers.Schedulers.io()).test();
        // Idling the main looper in the loop runs the downloads' main-thread work; without it the
        // pull would never emit and the loop would spin.
        while (pull.valueCount() + pull.errorCount() == 0) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        pull.assertNoErrors();

        // The workspace row keeps the quiz id, which is the key the questions are grouped under.
        assertEquals("quiz-pump", workspaces.findByServerId("rw-pump").blockingGet().getQuizId());
        // Both questions are stored under the quiz id, including the second, which has no images
        // or alternatives arrays.
        List<Survey> stored = questions.findByGroup("quiz-pump").toList().blockingGet();
        assertEquals(2, stored.size());
        List<String> titles = new ArrayList<>();
        for (Alternative alternative : stored.get(0).getOptions()) {
            titles.add(alternative.getTitle());
        }
        // Sorted because the order in which the alternatives come back is not asserted, only that
        // both are stored.
        Collections.sort(titles);
        assertEquals(Arrays.asList("No", "Yes"), titles);
        // One media row for the question with the photo shows the download was linked to its
        // question.
        assertEquals(1, media.findItems("q-noise").toList().blockingGet().size());
    }

    @Test
    public void anExpiredSessionFailsThePullWithA401AndRecordsAFailedPull() throws Exception {
        // A token life of zero makes the signed-in session's token already expired when the first
        // request arrives.
        server.setTokenLifeMs(0);
        SyncRunner runner = runner(Collections.singletonList(routesPull(RouteRepositoryFactory.createInstance(store))));

        // Completable.blockingGet returns the error instead of throwing it, so the test can
        // inspect it.
        Throwable error = runner.pull(SyncReason.MANUAL).ignoreElement().blockingGet();

        // the sync screen offers to sign in again only for an HTTP 401
        assertTrue(String.valueOf(error), error instanceof HttpException && ((HttpException) error).code() == 401);
        // Even a pull that fails on its first request is recorded in history, as a failed pull.
        SyncEntity failed = history.listSyncsPage(1, 0).blockingFirst();
        assertEquals(SyncDirection.PULL, failed.getDirection());
        assertFalse(failed.isSuccess());
    }

    @Test
    public void aSelectedContextWhereTheUserHasNoRoleFailsThePullAsForbidden() throws Exception {
        // Selection moves from north to south, so the workspace fetcher below builds its requests
        // for ctx-south.
        ContextRepositoryImpl contexts = new ContextRepositoryImpl(store);
        Context2 north = contexts.findSelected().blockingFirst();
        north.setSelected(false);
        contexts.upsert(north).blockingGet();
        ContextEntity south = new ContextEntity();
        south.setName("ctx-south");
        south.setSelected(true);
        contexts.upsert(south).blockingGet();
        // A workspace pull is used here; its fetcher reads the selected context through the
        // settings repository set two lines below.
        WorkspaceFetcher fetcher = StandInClients.signedIn(server, WorkspaceProvider.createWorkspace());
        WorkspaceInjector.setOwner(fetcher, new RoleRepository(store));
        WorkspaceInjector.setSettings(fetcher, contexts);
        WorkspaceRepositoryImpl workspaces = new WorkspaceRepositoryImpl(store);
        WorkspaceSynchronizer synchronizer = WorkspaceModelProvider.createModel(workspaces);
        WorkspaceSynchronizerInjector.setDataStore(synchronizer, new EntityCache());
        WorkspaceSynchronizerInjector.setSession(synchronizer, contexts);
        SyncRunner runner = runner(Collections.singletonList(new PageFetcher<>(fetcher, new EntitySyncer<>(workspaces, synchronizer))));

        Throwable error = runner.pull(SyncReason.MANUAL).ignoreElement().blockingGet();

        // the sync screen then offers to change the context
        assertTrue(String.valueOf(error), error instanceof ForbiddenException);
        assertFalse(history.listSyncsPage(1, 0).blockingFirst().isSuccess());
    }

    @Test
    public void theSyncScreenSeesThePushThenThePullAndTheRoutesSlice() throws Exception {
        // The tracker counts unsynced rows across all its data sources, then drives the runner and
        // reports each phase to the screen.
        SyncRunner runner = runner(Collections.singletonList(routesPull(RouteRepositoryFactory.createInstance(store))));
        SpotRepositoryImpl spots = new SpotRepositoryImpl(store);
        Screen screen = new Screen();
        SyncProgressTracker tracker = new SyncProgressTracker(runner, new MachineDataSource(store, spots), spots,
                LogRepositoryImpl_Factory.newInstance(store), SpectralProvider.newInstance(store), new RoleRepository(store),
                AssetDataSourceFactory.newInstance(store), AnswerDataSourceFactory.newInstance(store),
                OkAnswerDataSourceFactory.newInstance(store), RouteJustificationDataSourceFactory.newInstance(store),
                SpotAnswerDataSourceFactory.newInstance(store), screen);

        tracker.start().blockingAwait();
        // Screen updates are posted to the main looper, so they are recorded only after it is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(tracker.isFullSync());
        // With nothing stored locally, the screen sees empty, then all five push types listed as
        // having nothing to send, then the push start and end, then the pull start and end, in
        // that exact order.
        assertEquals(Arrays.asList("empty", "nothing to push [MACHINE, SPOT, MEASUREMENTS, MEDIAS, ANSWERS]",
                "push IN_PROGRESS", "push DONE", "pull IN_PROGRESS", "pull DONE"), screen.steps);
        // Slices arrive through showError, which the recording screen logs for every slice; the
        // first belongs to the routes pull and shows some progress.
        assertEquals(SyncDirection.PULL, screen.slices.get(0).getDirection());
        assertEquals(PullType.ROUTES.getIndex(), screen.slices.get(0).getIndex());
        assertTrue(screen.slices.get(0).getProgress() > 0);
    }

    /** A machine made on the device (not yet on the server) and the push that sends it, as the app joins them. */
    private PushSyncController machinePush(MachineDataSource machines) throws Exception {
        // The upsert's return value is used so the machine below is owned by the stored workspace
        // row rather than an unsaved object.
        WorkspaceEntity boilers = new WorkspaceEntity();
        boilers.setServerId("ws-boilers");
        boilers.setName("Boiler House");
        boilers = (WorkspaceEntity) store.upsert(boilers).blockingGet();
        MachineEntity2 crusher = new MachineEntity2();
        // The machine gets no server id, which is what marks it as pending until a push assigns
        // one.
        crusher.setName3("Crusher");
        crusher.setOwner(boilers);
        crusher.setCreatedAt(new Date());
        machines.upsert(crusher).blockingGet();
        MachineRemoteRepository remote = StandInClients.signedIn(server, new MachineRemoteRepository(context));
        MachineRemoteRepositoryInjector.injectAccountProvider(remote, new ContextRepositoryImpl(store));
        // The push has exactly one source, a machine synchronizer wrapped in an Observable, and no
        // second-list entries.
        return new PushSyncController(Collections.singletonList(Observable.just(new MachineSynchronizer(remote, machines))),
                new ArrayList<>(), history, context, notifications);
    }

    @Test
    public void theFirstSyncsThreeMachineFetchersStoreTheServersMachineOnce() throws Exception {
        // Three pulls built by ControllerListModule share one remote, one local store and one
        // handler, and each asks for a different depth.
        MachineDataSource machines = new MachineDataSource(store, new SpotRepositoryImpl(store));
        WorkspaceEntity boilers = new WorkspaceEntity();
        boilers.setServerId("ws-boilers");
        // The workspace the server's machines belong to is stored first, with only its server id.
        store.upsert(boilers).blockingGet();
        MachineRemoteRepository remote = StandInClients.signedIn(server, new MachineRemoteRepository(context));
        MachineRemoteRepositoryInjector.injectAccountProvider(remote, new ContextRepositoryImpl(store));
        MachineSyncHandler handler = MachineFactory2.newInstance(machines);
        MachineSyncHandlerInjector.injectRemoteSource(handler, new EntityCache());
        MachineSyncHandlerInjector.injectFallbackSource(handler, new WorkspaceRepositoryImpl(store));
        ControllerListModule module = new ControllerListModule();

        runner(Arrays.asList(MachineRestControllerFactory.provideController(module, remote, machines, handler),
                MachineListControllerFactory.provideController(module, remote, machines, handler),
                MachineControllerProvidesFactory.provideMachineController(module, remote, machines, handler)))
                .pull(SyncReason.INITIAL).blockingGet();

        // depth 0, 1 and 2 are asked for in turn; the pump (depth 0) comes once
        assertEquals(1, store.count(MachineEntity2.class).where(MachineEntity2.serverIdAttr.eq("mc-pump-1")).get().value().intValue());
    }

    @Test
    public void pushSendsPendingRowsAndMarksThemSynced() throws Exception {
        MachineDataSource machines = new MachineDataSource(store, new SpotRepositoryImpl(store));
        PushSyncController push = machinePush(machines);

        // The push posts the pending machine to the server, then writes the returned id back to
        // the local row.
        push.push(SyncReason.MANUAL).blockingGet();

        // The newest document in the server's workspaces collection is the one just pushed; its
        // _id must become the local row's server id.
        JsonObject sent = server.collection("workspaces").get(server.collection("workspaces").size() - 1).getAsJsonObject();
        assertEquals("Crusher", sent.get("name").getAsString());
        MachineEntity synced = machines.queryFalse().blockingFirst();
        assertEquals(sent.get("_id").getAsString(), synced.getServerId());
        // A pending count of zero after the push shows the row was marked synced, not just sent.
        assertEquals(Integer.valueOf(0), machines.countTrue().blockingGet());
    }

    @Test
    public void aPushedMachineFillsTheMachineSliceOfThePushBar() throws Exception {
        SpotRepositoryImpl spots = new SpotRepositoryImpl(store);
        MachineDataSource machines = new MachineDataSource(store, spots);
        PushSyncController push = machinePush(machines);
        // The runner has no pulls, so the tracker sees only push work.
        SyncRunner runner = new SyncRunner(new ArrayList<>(), new ArrayList<>(), new PageLoader(), history, push, context, notifications);
        Screen screen = new Screen();
        SyncProgressTracker tracker = new SyncProgressTracker(runner, machines, spots,
                LogRepositoryImpl_Factory.newInstance(store), SpectralProvider.newInstance(store), new RoleRepository(store),
                AssetDataSourceFactory.newInstance(store), AnswerDataSourceFactory.newInstance(store),
                OkAnswerDataSourceFactory.newInstance(store), RouteJustificationDataSourceFactory.newInstance(store),
                SpotAnswerDataSourceFactory.newInstance(store), screen);

        tracker.start().blockingAwait();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one row is pending, the machine stored by machinePush.
        assertEquals(1f, tracker.getTotalUnsyncedCount(), 0f);
        // MACHINE is left out of the nothing-to-push list because it has one pending row.
        assertEquals("nothing to push [SPOT, MEASUREMENTS, MEDIAS, ANSWERS]", screen.steps.get(0));
        SliceProgressState machineSlice = screen.slices.get(0);
        assertEquals(SyncDirection.PUSH, machineSlice.getDirection());
        assertEquals(PushType.MACHINE.getIndex(), machineSlice.getIndex());
        // With one of one machines sent, the machine slice ends at full progress.
        assertEquals(100f, machineSlice.getProgress(), 0.01f);
    }

    @Test
    public void theBackgroundPushWithNothingSentSkipsThePullAndBroadcastsSyncComplete() throws Exception {
        // The runner does have a routes pull; the test checks that the background push never
        // reaches it.
        SyncRunner runner = runner(Collections.singletonList(routesPull(RouteRepositoryFactory.createInstance(store))));
        PushController service = new PushController();
        PushControllerInjector.setContext(service, context);
        // The session manager is built with no stored sign-in, so the guard sees the user as
        // signed out.
        PushControllerInjector.setLoginManager(service, new SessionGuard(SessionManagerFactory.create(() -> context, FireBaseRX::new,
                () -> new IamSessionService(context, null), () -> notifications).get())); // signed out
        // This push controller has no sources, so the background push sends nothing.
        PushControllerInjector.setSyncTask(service, new PushSyncController(new ArrayList<>(), new ArrayList<>(), history, context, notifications));
        PushControllerInjector.setSyncRepository(service, runner);
        List<Intent> received = new ArrayList<>();
        // LocalBroadcastManager delivers to this receiver from the main looper, so the receiver
        // records only after the looper is idled below.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("solutions.dynamox.predict.SYNC_COMPLETE"));

        service.startPush().blockingAwait();
        shadowOf(Looper.getMainLooper()).idle();

        // One SYNC_COMPLETE broadcast arrives even though nothing was pushed and no pull ran.
        assertEquals(1, received.size());
        // No logged request touches the routes endpoint, so the pull was skipped and not merely
        // left empty.
        for (String request : server.requests()) {
            assertFalse(request, request.contains("/routes/me"));
        }
    }

    /** The sync screen as the tracker sees it (the fragment in the app). */
    private static final class Screen implements SyncScreen {
        final List<String> steps = new ArrayList<>();
        final List<SliceProgressState> slices = new ArrayList<>();

        @Override public void showProgress(int progress) { }
        @Override public void onSyncStarted(SyncStatus status) { steps.add("push " + status); }
        @Override public void onSyncUpdated(SyncStatus status) { steps.add("pull " + status); }
        @Override public void showItems(ArrayList<PushType> items) { steps.add("nothing to push " + items); }
        @Override public void showError(SliceProgressState slice) { slices.add(slice); }
        @Override public void showEmpty() { steps.add("empty"); }
    }
}
