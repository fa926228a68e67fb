/*
 * Shows MachineListFragment over a database seeded with one workspace holding two machines, each
 * machine with one spot. ListApp injects the fragment, building every dependency over the static
 * store that the test fills before adding the fragment. Only the first spot is enabled. The test
 * waits for the list to show both machines, taps the pending shortcut, and waits for one row.
 * awaitRows polls the adapter because the rows arrive through background work and posts to the
 * main looper.
 */
package solutions.dynamox.predict.machine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Date;

import analytics.EventSender;
import app.config.EntitySchema;
import app.context.ContextEntity;
import app.context.ContextRepositoryImpl;
import app.data.AppDatabase;
import app.login.AppSession;
import app.machine.MachineEntity;
import app.machine.MachineEntity2;
import app.machine.MachineInjectors;
import app.machine.MachineRepository2;
import app.machine.SpotStatusCalculator;
import app.settings.PredictPreferences;
import app.workspace.WorkspaceEntity;
import app.workspace.WorkspaceRepositoryImpl;
import converter.FwVersionConverter;
import converter.JsonConverter;
import converter.LocationConverter;
import converter.StringArrayConverter;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.HasAndroidInjector;
import io.requery.reactivex.ReactiveEntityStore;
import io.requery.reactivex.ReactiveSupport;
import io.requery.sql.EntityDataStore;
import io.requery.sql.GenericMapping;
import mapping.UriEntityModel;
import solutions.dynamox.ble.dynaApi.FwVersion;
import solutions.dynamox.predict.AppHost;
import solutions.dynamox.predict.R;
import solutions.dynamox.predict.limits.SensorLimit;
import solutions.dynamox.predict.log.LogRepositoryImpl;
import solutions.dynamox.predict.login.SessionGuard;
import solutions.dynamox.predict.spectral.SpectralRepositoryImpl;
import solutions.dynamox.predict.spot.SpotData;
import solutions.dynamox.predict.spot.SpotEntity;
import solutions.dynamox.predict.spot.SpotRepositoryImpl;

/**
 * The machine list tab: the workspace's machines show, and the pending shortcut filters them by status.
 * Waits here until solutions.dynamox.DataBinderMapperImpl is built (it needs SynchronizationStepsBinding):
 * without it the rows have no binding. It passed with that mapper in the build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = MachineListTest.ListApp.class)
public class MachineListTest {

    /** Injects the list as the app's component does (MachineInjectors), over the test database. */
    public static class ListApp extends Application implements HasAndroidInjector {
        /**
         * Static because the test assigns it before the fragment is added, and inject reads it at
         * injection time.
         */
        static ReactiveEntityStore<Object> store;

        @Override
        public AndroidInjector<Object> androidInjector() {
            // A new dispatching injector is built on each call, mapping only MachineListFragment
            // to inject.
            return DispatchingAndroidInjector_Factory.newInstance(
                    Collections.singletonMap(MachineListFragment.class, () -> (AndroidInjector.Factory<MachineListFragment>) f -> this::inject),
                    Collections.emptyMap());
        }

        /**
         * Every dependency is built over the same store, so the fragment's queries see the rows
         * the test inserted.
         */
        private void inject(MachineListFragment fragment) {
            SpotRepositoryImpl spots = new SpotRepositoryImpl(store);
            MachineDataSource machines = new MachineDataSource(store, spots);
            ContextRepositoryImpl contexts = new ContextRepositoryImpl(store);
            // the list ignores the sign-in answer; signed out here
            MachineInjectors.injectLoginManager(fragment, new SessionGuard((AppSession) Proxy.newProxyInstance(
                    getClassLoader(), new Class<?>[]{AppSession.class}, (p, m, a) -> m.getReturnType() == boolean.class ? false : null)));
            // The MachineRepository2 given to the fragment combines machines, contexts and a
            // status calculator that works from the spots and machines.
            MachineInjectors.injectNavigator(fragment, new MachineRepository2(machines, contexts,
                    new SpotStatusCalculator(new solutions.dynamox.predict.spot.SpotStatusCalculator(), spots, machines)));
            MachineInjectors.injectNetworkMonitor(fragment, new EventSender(this));
            // The preferences come from the shared PredictPreferences instance for this
            // application.
            MachineInjectors.injectPreferenceStore(fragment, PredictPreferences.getInstance(this));
            MachineInjectors.injectLogger(fragment, new LogRepositoryImpl(store));
            MachineInjectors.injectSpectralRepository(fragment, new SpectralRepositoryImpl(store));
            MachineInjectors.injectSpotStore(fragment, spots);
            MachineInjectors.injectMachineDatabase(fragment, machines);
            MachineInjectors.injectApiService(fragment, new WorkspaceRepositoryImpl(store));
            MachineInjectors.injectSyncService(fragment, contexts);
        }
    }

    @Test
    public void theListShowsTheMachinesAndThePendingShortcutKeepsThePendingOnes() throws Exception {
        AppHost.startProviders();
        // Uses the app's full EntitySchema in its own database file, "machine-list.db", at version
        // 44.
        AppDatabase data = new AppDatabase(RuntimeEnvironment.getApplication(), EntitySchema.schema, "machine-list.db", 44);
        // UriEntityModel is the mapping base, with converters for String[], Location, SensorLimit
        // as JSON, and FwVersion.
        data.setConnectionFactory((platform, source) -> {
            GenericMapping mapping = new UriEntityModel(platform);
            mapping.addConverter(new StringArrayConverter(), String[].class);
            mapping.addConverter(new LocationConverter(), Location.class);
            mapping.addConverter(new JsonConverter(new Gson()), SensorLimit.class);
            mapping.addConverter(new FwVersionConverter(), FwVersion.class);
            return mapping;
        });
        // The store is published to ListApp before the fragment exists, because injection happens
        // when the fragment attaches.
        ReactiveEntityStore<Object> store = ListApp.store = ReactiveSupport.toReactiveStore(new EntityDataStore<Object>(data.getConfiguration()));
        WorkspaceEntity plant = new WorkspaceEntity();
        plant.setServerId("ws-1");
        plant.setName("Plant");
        // Reassigned to the upserted row so the machines below point at the stored workspace.
        plant = (WorkspaceEntity) store.upsert(plant).blockingGet();
        int n = 0;
        for (String name : new String[]{"Crusher", "Feed pump"}) {
            MachineEntity2 machine = new MachineEntity2();
            machine.setName3(name);
            machine.setOwner(plant);
            // ++n gives creation times of 1000 and 2000 ms and numbers the spot descriptions 1 and
            // 2.
            machine.setCreatedAt(new Date(++n * 1000L));
            MachineEntity saved = (MachineEntity) store.upsert(machine).blockingGet();
            SpotEntity spot = new SpotEntity();
            spot.setName("spot of " + name);
            spot.setDescription("DyP.30.00" + n);
            // Only the first machine's spot (n == 1) is enabled, which is the difference the
            // pending filter is expected to act on.
            spot.setEnabled(n == 1);
            spot.setTimestamp(new Date());
            spot.setPeriod(SpotData.SpotPeriod.MINUTE);
            spot.setPosition(10);
            spot.setCategory(saved);
            store.upsert(spot).blockingGet();
        }

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so the list view can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MachineListFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.machines_list);
        // Both seeded machines must appear once the list has loaded.
        assertEquals(2, awaitRows(list, 2));

        host.findViewById(R.id.pending_shortcut).performClick();
        // After the shortcut tap, only one of the two machines stays listed.
        assertEquals(1, awaitRows(list, 1));
    }

    /**
     * Up to 100 rounds of idling the main looper and sleeping 20 ms, about two seconds, until the
     * adapter shows the expected count. The last count is returned so a mismatch shows in the
     * assertion; the adapter must already be set.
     */
    private static int awaitRows(RecyclerView list, int expected) {
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() != expected; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return list.getAdapter().getItemCount();
    }
}
