package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.location.Location;
import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;

import app.answer.Attachment;
import app.answer.Route;
import app.answer.RouteWorkspace.Status;
import app.answer.RouteWorkspace2;
import app.answer.Unit;
import app.assessment.AnswerDataSource;
import app.assessment.AssetDataSource;
import app.assessment.OkAnswerDataSource;
import app.assessment.QuestionDataSource;
import app.assessment.RouteJustificationDataSource;
import app.assessment.RouteRepositoryImpl;
import app.assessment.RouteWorkspaceRepositoryImpl;
import app.assessment.SpotAnswerDataSource;
import app.di.ControllerListModule;
import app.di.SpotStreamsFactory;
import app.media.loader.AudioProviderFactory;
import app.media.loader.ImageProviderFactory;
import app.media.loader.ItemProviderFactory;
import app.media.loader.PagedLoaderFactory;
import app.media.loader.SourceProviderFactory;
import app.media.loader.VideoProviderFactory;
import app.route.AnswerUploadTaskFactory;
import app.route.AudioUploadTaskFactory;
import app.route.ImageUploadTaskFactory;
import app.route.OkAnswerUploadTaskFactory;
import app.route.RouteJustificationUploadTaskFactory;
import app.route.SpotAnswerUploadTaskFactory;
import solutions.dynamox.predict.sync.SyncReason;
import app.sync.AbstractRestSynchronizer;
import app.sync2.SyncStoreImpl;
import io.requery.reactivex.ReactiveEntityStore;
import network.ServerSetting;
import solutions.dynamox.predict.sensitive.EntityType;
import solutions.dynamox.predict.sensitive.common.AdherenceUpdater;
import solutions.dynamox.predict.sensitive.presenter.AssignmentPresenter;
import solutions.dynamox.predict.sensitive.presenter.SensitivePresenter;
import solutions.dynamox.predict.sensitive.presenter.SubmissionPresenter;
import solutions.dynamox.predict.sensitive.presenter.TaskRepositoryPresenter;
import solutions.dynamox.predict.spot.SpotEntity;
import solutions.dynamox.predict.spot.SpotRepositoryImpl;
import solutions.dynamox.predict.support.rest.controller.PushSyncController;
import solutions.dynamox.predict.util.NotificationHelperFactory;
import standin.ServerStandIn;
import standin.StandInClients;

/**
 * A route walked offline goes up in one push, through the uploaders the app's component builds
 * (SpotStreamsFactory): a spot justified as unavailable from the route screen, a finished checklist's answer
 * with its photo, a checklist marked OK without answers and a collected spot
 * each reach the server stand-in, and every row is marked synced.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class RouteUploadTest {

    /**
     * Started inside the test and closed in stop().
     */
    private ServerStandIn server;

    @After
    public void stop() {
        server.close();
        System.clearProperty(ServerSetting.PROPERTY);
    }

    @Test
    public void justificationsAnswersOkRowsAndSpotAnswersArePushedAndMarkedSynced() throws Exception {
        server = ServerStandIn.start(ServerStandIn.DEFAULT_SEED);
        System.setProperty(ServerSetting.PROPERTY, server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        ReactiveEntityStore<Object> store = Databases.store(Databases.appDatabase(app));
        RouteWorkspaceRepositoryImpl workspaces = new RouteWorkspaceRepositoryImpl(store);
        RouteRepositoryImpl routes = new RouteRepositoryImpl(store);
        RouteJustificationDataSource justifications = new RouteJustificationDataSource(store);
        AnswerDataSource answers = new AnswerDataSource(store);
        OkAnswerDataSource okAnswers = new OkAnswerDataSource(store);
        SpotAnswerDataSource spotAnswers = new SpotAnswerDataSource(store);
        AssetDataSource assets = new AssetDataSource(store);

        Route route = new Route();
        route.setName("r1");
        route.setDayOffset(0);
        routes.upsert(route).blockingGet();
        // Spots s1, s2 and s3 sit under grouper g1, and checklists c1 and c2 are roots. s2 is
        // never touched, so nothing is sent for it, which the counts of exactly one per collection
        // confirm.
        workspace(store, "g1", null, EntityType.spots);
        RouteWorkspace2 unavailable = workspace(store, "s1", "g1", EntityType.spot);
        workspace(store, "s2", "g1", EntityType.spot);
        RouteWorkspace2 answered = workspace(store, "c1", null, EntityType.checklist);
        RouteWorkspace2 checklist = workspace(store, "c2", null, EntityType.checklist);
        RouteWorkspace2 collected = workspace(store, "s3", "g1", EntityType.spot);

        // These coordinates are checked later in the justification payload sent to the server.
        Location location = new Location("gps");
        location.setLatitude(-27.5);
        location.setLongitude(-48.5);
        // No reason is passed here, yet the server receives "lackOfAccess", so justifyWorkspace
        // chooses the reason itself.
        new SensitivePresenter(workspaces, routes, justifications, answers, spotAnswers,
                new SpotRepositoryImpl(store), okAnswers).justifyWorkspace(unavailable, new Date(0), location);
        TaskRepositoryPresenter questions = new TaskRepositoryPresenter(answers, new QuestionDataSource(store), null, assets);
        Unit answer = questions.newTask();
        answer.setAlternativeId("alt-1");
        answer.setQuestionId("q-1");
        answer.setQuizId("quiz-1");
        // The answer is tied to c1 through three values: its description (checklist id,
        // "checklist-c1"), its note (route r1) and its server id.
        answer.setCheckListId(answered.getDescription());
        answer.setRouteServerId(answered.getNote());
        answer.setRouteWorkspaceId(answered.getServerId());
        answer.setStartedAt(new Date());
        // Reassigned to the saved instance, so the attachment below links to the stored row.
        answer = questions.saveTask(answer).blockingGet();
        // a photo on the answer, as the question page adds and saves it
        File photo = new File(app.getCacheDir(), "front.jpg");
        // A few bytes on disk, enough for the image uploader to have a file to send.
        Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        Attachment attachment = new SubmissionPresenter(assets).createMessage(Attachment.AttachmentType.IMAGE,
                "front", Uri.fromFile(photo), photo.getAbsolutePath());
        attachment.setUnit(answer);
        // The answer the server receives lists this image's server _id, so the image is uploaded
        // before the answer that refers to it.
        questions.saveResponse(attachment).blockingGet();
        AssignmentPresenter assignment = new AssignmentPresenter(new QuestionDataSource(store), workspaces, routes,
                justifications, answers, okAnswers);
        // the checklist's finish, as ChecklistFragment.onFinish chains it
        assignment.loadStates(answered.getId(), Status.DONE)
                .flatMap(done -> assignment.fetchTasks(answered.getDescription(), answered.getNote()).toList())
                .flatMap(list -> {
                    list.forEach(it -> { it.setUpdated(new Date()); it.setFinished(false); });
                    return assignment.saveStatus(list);
                }).blockingGet();
        // Produces the single ok-answer row for c2, which needs no answers of its own.
        assignment.createResponse(checklist, location).blockingGet();
        SpotEntity spot = new SpotEntity();
        spot.setName5("spot-3");
        // Completing s3 with a spot named "spot-3" produces the one spot-answer row.
        AdherenceUpdater.completeSpot(collected.getId(), spot, new Date(), null, workspaces, routes, spotAnswers);

        ControllerListModule module = new ControllerListModule();
        // Each provider pairs a signed-in upload client with the data source it drains.
        // Justifications and answers are paired with their own sources, both image and audio use
        // the asset source, spot answers use spotAnswers and ok-answers use okAnswers.
        SpotStreamsFactory uploads = SpotStreamsFactory.create(module,
                ItemProviderFactory.create(() -> up(RouteJustificationUploadTaskFactory.newInstance()), () -> justifications),
                ImageProviderFactory.create(() -> up(ImageUploadTaskFactory.newInstance()), () -> assets),
                AudioProviderFactory.create(() -> up(AudioUploadTaskFactory.newInstance()), () -> assets),
                PagedLoaderFactory.create(() -> up(AnswerUploadTaskFactory.newInstance()), () -> answers),
                VideoProviderFactory.create(() -> up(SpotAnswerUploadTaskFactory.newInstance()), () -> spotAnswers),
                SourceProviderFactory.create(() -> up(OkAnswerUploadTaskFactory.newInstance()), () -> okAnswers));
        // The sync store shares the same database, so the push sees every row written above.
        PushSyncController push = new PushSyncController(new ArrayList<>(), uploads.get(), new SyncStoreImpl(store), app,
                NotificationHelperFactory.newInstance(app));
        // Blocks until the push reports its result.
        push.push(SyncReason.MANUAL).blockingGet();
        // the running flag is app-wide: it clears just after the result is handed on
        for (int i = 0; i < 100 && push.isPushRunning(); i++) {
            Thread.sleep(10);
        }

        assertEquals(Status.DONE, workspaces.findByServerId("c1").blockingGet().getStatus());
        JsonArray justified = server.collection("justifications");
        // The array itself is the failure message, so a wrong count shows what the server got.
        assertEquals(justified.toString(), 1, justified.size());
        JsonObject first = justified.get(0).getAsJsonObject();
        assertEquals("lackOfAccess", first.get("reason").getAsString());
        assertTrue(first.toString(), first.toString().contains("-27.5"));
        assertEquals(1, server.collection("images").size());
        String imageId = server.collection("images").get(0).getAsJsonObject().get("_id").getAsString();
        assertEquals(1, server.collection("answers").size());
        JsonObject sent = server.collection("answers").get(0).getAsJsonObject();
        assertEquals("alt-1", sent.get("alternativeId").getAsString());
        assertTrue(sent.toString(), sent.get("images").toString().contains(imageId));
        assertEquals(1, server.collection("ok-answers").size());
        assertEquals(1, server.collection("spot-answers").size());
        // Checked after the server assertions, so a failure here means the data arrived at the
        // server but the row still counts in countTrue.
        assertEquals(0, assets.countTrue().blockingGet().intValue());
        assertEquals(0, justifications.countTrue().blockingGet().intValue());
        assertEquals(0, answers.countTrue().blockingGet().intValue());
        assertEquals(0, okAnswers.countTrue().blockingGet().intValue());
        assertEquals(0, spotAnswers.countTrue().blockingGet().intValue());
    }

    private <C extends AbstractRestSynchronizer<?, ?>> C up(C client) {
        try {
            return StandInClients.signedIn(server, client);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Returns the inserted entity, so callers get the id the store assigns (used by loadStates and
     * completeSpot). The checklist id is derived from serverId, for example "checklist-c1".
     */
    private static RouteWorkspace2 workspace(ReactiveEntityStore<Object> store, String serverId, String parent, EntityType type) {
        RouteWorkspace2 workspace = new RouteWorkspace2();
        workspace.setName(serverId);
        workspace.setNote("r1");
        workspace.setDescription("checklist-" + serverId);
        workspace.setLabel(parent);
        workspace.setType(type);
        workspace.setStatus(Status.OPEN);
        workspace.setSequence(0);
        return store.insert(workspace).blockingGet();
    }
}
