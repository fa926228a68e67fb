/*
 * Drives the route screen, its workspace levels, checklist pages and justify sheet end to end
 * under Robolectric, against a real app database. DetailsApp serves as the application: its
 * injector wires each screen and fragment with presenters and repositories built over one static
 * store. Each test fills that store through the helper methods before opening anything. The tests
 * then build activities from routeIntent, tap rows through row and click, and poll with awaitRows
 * and awaitPage, idling the main looper between 20 ms sleeps, since results arrive asynchronously.
 * Assertions read back both the views and the stored entities.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import adapters.FragmentListPagerAdapter;
import app.answer.Alternative;
import app.answer.AlternativeEntity;
import app.answer.Answer;
import app.answer.FindingSource;
import app.answer.Question;
import app.answer.QuestionType;
import app.answer.Route;
import app.assessment.AlternativeRepositoryImpl;
import app.assessment.AssetDataSource;
import app.assessment.QuestionDataSource;
import app.binding2.ChecklistQuestionBinding;
import app.binding2.FragmentChecklistBinding;
import app.binding2.PredictFragmentBinding;
import app.injection.FragmentInjection;
import app.machine.MachineEntity2;
import solutions.dynamox.predict.spot.ComponentType;
import solutions.dynamox.predict.spot.SpotEntity;
import app.media.ActionsBottomSheet;
import app.media.MediaViewerSheet;
import app.media2.MediaAttachmentAdapter;
import app.binding2.RollChecklistBinding;
import app.media.CriticismBottomSheet;
import app.quiz.ChecklistFragment;
import app.quiz.DetailBinder;
import app.quiz.RollChecklistFragment;
import solutions.dynamox.predict.sensitive.RollMode;
import solutions.dynamox.predict.sensitive.RollPosition;
import solutions.dynamox.predict.sensitive.RollerPart;
import app.quiz.SensitiveInjector;
import app.quiz.SensitiveViewBinder;
import solutions.dynamox.predict.sensitive.ChecklistQuestionFragment;
import solutions.dynamox.predict.sensitive.presenter.AssignmentPresenter;
import solutions.dynamox.predict.sensitive.presenter.SubmissionPresenter;
import solutions.dynamox.predict.sensitive.presenter.TaskRepositoryPresenter;
import app.answer.RouteJustification;
import app.answer.RouteWorkspace;
import app.asset.JustifyFragment;
import app.asset.JustifyFragmentInjector;
import app.answer.RouteWorkspace.Status;
import app.answer.RouteWorkspace2;
import app.assessment.AnswerDataSource;
import app.assessment.OkAnswerDataSource;
import app.assessment.RouteJustificationDataSource;
import app.assessment.RouteRepositoryImpl;
import app.assessment.RouteWorkspaceRepositoryImpl;
import app.assessment.SpotAnswerDataSource;
import app.injection.ActivityInjection;
import app.quiz.RouteBinder;
import app.quiz.RouteDetailsBinder;
import app.quiz.RouteWorkspaceFragment;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.HasAndroidInjector;
import io.requery.reactivex.ReactiveEntityStore;
import moe.feng.common.view.breadcrumbs.BreadcrumbsView;
import moe.feng.common.view.breadcrumbs.model.BreadcrumbItem;
import solutions.dynamox.predict.AppHost;
import solutions.dynamox.predict.R;
import solutions.dynamox.predict.log.LogRepositoryImpl;
import solutions.dynamox.predict.sensitive.EntityType;
import solutions.dynamox.predict.sensitive.RouteDetailsActivity;
import solutions.dynamox.predict.sensitive.common.StopReason;
import solutions.dynamox.predict.sensitive.common.ViewMode;
import solutions.dynamox.predict.sensitive.presenter.IxriNoPresenter;
import solutions.dynamox.predict.sensitive.presenter.LocationProviderFactory;
import solutions.dynamox.predict.sensitive.presenter.SensitivePresenter;
import solutions.dynamox.predict.spectral.SpectralRepositoryImpl;
import solutions.dynamox.predict.spot.SpotRepositoryImpl;
import solutions.dynamox.predict.spot.SpotStatusCalculator;
import solutions.dynamox.predict.ble.ScanServiceFactory;

/**
 * A route opens on its root workspaces, and the status filter keeps the DONE ones; justifying a
 * grouper covers its open children.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = RouteDetailsTest.DetailsApp.class)
public class RouteDetailsTest {

    /** Injects the route screen and its levels as the app's component would (RouteDetailsBinder, RouteBinder). */
    public static class DetailsApp extends Application implements HasAndroidInjector {
        /**
         * Shared by every factory below. routeStore or the justify test assigns it before any
         * screen is built, so an injection that runs earlier would receive null.
         */
        static ReactiveEntityStore<Object> store;

        /**
         * Each call builds a new SensitivePresenter with fresh repositories, all over the same
         * store, so presenters share no repository instances, only the database.
         */
        static SensitivePresenter presenter() {
            return new SensitivePresenter(new RouteWorkspaceRepositoryImpl(store), new RouteRepositoryImpl(store),
                    new RouteJustificationDataSource(store), new AnswerDataSource(store), new SpotAnswerDataSource(store),
                    new SpotRepositoryImpl(store), new OkAnswerDataSource(store));
        }

        /**
         * A new AssignmentPresenter per call, given the question, workspace, route, justification
         * and answer sources on the shared store.
         */
        static AssignmentPresenter assignments() {
            return new AssignmentPresenter(new QuestionDataSource(store), new RouteWorkspaceRepositoryImpl(store),
                    new RouteRepositoryImpl(store), new RouteJustificationDataSource(store), new AnswerDataSource(store), new OkAnswerDataSource(store));
        }

        /**
         * A new TaskRepositoryPresenter per call, built from answers, questions, alternatives and
         * assets on the shared store.
         */
        static TaskRepositoryPresenter tasks() {
            return new TaskRepositoryPresenter(new AnswerDataSource(store), new QuestionDataSource(store),
                    new AlternativeRepositoryImpl(store), new AssetDataSource(store));
        }

        @Override
        public AndroidInjector<Object> androidInjector() {
            // The map is built fresh on each call. The activity and checklist factories capture
            // this same map, so the injectors they give their children resolve child fragments
            // through these entries too.
            Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new HashMap<>();
            // Each entry is a Provider that returns a factory, which in turn returns the injector
            // lambda that receives the instance to fill.
            map.put(RouteDetailsActivity.class, () -> (AndroidInjector.Factory<RouteDetailsActivity>) a -> activity -> {
                ActivityInjection.injectAndroidInjector(activity, DispatchingAndroidInjector_Factory.newInstance(map, new HashMap<>()));
                RouteDetailsBinder.bindPresenter(activity, LocationProviderFactory.newInstance());
                RouteDetailsBinder.bindViewPresenter(activity, presenter());
                // The ScanServiceFactory gets the application and suppliers of repositories on the
                // shared store, and get() is called at injection time.
                RouteDetailsBinder.bindRoutePresenter(activity, new IxriNoPresenter(
                        new ScanServiceFactory(() -> this, () -> new SpotRepositoryImpl(store), () -> new LogRepositoryImpl(store),
                                () -> new SpectralRepositoryImpl(store)).get(),
                        new RouteWorkspaceRepositoryImpl(store), new RouteRepositoryImpl(store), new SpotRepositoryImpl(store),
                        new SpotAnswerDataSource(store), activity));
            });
            // Each level fragment gets its own new presenter and a fresh SpotStatusCalculator, not
            // the activity's objects.
            map.put(RouteWorkspaceFragment.class, () -> (AndroidInjector.Factory<RouteWorkspaceFragment>) f -> fragment -> {
                RouteBinder.bindOverlay(fragment, LocationProviderFactory.newInstance());
                RouteBinder.bindPresenter(fragment, presenter());
                RouteBinder.bindSpot(fragment, new SpotStatusCalculator());
            });
            map.put(ChecklistFragment.class, () -> (AndroidInjector.Factory<ChecklistFragment>) f -> fragment -> {
                FragmentInjection.injectAndroidInjector(fragment, DispatchingAndroidInjector_Factory.newInstance(map, new HashMap<>()));
                SensitiveInjector.bindPresenter(fragment, assignments());
                SensitiveInjector.bindSecondaryPresenter(fragment, LocationProviderFactory.newInstance());
            });
            // Each checklist page gets its own SubmissionPresenter and task presenter over the
            // same store.
            map.put(ChecklistQuestionFragment.class, () -> (AndroidInjector.Factory<ChecklistQuestionFragment>) f -> page -> {
                SensitiveViewBinder.bindPresenter(page, new SubmissionPresenter(new AssetDataSource(store)));
                SensitiveViewBinder.bindListPresenter(page, tasks());
                SensitiveViewBinder.bindSecondaryPresenter(page, LocationProviderFactory.newInstance());
            });
            // The roll checklist gets a submission, assignment and task presenter, plus the
            // location provider.
            map.put(RollChecklistFragment.class, () -> (AndroidInjector.Factory<RollChecklistFragment>) f -> roll -> {
                DetailBinder.bindPresenter(roll, new SubmissionPresenter(new AssetDataSource(store)));
                DetailBinder.bindMainPresenter(roll, assignments());
                DetailBinder.bindListPresenter(roll, tasks());
                DetailBinder.bindSecondaryPresenter(roll, LocationProviderFactory.newInstance());
            });
            // The justify sheet receives three repositories on the shared store: justifications,
            // routes and workspaces.
            map.put(JustifyFragment.class, () -> (AndroidInjector.Factory<JustifyFragment>) f -> sheet -> {
                JustifyFragmentInjector.setPublisher(sheet, new RouteJustificationDataSource(store));
                JustifyFragmentInjector.setStore(sheet, new RouteRepositoryImpl(store));
                JustifyFragmentInjector.setRepository(sheet, new RouteWorkspaceRepositoryImpl(store));
            });
            // The second map argument is empty, and classes not listed above have no entry here.
            return DispatchingAndroidInjector_Factory.newInstance(map, new HashMap<>());
        }
    }

    @Test
    public void aRouteOpensOnItsWorkspacesAndTheStatusFilterKeepsTheDoneOnes() throws Exception {
        // Two groups (g1 DONE, g2 OPEN) plus two root elements make four rows; filtering by DONE
        // should leave only g1.
        ReactiveEntityStore<Object> store = routeStore();
        workspace(store, "g1", Status.DONE);
        workspace(store, "g2", Status.OPEN);
        // elements at the route's root (no parent): a checklist and a spot
        element(store, "c0", null, EntityType.checklist, Status.OPEN);
        element(store, "s0", null, EntityType.spot, Status.OPEN);

        // setup takes the activity through create, start and resume, so the first level is added
        // and begins loading.
        RouteDetailsActivity screen = Robolectric.buildActivity(RouteDetailsActivity.class, routeIntent()).setup().get();
        RecyclerView list = screen.findViewById(R.id.route_workspace_recycler_view);
        assertEquals(4, awaitRows(list, 4));

        RouteWorkspaceFragment level = null;
        // Keeps the last RouteWorkspaceFragment the manager holds.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RouteWorkspaceFragment) {
                level = (RouteWorkspaceFragment) fragment;
            }
        }
        // Opens the filter sheet through the level's own menu handler. Idling the looper lets the
        // sheet appear before a row is chosen.
        level.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_filter));
        shadowOf(Looper.getMainLooper()).idle();
        // the filter sheet's second row is DONE (StatusFilter order)
        level.onActionClicked(SensitivePresenter.StatusFilter.DONE.ordinal(), 1);
        // Only g1 is DONE, so the list goes from 4 rows to 1.
        assertEquals(1, awaitRows(list, 1));
    }

    @Test
    public void justifyingAGrouperJustifiesItsOpenChildrenOnly() throws Exception {
        // This test stores its own route r1, without routeStore's status step, and hands the
        // grouper to the sheet directly.
        AppHost.startProviders();
        ReactiveEntityStore<Object> store = DetailsApp.store = Databases.store(Databases.appDatabase(RuntimeEnvironment.getApplication()));
        RouteRepositoryImpl routes = new RouteRepositoryImpl(store);
        Route route = new Route();
        route.setName("r1");
        route.setDueDate(new Date());
        routes.upsert(route).blockingGet();
        // g1 is the grouper, s1 (open) and s2 (done) are its children by label, and s0 sits at the
        // root.
        RouteWorkspace2 grouper = workspace(store, "g1", Status.OPEN);
        element(store, "s1", "g1", EntityType.spot, Status.OPEN);
        element(store, "s2", "g1", EntityType.spot, Status.DONE);
        RouteWorkspace rootSpot = element(store, "s0", null, EntityType.spot, Status.OPEN);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The sheet is shown on a bare AppCompatActivity, outside the route screen.
        JustifyFragment sheet = new JustifyFragment((RouteWorkspace) grouper, host);
        sheet.show(host.getSupportFragmentManager(), "justify");
        // Runs the show transaction so the sheet and its reasons list exist before the search
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        // the reasons are listed without storage or camera permission; the lack-of-access row is tapped
        ActionsBottomSheet reasons = null;
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            // Keeps the last ActionsBottomSheet the manager holds, or null if none was added.
            reasons = fragment instanceof ActionsBottomSheet ? (ActionsBottomSheet) fragment : reasons;
        }
        RecyclerView reasonRows = reasons.requireView().findViewById(R.id.recycler_actions);
        // There is one row per StopReason. The tap below uses the enum's ordinal as the row index,
        // so the list must follow enum order.
        assertEquals(StopReason.values().length, reasonRows.getAdapter().getItemCount());
        click(row(reasonRows, StopReason.lackOfAccess.ordinal()));

        RouteWorkspaceRepositoryImpl workspaces = new RouteWorkspaceRepositoryImpl(store);
        // Only the open child changes: s1 becomes JUSTIFIED while s2 stays DONE.
        assertEquals(Status.JUSTIFIED, workspaces.findByServerId("s1").blockingGet().getStatus());
        assertEquals(Status.DONE, workspaces.findByServerId("s2").blockingGet().getStatus());
        List<RouteJustification> rows = store.select(RouteJustification.class).get().toList();
        // the grouper's own row stays local (marked synced); the open spot's goes up
        assertEquals(2, rows.size());
        // Counts the rows not marked deleted: two rows with one of them deleted gives 1.
        int toPush = 0;
        for (RouteJustification row : rows) {
            toPush += row.isDeleted() ? 0 : 1;
            assertEquals(StopReason.lackOfAccess, row.getUnit());
        }
        assertEquals(1, toPush);

        // a spot at the route's root, justified from its row (the spot record is missing)
        DetailsApp.presenter().justifyWorkspace(rootSpot, new Date(), null);
        // The presenter here is built outside any screen, and its change is read back through a
        // new repository on the same store.
        assertEquals(Status.JUSTIFIED, workspaces.findByServerId("s0").blockingGet().getStatus());
    }

    @Test
    public void aChecklistIsAnsweredQuestionByQuestionToFinishAndThenOnlyLookedAt() throws Exception {
        ReactiveEntityStore<Object> store = checklistStore(Status.OPEN);
        RouteDetailsActivity screen = openRoute();
        // Answers all three pages from the first and finishes, which leaves c1 DONE.
        answerToFinish(store, openChecklist(screen), 1);

        // opened again once done, it is only looked at: going back leaves it DONE
        ChecklistFragment done = openChecklist(screen);
        // A second open of a DONE checklist uses Visualize mode.
        assertEquals(ViewMode.Visualize, done.getEditionMode());
        // Going back from the visualized checklist is followed by re-reading c1 from the store to
        // check its status.
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Status.DONE, new RouteWorkspaceRepositoryImpl(store).findByServerId("c1").blockingGet().getStatus());
    }

    @Test
    public void aStartedChecklistResumesWithTheAnswersGiven() throws Exception {
        ReactiveEntityStore<Object> store = checklistStore(Status.STARTED);
        // Answers q1-a and q2-a, tied to c1 through checklist-c1, the value checklistStore sets as
        // its description, and to route r1.
        for (int i = 1; i <= 2; i++) {
            Answer given = new Answer();
            given.setAlternativeId("q" + i + "-a");
            given.setQuestionId("q" + i);
            given.setCheckListId("checklist-c1");
            given.setRouteServerId("r1");
            store.insert(given).blockingGet();
        }

        ChecklistFragment quiz = openChecklist(openRoute());
        // the first page shows its answer; the checklist goes on from the last (not the one before)
        awaitPage(quiz, 3);
        FragmentChecklistBinding binding = DataBindingUtil.getBinding(quiz.requireView());
        assertEquals("[q1-a]", ((FragmentListPagerAdapter) binding.viewpagerChecklist.getAdapter()).getFragments().get(0)
                .getSelectedAlternatives().keySet().toString());

        // a photo taken on the last page shows under its name and opens its preview
        ChecklistQuestionFragment third = awaitPage(quiz, 3);
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pump.jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        // FileProvider keeps the roots of the first test that used it (another data directory)
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // onFileReady adds the photo as the third page's first attachment.
        third.onFileReady(photo);
        ChecklistQuestionBinding page = DataBindingUtil.getBinding(third.requireView());
        MediaAttachmentAdapter.MediaAttachmentItem shown = (MediaAttachmentAdapter.MediaAttachmentItem)
                ((MediaAttachmentAdapter) page.attachmentsRecycler.getAdapter()).getItems().get(0);
        // The title is the file name without its extension: pump.jpg shows as pump.
        assertEquals("pump", shown.getAssetViewModel().getTitleData().get());
        // the row's preview, as its image binds it
        row(page.attachmentsRecycler, 0);
        // The preview listener is called directly, with a null view rather than a tapped View.
        shown.getAssetViewModel().getPreviewClickListener().onClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        boolean previewed = false;
        // The preview counts as opened once a MediaViewerSheet is among the page's child
        // fragments.
        for (Fragment fragment : third.getChildFragmentManager().getFragments()) {
            previewed |= fragment instanceof MediaViewerSheet;
        }
        assertTrue(previewed);
        // Finishing from page 3 still expects three answers in all: the two stored above plus
        // q3's.
        answerToFinish(store, quiz, 3);
    }

    @Test
    public void anAudioNoteIsRenamedFromItsRowsEditImage() throws Exception {
        checklistStore(Status.OPEN);
        ChecklistQuestionFragment page = awaitPage(openChecklist(openRoute()), 1);
        File note = new File(RuntimeEnvironment.getApplication().getFilesDir(), "AUDIO1.3gp");
        Files.write(note.toPath(), new byte[] {1, 2, 3});
        // The recording's file path is passed as a Uri, and it becomes the page's first
        // attachment.
        page.onRecordingSaved(android.net.Uri.parse(note.getAbsolutePath()));
        RecyclerView list = ((ChecklistQuestionBinding) DataBindingUtil.getBinding(page.requireView())).attachmentsRecycler;
        // Taps the row's edit image. ShadowDialog then returns the most recent dialog shown, the
        // rename dialog.
        row(list, 0).findViewById(R.id.img_edit_asset).performClick();
        android.app.Dialog rename = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) rename.findViewById(R.id.attach_name)).setText("Pump noise");
        rename.findViewById(R.id.save_name).performClick();
        // The saved name replaces the title held by the adapter's item.
        assertEquals("Pump noise", ((MediaAttachmentAdapter.MediaAttachmentItem) ((MediaAttachmentAdapter) list.getAdapter()).getItems().get(0))
                .getAssetViewModel().getTitleData().get());
    }

    @Test
    public void massCollectionOpensOnAMachinesSpots() throws Exception {
        ReactiveEntityStore<Object> store = routeStore();
        element(store, "m1", null, EntityType.machine, Status.OPEN);
        // The spot element s1 sits under the machine element m1. Its title and the stored spot
        // entity's name5 are both spot-1.
        RouteWorkspace2 spotElement = (RouteWorkspace2) element(store, "s1", "m1", EntityType.spot, Status.OPEN);
        spotElement.setTitle("spot-1");
        store.update(spotElement).blockingGet();
        MachineEntity2 machine = new MachineEntity2();
        // The machine is stored first, so the spot can refer to it through setCategory.
        store.insert(machine).blockingGet();
        SpotEntity spot = new SpotEntity();
        spot.setName5("spot-1");
        spot.setDescription("Dy0001");
        spot.setCategory(machine);
        spot.setActiveThreshold(ComponentType.AXIAL);
        new SpotRepositoryImpl(store).upsert(spot).blockingGet();

        RouteDetailsActivity screen = openRoute();
        RecyclerView list = screen.findViewById(R.id.route_workspace_recycler_view);
        // Only m1 sits at the root, so the list has one row.
        assertEquals(1, awaitRows(list, 1));
        // Moves the clock two seconds forward, beyond the row's guard against repeated taps, so
        // this tap is handled.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        click(row(list, 0));
        // The machine's level now holds fragment_container in place of the root level.
        RouteWorkspaceFragment machineLevel = (RouteWorkspaceFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // the "more" sheet's collect-all row
        machineLevel.onActionClicked(R.drawable.ic_mass_collect_blue, 2);
        View sheet = screen.findViewById(R.id.bottomSheetIxriNoContainer);
        // Polls up to 100 rounds, about two seconds of sleeps, until the collector sheet becomes
        // visible.
        for (int i = 0; i < 100 && sheet.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, sheet.getVisibility());
        PredictFragmentBinding collector = DataBindingUtil.getBinding(sheet);
        // The collector lists one row: the machine's single spot.
        assertEquals(1, collector.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aSearchHitOpensTheRouteScreenWithItsCrumbsFromTheRoute() throws Exception {
        ReactiveEntityStore<Object> store = routeStore();
        workspace(store, "g1", Status.OPEN);
        element(store, "c1", "g1", EntityType.checklist, Status.OPEN);

        // as the route search hands a checklist over
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouteDetailsActivity.class)
                .putExtra("reverse_navigation", true).putExtra("reverse_route_workspace_id", "c1");
        // This intent holds only the reverse-navigation flag and c1's id, without routeIntent's
        // title and route extras.
        RouteDetailsActivity screen = Robolectric.buildActivity(RouteDetailsActivity.class, intent).setup().get();
        List<String> crumbs = new ArrayList<>();
        for (BreadcrumbItem crumb : ((BreadcrumbsView) screen.findViewById(R.id.breadcrumb_route_details)).getItems()) {
            crumbs.add(crumb.getSelectedItem());
        }
        // The crumbs are the route's note, then the name9 values of g1 and c1, from the route down
        // to the element.
        assertEquals(Arrays.asList("Route r1", "Group g1", "Element c1"), crumbs);
    }

    @Test
    public void aRollChecklistOffersItsRollsAndTakesAFaultyPosition() throws Exception {
        ReactiveEntityStore<Object> store = routeStore();
        // k1 is a root checklist set to RollMode.ROLLS. The idler question below uses quiz-k1, the
        // quizId that element gives k1.
        RouteWorkspace2 rolls = (RouteWorkspace2) element(store, "k1", null, EntityType.checklist, Status.OPEN);
        rolls.setAssignee(RollMode.ROLLS);
        rolls.setOrder(5);
        rolls.setSequence(40);
        rolls.setDescription("checklist-k1");
        store.update(rolls).blockingGet();
        question(store, "quiz-k1", "idler", 1);

        // open returns whatever replaced the level, and the cast fails if that is not a
        // RollChecklistFragment.
        RollChecklistFragment roll = (RollChecklistFragment) open(openRoute());
        RollChecklistBinding view = DataBindingUtil.getBinding(roll.requireView());
        assertEquals(5, view.recyclerFirst.getAdapter().getItemCount());
        // the first part is chosen; its position a is tapped and given the first criticality
        click(row(view.recyclerThird, 0));
        CriticismBottomSheet sheet = null;
        for (Fragment fragment : roll.getChildFragmentManager().getFragments()) {
            sheet = fragment instanceof CriticismBottomSheet ? (CriticismBottomSheet) fragment : sheet;
        }
        // Tapping the first criticality records the answer, after which the fourth list shows one
        // row.
        click(row(sheet.requireView().findViewById(R.id.recycler_criticism), 0));
        assertEquals(1, view.recyclerFourth.getAdapter().getItemCount());
        // The stored answer is alternative a of question idler, whose server id is idler-a.
        assertEquals("idler-a", store.select(Answer.class).get().first().getAlternativeId());
    }

    @Test
    public void aPulledAlternativeWithoutAMeasurementOpensItsCriticalitySheet() throws Exception {
        ReactiveEntityStore<Object> store = routeStore();
        RouteWorkspace checklist = element(store, "c1", null, EntityType.checklist, Status.OPEN);
        checklist.setDescription("checklist-c1");
        store.update(checklist).blockingGet();
        // as the pull stores it: the inspector picks the criticality, the alternative has no units
        app.model.ChecklistItem pulled = new com.google.gson.Gson().fromJson("{\"_id\": \"q1\", \"title\": \"Noise?\", \"quizId\": \"quiz-c1\","
                + " \"type\": \"default\", \"alternatives\": [{\"_id\": \"q1-a\", \"questionId\": \"q1\", \"quizId\": \"quiz-c1\", \"title\": \"Yes\", \"criticalityMode\": \"inspector\"}]}",
                app.model.ChecklistItem.class);
        QuestionDataSource questions = new QuestionDataSource(store);
        // The mapper turns the pulled item into a Question, which is then upserted through the
        // same data source.
        questions.upsert(new app.mapper.QuestionMapper(questions).convert(pulled).blockingGet()).blockingGet();

        ChecklistQuestionFragment page = awaitPage(openChecklist(openRoute()), 1);
        // Choosing the only alternative must add a CriticismBottomSheet to the page's child
        // fragments.
        click(row(((ChecklistQuestionBinding) DataBindingUtil.getBinding(page.requireView())).optionsRecycler, 0));
        boolean sheet = false;
        for (Fragment fragment : page.getChildFragmentManager().getFragments()) {
            sheet |= fragment instanceof CriticismBottomSheet;
        }
        assertTrue(sheet);
    }

    @Test
    public void nextAfterPreviousShowsTheNewPage() throws Exception {
        checklistStore(Status.OPEN);
        ChecklistFragment quiz = openChecklist(openRoute());
        FragmentChecklistBinding buttons = DataBindingUtil.getBinding(quiz.requireView());
        // Selects the first option on page 1 before pressing next.
        click(row(((ChecklistQuestionBinding) DataBindingUtil.getBinding(awaitPage(quiz, 1).requireView())).optionsRecycler, 0));
        buttons.secondButton.performClick();
        awaitPage(quiz, 2);
        // thirdButton goes back. awaitPage(quiz, 1) needs exactly one page, so going back leaves
        // the pager holding only page 1.
        buttons.thirdButton.performClick();
        awaitPage(quiz, 1);
        buttons.secondButton.performClick();
        // Next is pressed again, and the page 2 built now must have a view.
        assertNotNull(awaitPage(quiz, 2).getView());
    }

    @Test
    public void turnedWithAChecklistOpenTheScreenShowsTheRouteAgain() throws Exception {
        checklistStore(Status.OPEN);
        ActivityController<RouteDetailsActivity> controller = Robolectric.buildActivity(RouteDetailsActivity.class, routeIntent()).setup();
        openChecklist(controller.get());
        // rotation: the fragments, built with their route by their factories, are not brought back
        RouteDetailsActivity turned = controller.recreate().get();
        // After recreate, the route list shows its single row again.
        assertEquals(1, awaitRows(turned.findViewById(R.id.route_workspace_recycler_view), 1));
    }

    @Test
    public void anAlternativesSubQuestionsAreShownOneAfterTheOther() throws Exception {
        ReactiveEntityStore<Object> store = checklistStore(Status.OPEN);
        // q1's alternative a opens two sub-questions
        question(store, null, "s1", 1);
        question(store, null, "s2", 2);
        // Only s1 and s2 were stored with a null quizId, so this update sets PARENT_ID to q1-a on
        // those two alone.
        store.update(Question.class).set(Question.PARENT_ID, "q1-a").where(Question.QUIZ_ID.isNull()).get().value();
        ChecklistFragment quiz = openChecklist(openRoute());
        FragmentChecklistBinding buttons = DataBindingUtil.getBinding(quiz.requireView());
        int page = 1;
        // Page 1 is q1 and page 2 is s1. Each gets option a and then next, so s2 arrives as page
        // 3.
        for (String shown : new String[] {"q1", "s1"}) {
            ChecklistQuestionFragment question = awaitPage(quiz, page++);
            assertEquals("Question " + shown, question.getQuestion().getTitle());
            click(row(((ChecklistQuestionBinding) DataBindingUtil.getBinding(question.requireView())).optionsRecycler, 0));
            buttons.secondButton.performClick();
        }
        assertEquals("Question s2", awaitPage(quiz, 3).getQuestion().getTitle());
    }

    /** A route with one checklist (c1, in the given state) of three questions, each with alternatives a and b. */
    private static ReactiveEntityStore<Object> checklistStore(Status status) throws Exception {
        // c1's description checklist-c1 and quizId quiz-c1 are the values its questions and
        // answers refer to.
        ReactiveEntityStore<Object> store = routeStore();
        RouteWorkspace checklist = element(store, "c1", null, EntityType.checklist, status);
        checklist.setDescription("checklist-c1");
        store.update(checklist).blockingGet();
        for (int i = 1; i <= 3; i++) {
            question(store, "quiz-c1", "q" + i, i);
        }
        return store;
    }

    private static RouteDetailsActivity openRoute() {
        // setup takes the activity through create, start and resume, so the route screen is live
        // when returned.
        return Robolectric.buildActivity(RouteDetailsActivity.class, routeIntent()).setup().get();
    }

    /** What the route list sends to open route r1. */
    private static Intent routeIntent() {
        // routeTitleKey carries Route r1, the same text route() stores as the note;
        // route_server_id is the name r1.
        return new Intent(RuntimeEnvironment.getApplication(), RouteDetailsActivity.class)
                .putExtra(RouteDetailsActivity.Companion.routeTitleKey(), "Route r1").putExtra("route_server_id", "r1");
    }

    private static ChecklistFragment openChecklist(RouteDetailsActivity screen) throws InterruptedException {
        return (ChecklistFragment) open(screen);
    }

    /** Taps the route's only row (past the row's double-tap guard) and hands back what it opened. */
    private static Fragment open(RouteDetailsActivity screen) throws InterruptedException {
        // Waits up to 100 rounds for the first level fragment to take fragment_container.
        for (int i = 0; i < 100 && !(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof RouteWorkspaceFragment); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        RecyclerView list = screen.findViewById(R.id.route_workspace_recycler_view);
        assertEquals(1, awaitRows(list, 1));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        click(row(list, 0));
        // Whatever the row opened now holds fragment_container, and callers cast it to the type
        // they expect.
        return screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Answers the pages from the given one by their alternative a (tapped after changing to b), then Finish. */
    private static void answerToFinish(ReactiveEntityStore<Object> store, ChecklistFragment quiz, int from) throws InterruptedException {
        FragmentChecklistBinding buttons = DataBindingUtil.getBinding(quiz.requireView());
        // Walks pages from the given one to 3. Earlier pages must already have answers, since all
        // three are counted at the end.
        for (int page = from; page <= 3; page++) {
            ChecklistQuestionFragment question = awaitPage(quiz, page);
            ChecklistQuestionBinding view = DataBindingUtil.getBinding(question.requireView());
            // Each page must show its note input.
            assertEquals(View.VISIBLE, view.noteInput.getVisibility());
            RecyclerView options = view.optionsRecycler;
            // a choice can be changed: A, then B, then A again
            click(row(options, 0));
            click(row(options, 1));
            click(row(options, 0));
            // Selection ends on a alone, so picking b replaced a instead of adding to it, and
            // choosing a again did not clear it.
            assertEquals("[q" + page + "-a]", question.getSelectedAlternatives().keySet().toString());
            shadowOf(Looper.getMainLooper()).idle();
            boolean last = page == 3;
            // secondButton shows on pages 1 and 2 and firstButton only on page 3. thirdButton, the
            // one that goes back, shows from page 2.
            assertEquals(last ? View.GONE : View.VISIBLE, buttons.secondButton.getVisibility());
            assertEquals(last ? View.VISIBLE : View.GONE, buttons.firstButton.getVisibility());
            assertEquals(page > 1 ? View.VISIBLE : View.GONE, buttons.thirdButton.getVisibility());
            (last ? buttons.firstButton : buttons.secondButton).performClick();
        }
        RouteWorkspaceRepositoryImpl workspaces = new RouteWorkspaceRepositoryImpl(store);
        // The status is polled for up to 100 rounds, since the finished state may be stored after
        // the click returns.
        for (int i = 0; i < 100 && workspaces.findByServerId("c1").blockingGet().getStatus() != Status.DONE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Status.DONE, workspaces.findByServerId("c1").blockingGet().getStatus());
        List<Answer> answers = store.select(Answer.class).get().toList();
        // Three answers, one per question, all with alternative a, including any stored before the
        // call.
        assertEquals(3, answers.size());
        for (Answer answer : answers) {
            assertEquals(answer.getQuestionId() + "-a", answer.getAlternativeId());
        }
    }

    /** The screens' store, holding route r1 as the route list leaves it. */
    private static ReactiveEntityStore<Object> routeStore() throws Exception {
        // startProviders runs first. The store is then built on the application's database and
        // published to DetailsApp before any screen reads it.
        AppHost.startProviders();
        ReactiveEntityStore<Object> store = DetailsApp.store = Databases.store(Databases.appDatabase(RuntimeEnvironment.getApplication()));
        // the route list works the status (and deadline) out before a route is opened
        new RouteRepositoryImpl(store).resolveStatus(route(store, "r1"));
        return store;
    }

    /** A weekly route due now, stored (RouteListTest lists such routes). */
    static Route route(ReactiveEntityStore<Object> store, String serverId) {
        // The name r1 is what elements and workspaces put in their note. The note Route r1 is the
        // text the crumbs and title show.
        Route route = new Route();
        route.setName(serverId);
        route.setNote("Route " + serverId);
        route.setCompleted(true);
        route.setDueDate(new Date());
        route.setInterval(7);
        route.setLabel("days");
        route.setOffsetCount(1);
        route.setDisplayName("days");
        route.setPriority(7);
        route.setCategory("days");
        new RouteRepositoryImpl(store).upsert(route).blockingGet();
        return route;
    }

    private static void question(ReactiveEntityStore<Object> store, String quizId, String serverId, int sort) {
        Question question = new Question();
        // The name is the server id (q1, s1, idler and so on). The identifier "Question " plus
        // that id is what getTitle returns in the sub-question test.
        question.setName(serverId);
        question.setQuizId(quizId);
        question.setIdentifier("Question " + serverId);
        question.setType(QuestionType.DEFAULT);
        question.setOrder(sort);
        // a roll checklist's part, and its alternatives' positions
        question.setSensitivity(RollerPart.LOAD_ROLLERS);
        List<Alternative> options = new ArrayList<>();
        // Alternatives a and b get server ids id-a and id-b, sort 0 and 1, and RollPosition values
        // 0 and 1 as slug, so RollPosition needs at least two values.
        for (String letter : new String[] {"a", "b"}) {
            AlternativeEntity alternative = new AlternativeEntity();
            alternative.setServerId(serverId + "-" + letter);
            alternative.setTitle(letter);
            alternative.setSort(options.size());
            alternative.setCriticalityMode(FindingSource.NO_CRITICALITY);
            alternative.setQuestion(question);
            alternative.setSlug(RollPosition.values()[options.size()]);
            options.add(alternative);
        }
        // The alternatives list is set on the question's requery proxy before the insert stores
        // the question.
        Question.ENTITY_TYPE.getProxyProvider().apply(question).set(Question.ALTERNATIVES, options);
        store.insert(question).blockingGet();
    }

    private static ChecklistQuestionFragment awaitPage(ChecklistFragment quiz, int pages) throws InterruptedException {
        FragmentChecklistBinding binding = DataBindingUtil.getBinding(quiz.requireView());
        // Waits for exactly the given number of pages, with the last page's view created, for at
        // most 100 rounds.
        for (int i = 0; i < 100 && (binding.viewpagerChecklist.getAdapter().getCount() != pages
                || ((FragmentListPagerAdapter) binding.viewpagerChecklist.getAdapter()).getFragments().get(pages - 1).getView() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The last page must then be current: 3 pages means current item 2.
        assertEquals(pages - 1, binding.viewpagerChecklist.getCurrentItem());
        return ((FragmentListPagerAdapter) binding.viewpagerChecklist.getAdapter()).getFragments().get(pages - 1);
    }

    static View row(RecyclerView list, int position) {
        // A detached RecyclerView creates no rows until it is measured and laid out; here it gets
        // an exact 1080 by 1920 area.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // the rows' bindings run at the next frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Returns a child index, not an adapter position, counted among the rows laid out in that
        // area.
        return list.getChildAt(position);
    }

    /** Taps the first view under root that listens for taps, as a finger on the row would. */
    static void click(View row) {
        assertTrue(tap(row));
    }

    private static boolean tap(View root) {
        // A view counts only if it has a listener and is clickable. The search goes depth first,
        // parent before children, so an outer listener wins over inner ones.
        if (root.hasOnClickListeners() && root.isClickable()) {
            root.performClick();
            // Idles after the click so that work posted to the main looper runs before the caller
            // asserts.
            shadowOf(Looper.getMainLooper()).idle();
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tap(((ViewGroup) root).getChildAt(i))) {
                    return true;
                }
            }
        }
        // False when nothing in the subtree takes taps, which makes click fail its assertion.
        return false;
    }

    private static RouteWorkspace element(ReactiveEntityStore<Object> store, String serverId, String parent, EntityType type, Status status) {
        RouteWorkspace2 workspace = new RouteWorkspace2();
        // The parent id goes into the label, and null puts the element at the route's root. The
        // title is "Element " plus the id, and the quizId is "quiz-" plus the id.
        workspace.setName(serverId);
        workspace.setNote("r1");
        workspace.setLabel(parent);
        workspace.setType(type);
        workspace.setStatus(status);
        workspace.setSequence(0);
        workspace.setName9("Element " + serverId);
        workspace.setQuizId("quiz-" + serverId);
        workspace.setCreatedAt(new Date());
        return store.insert(workspace).blockingGet();
    }

    private static RouteWorkspace2 workspace(ReactiveEntityStore<Object> store, String serverId, Status status) {
        // A group has type checklists, description checklist-id and title "Group " plus the id. It
        // has no label, which places it at the root.
        RouteWorkspace2 workspace = new RouteWorkspace2();
        workspace.setName(serverId);
        workspace.setNote("r1");
        workspace.setDescription("checklist-" + serverId);
        workspace.setType(EntityType.checklists);
        workspace.setStatus(status);
        workspace.setSequence(0);
        workspace.setName9("Group " + serverId);
        workspace.setCreatedAt(new Date());
        return store.insert(workspace).blockingGet();
    }

    private static int awaitRows(RecyclerView list, int expected) throws InterruptedException {
        // Polls until the adapter exists and holds the expected number of rows: at most 100
        // rounds, each an idle followed by a 20 ms sleep.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() != expected); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // -1 tells a missing adapter apart from an empty list. Callers compare the result with the
        // expected count, so a timeout reports the actual count.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
