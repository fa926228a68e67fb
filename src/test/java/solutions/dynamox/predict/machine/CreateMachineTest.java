/*
 * Drives the machine wizard from start to finish against the app's real entity store. A workspace
 * is stored first. The repository and query built on that store are handed to the test application
 * through static fields, and only then is the activity built, so injection picks them up. The test
 * fills in the name, answers the workspace and location pickers with results, finishes, and reads
 * the stored machine back. The same machine is then reopened twice, once saved unchanged and once
 * recreated partway through the wizard, to check that its location and rating survive.
 */
package solutions.dynamox.predict.machine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Provider;

import androidx.databinding.DataBindingUtil;

import app.binding2.FragmentInfoBinding;
import app.di.AppStores;
import app.injection.ActivityInjection;
import app.injection.FragmentInjection;
import app.machine.MachineEntity;
import app.machine.MachineQuery;
import app.machine.MachineRepository;
import app.machine2.FieldInjector;
import app.machine2.MachineInfoFragment;
import app.workspace.WorkspaceEntity;
import app.workspace.WorkspaceRepository;
import app.workspace.WorkspaceRepositoryProvider;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.HasAndroidInjector;
import io.requery.reactivex.ReactiveEntityStore;
import solutions.dynamox.predict.R;
import solutions.dynamox.predict.spot.MachineChildrenActivity;
import solutions.dynamox.predict.spot.SpotRepositoryImpl;

/** A new machine from the wizard: named, placed in the picked workspace, saved, its children opened. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = CreateMachineTest.MachineApp.class)
public class CreateMachineTest {

    /** Injects the wizard and its info page as the app's component does (their *Injector classes). */
    public static class MachineApp extends Application implements HasAndroidInjector {
        /**
         * These fields are static because the test runner creates the application instance, not
         * the test. The test assigns both before building the activity, and the injectors read
         * them only when an activity or fragment is injected.
         */
        static MachineRepository machines;
        static MachineQuery query;
        /**
         * The dispatcher is built on first request and reused, so the activity and the fragment
         * receive the same one.
         */
        private DispatchingAndroidInjector<Object> injector;

        @Override
        public AndroidInjector<Object> androidInjector() {
            // The lambdas below refer to this field, but they only run after the assignment
            // further down, so they never see null.
            if (injector == null) {
                Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new HashMap<>();
                // Each map entry is a provider of a factory. The factory ignores the instance it
                // is given and returns an injector that writes the dispatcher and the repository
                // into the activity.
                map.put(CreateMachineActivity.class, () -> (AndroidInjector.Factory<CreateMachineActivity>) a -> activity -> {
                    ActivityInjection.injectAndroidInjector(activity, injector);
                    MachineRepositoryInjector.injectRepository(activity, machines);
                });
                // The info page follows the same pattern, but it gets the query instead of the
                // repository.
                map.put(MachineInfoFragment.class, () -> (AndroidInjector.Factory<MachineInfoFragment>) f -> fragment -> {
                    FragmentInjection.injectAndroidInjector(fragment, injector);
                    FieldInjector.injectBinding(fragment, query);
                });
                // The second, string-keyed map is empty, so only the two classes registered above
                // have factories.
                injector = DispatchingAndroidInjector_Factory.newInstance(map, Collections.emptyMap());
            }
            return injector;
        }
    }

    @Test
    public void aNewMachineIsSavedInThePickedWorkspaceAndItsChildrenOpen() {
        // the app's own database, with its converters (the machine's location)
        ReactiveEntityStore<Object> store = AppStores.open(RuntimeEnvironment.getApplication());
        // The picker's result below carries the same server id, ws-plant. The stored machine's
        // owner is later expected to be this workspace, checked by its name.
        WorkspaceEntity plant = new WorkspaceEntity();
        plant.setServerId("ws-plant");
        plant.setName("North Plant");
        store.upsert(plant).blockingGet();
        WorkspaceRepository workspaces = WorkspaceRepositoryProvider.createRepository(store);
        MachineDataSource source = new MachineDataSource(store, new SpotRepositoryImpl(store));
        // The repository and the query share one data source and one workspace repository, so what
        // the wizard saves is what the info page queries.
        MachineApp.machines = new MachineRepository(workspaces, source);
        MachineApp.query = new MachineQuery(workspaces, source);

        // setup runs create, start and resume, and the idle that follows drains the work posted
        // during them.
        CreateMachineActivity activity = Robolectric.buildActivity(CreateMachineActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.edt_name)).setText("Crusher 3");
        // The form is reached through the name field's parent. The nested child path on the next
        // line leads to the view whose click opens the workspace picker, so it depends on the
        // layout's nesting.
        ViewGroup form = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.edt_name).getParent());
        ((ViewGroup) ((ViewGroup) form.getChildAt(1)).getChildAt(0)).getChildAt(0).performClick();
        // The picker is started for a result, so its intent is taken from that record and answered
        // directly with RESULT_OK.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("workspace.id", "ws-plant"));
        // the map picker answers with the address of the point picked
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The first fragment in the manager is taken to be the info page, whose root view carries
        // the binding.
        FragmentInfoBinding info = DataBindingUtil.getBinding(activity.getSupportFragmentManager().getFragments().get(0).requireView());
        // isShown needs the view and all its ancestors to be visible, so this also checks that the
        // page is on screen.
        assertTrue(info.closeButton.isShown());
        info.closeButton.performClick();
        // The later asserts compare latitude and longitude with a delta of 0, so the stored
        // doubles must match these exactly.
        Address point = new Address(Locale.US);
        point.setAddressLine(0, "Quarry Road 1");
        point.setLatitude(-27.6);
        point.setLongitude(-48.6);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("selectedLocation", point));
        // Next is pressed, then Finish. The idle after them lets the save complete before the
        // store is read.
        activity.binding.btnNext.performClick();
        activity.binding.btnFinish.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<MachineEntity> saved = store.select(MachineEntity.class).get().toList();
        assertEquals(1, saved.size());
        assertEquals("Crusher 3", saved.get(0).getName());
        // A machine created in the app has no server id yet.
        assertNull(saved.get(0).getServerId());
        assertEquals("North Plant", saved.get(0).getOwner().getName());
        // The wizard ends with RESULT_OK and starts the children screen for the new machine.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(MachineChildrenActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(-27.6, saved.get(0).getLocation().getLatitude(), 0);

        // editing it and saving unchanged keeps its location
        CreateMachineActivity.start(activity, saved.get(0));
        // start launches the wizard for a result, so the edit intent is recovered from the first
        // activity's record and used to build a fresh wizard.
        CreateMachineActivity edit = Robolectric.buildActivity(CreateMachineActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        edit.binding.btnNext.performClick();
        edit.binding.btnFinish.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The longitude was set only by the first location result. It must still be there after a
        // save that supplied no new location.
        assertEquals(-48.6, store.select(MachineEntity.class).get().first().getLocation().getLongitude(), 0);

        // turned on the specs page, the wizard shows the machine's own values again and saves them
        saved.get(0).setRating(1780f);
        // The rating is written straight to the store so that the reopened wizard has a value of
        // its own to show.
        store.update(saved.get(0)).blockingGet();
        CreateMachineActivity.start(activity, saved.get(0));
        ActivityController<CreateMachineActivity> turned = Robolectric.buildActivity(CreateMachineActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        turned.get().binding.btnNext.performClick();
        // recreate destroys the activity and rebuilds it, as a configuration change would. The
        // controller returns the new instance, which replaces edit.
        edit = turned.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        edit.binding.btnNext.performClick();
        // The expected text is 1780.0, the default string form of the float 1780.
        assertEquals("1780.0", ((EditText) edit.findViewById(R.id.edt_rpm)).getText().toString());
        edit.binding.btnFinish.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reading the rating back from the store confirms that the recreated wizard saved the
        // value it showed.
        assertEquals(1780f, store.select(MachineEntity.class).get().first().getRating(), 0);
    }
}
