/*
 * Runs the simultaneous-spectral wizard end to end on Robolectric against a StandInSensor
 * installed into the app. A shared requery store backs every repository, WizardApp hands those
 * repositories to each page through a Dagger dispatching injector, and the test drives the pages
 * by clicking views and waiting with until(). The scan page must list the sensor's spot, the
 * settings page must restart its log, and the schedule page must save one ScheduleRequest, post
 * one notification and add an alarm. The collect sheet then stores the capture as an uncompleted
 * Spectral, removes the schedule row and opens the graph.
 */
package app.spectral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.inject.Provider;

import analytics.EventSender;
import app.binding2.BottomSheetSimultaneousDownloadBinding;
import app.binding2.SimultaneousSpectralBottomSheetBinding;
import com.github.mikephil.charting.charts.LineChart;
import app.injection.FragmentInjection;
import app.machine.MachineEntity2;
import app.roles.Role;
import app.roles.RoleType;
import app.settings.PredictPreferences;
import app.workspace.WorkspaceEntity;
import converter.FwVersionConverter;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.HasAndroidInjector;
import app.data.AppDatabase;
import io.requery.meta.EntityModelBuilder;
import io.requery.reactivex.ReactiveEntityStore;
import io.requery.reactivex.ReactiveSupport;
import io.requery.sql.EntityDataStore;
import io.requery.sql.GenericMapping;
import mapping.UriEntityModel;
import solutions.dynamox.ble.dynaApi.FwVersion;
import solutions.dynamox.predict.R;
import solutions.dynamox.predict.ble.AxisSelection;
import solutions.dynamox.predict.ble.DynaBleController;
import solutions.dynamox.predict.ble.ScanServiceFactory;
import solutions.dynamox.predict.log.LogMeasurementEntity;
import solutions.dynamox.predict.log.LogRepositoryImpl;
import solutions.dynamox.predict.log.SpotLog;
import solutions.dynamox.predict.machine.MachineDataSource;
import solutions.dynamox.predict.receiver.SpectralAlarmReceiver;
import solutions.dynamox.predict.spectral.Spectral;
import solutions.dynamox.predict.spectral.SpectralMeasurement2;
import solutions.dynamox.predict.sensitive.presenter.LocationProviderFactory;
import solutions.dynamox.predict.spectral.PresenterFieldInjector;
import solutions.dynamox.predict.spectral.SpectralPresenter;
import solutions.dynamox.predict.spectral.SpectralRepositoryImpl;
import solutions.dynamox.predict.spectral.SpotSpectralFragment;
import solutions.dynamox.predict.spot.ComponentType;
import solutions.dynamox.predict.spot.DynamicRange;
import solutions.dynamox.predict.spot.FirmwareModel;
import solutions.dynamox.predict.spot.SpotData;
import solutions.dynamox.predict.spot.SpotEntity;
import solutions.dynamox.predict.spot.SpotRepositoryImpl;
import solutions.dynamox.predict.spot.SpotScanner;
import solutions.dynamox.predict.spot.SpotStatusCalculator;
import solutions.dynamox.predict.util.NotificationHelperFactory;
import stubs.sensor.StandInSensor;

/**
 * The simultaneous-spectral wizard as the main screen opens it: the scan page finds the stand-in
 * sensor's spot, the settings page logs it, the schedule page hands it the capture time, stores its
 * schedule row (listed on the page), posts the notice and sets the alarm; at that time the collect
 * sheet fetches the sensor's capture, stores it as a spectral pending upload, and its row opens the
 * capture's graph.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SimultaneousScheduleTest.WizardApp.class)
public class SimultaneousScheduleTest {

    /** Injects the wizard's pages as the app's component does (their *Injector/*Binder classes). */
    public static class WizardApp extends Application implements HasAndroidInjector {
        static SpotRepositoryImpl spots;
        static DynaBleController ble;
        static SpotScanner scanner;
        static ScheduleRepository schedules;
        static SpectralRepositoryImpl spectrals;
        /**
         * The dispatcher is built on first use and then reused, so the same dispatcher is handed
         * to the pages that inject their own children.
         */
        private DispatchingAndroidInjector<Object> injector;

        @Override
        public AndroidInjector<Object> androidInjector() {
            if (injector == null) {
                // Maps each fragment class to a provider of its factory. The factory's create
                // returns an injector that fills the fragment's fields through its generated
                // helpers, and a fragment class missing here cannot be injected.
                Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new HashMap<>();
                map.put(SpotSelectFragment.class, () -> (AndroidInjector.Factory<SpotSelectFragment>) a -> f ->
                        SpotSelectFragmentInjector.injectSpotSource(f, spots));
                map.put(SpotScanFragment.class, () -> (AndroidInjector.Factory<SpotScanFragment>) a -> f -> {
                    // Pages that host child fragments also receive this dispatcher, so their
                    // children are injected from the same map.
                    FragmentInjection.injectAndroidInjector(f, injector);
                    SpotScanBinder.injectSpotManager(f, scanner);
                    SpotScanBinder.injectSpotRepository(f, spots);
                });
                map.put(SpotSettingsFragment.class, () -> (AndroidInjector.Factory<SpotSettingsFragment>) a -> f -> {
                    FragmentInjection.injectAndroidInjector(f, injector);
                    SpotSettingsBinder.injectBleManager(f, ble);
                    SpotSettingsBinder.injectSpotRepository(f, spots);
                });
                map.put(SpectralScheduleFragment.class, () -> (AndroidInjector.Factory<SpectralScheduleFragment>) a -> f -> {
                    FragmentInjection.injectAndroidInjector(f, injector);
                    SpectralScheduleInjector.injectBleManager(f, ble);
                    // The schedule page gets a fresh notification helper and PredictPreferences as
                    // its scheduler, and the scanner serves as its spectral session.
                    SpectralScheduleInjector.injectNotificationHelper(f, NotificationHelperFactory.newInstance(this));
                    SpectralScheduleInjector.injectSpectralScheduler(f, PredictPreferences.getInstance(this));
                    SpectralScheduleInjector.injectScheduleRepository(f, schedules);
                    SpectralScheduleInjector.injectSpectralSession(f, scanner);
                    SpectralScheduleInjector.injectSpotSource(f, spots);
                });
                map.put(SpectralScanFragment.class, () -> (AndroidInjector.Factory<SpectralScanFragment>) a -> f -> {
                    // The collect sheet gets the same schedules repository the schedule page wrote
                    // to, and the test later expects that row to be gone.
                    SpectralScanFragmentInjector.injectSpectralRepository(f, spectrals);
                    SpectralScanFragmentInjector.injectSpotMeasurer(f, scanner);
                    SpectralScanFragmentInjector.injectSessionRepository(f, schedules);
                    SpectralScanFragmentInjector.injectProgressHelper(f, NotificationHelperFactory.newInstance(this));
                    SpectralScanFragmentInjector.injectBleManager(f, ble);
                    SpectralScanFragmentInjector.injectSpotRepository(f, spots);
                });
                map.put(SpotSpectralFragment.class, () -> (AndroidInjector.Factory<SpotSpectralFragment>) a -> f -> {
                    FragmentInjection.injectAndroidInjector(f, injector);
                    PresenterFieldInjector.injectLocationProvider(f, LocationProviderFactory.newInstance());
                    PresenterFieldInjector.injectAnalytics(f, new EventSender(this));
                    // The graph's presenter gets the shared ble controller, spot repository,
                    // preferences and spectral repository, with the remaining arguments null.
                    PresenterFieldInjector.injectSpectralService(f, new SpectralPresenter(ble, spots, null, PredictPreferences.getInstance(this), null, null, null, spectrals));
                });
                injector = DispatchingAndroidInjector_Factory.newInstance(map, Collections.emptyMap());
            }
            return injector;
        }
    }

    /**
     * Polls a condition up to 240 times, each time advancing the main looper by 250 ms and
     * sleeping 20 ms of real time so that work on other threads can progress. That caps the wait
     * at 60 s of looper time and about 4.8 s of sleeping, and the test fails if the condition
     * still does not hold.
     */
    private static void until(BooleanSupplier done) {
        for (int i = 0; i < 240 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(250, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt is turned into a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aScheduledSpotGetsItsRowNoticeAndAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        // Bluetooth connect, Bluetooth scan and fine location are runtime permissions at SDK 35,
        // so they are granted before any page asks for them.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The sensor is installed with its name, MAC address and firmware string, and the spot
        // built below copies all three.
        StandInSensor sensor = new StandInSensor("DyP.30.0A1B2C", "00:11:22:33:44:55", "FW.00.2.12.5").install(app);
        // The model must include every type that a page or the collect sheet writes, including
        // schedule rows, spectrals and logs.
        AppDatabase source = new AppDatabase(app, new EntityModelBuilder("default").addType(WorkspaceEntity.WORKSPACE_TYPE)
                .addType(Role.ROLE).addType(MachineEntity2.machineType).addType(SpotEntity.entityType).addType(Spectral.type)
                .addType(SpectralMeasurement2.TYPE).addType(SchedulerSpectralSettingsEntity.schedulerType)
                .addType(SpotLog.TYPE).addType(LogMeasurementEntity.entityType).build(), "wizard.db", 1);
        // The mapping registers a converter for FwVersion, the type the spot's setConnection value
        // below holds, so that column can be mapped.
        source.setConnectionFactory((platform, database) -> {
            GenericMapping mapping = new UriEntityModel(platform);
            mapping.addConverter(new FwVersionConverter(), FwVersion.class);
            return mapping;
        });
        // One store serves every repository and the asserts, so a row saved by one page is visible
        // to the next page and to the test.
        ReactiveEntityStore<Object> store = ReactiveSupport.toReactiveStore(new EntityDataStore<Object>(source.getConfiguration()));
        WizardApp.spots = new SpotRepositoryImpl(store);
        WizardApp.spectrals = new SpectralRepositoryImpl(store);
        WizardApp.ble = new ScanServiceFactory(() -> app, () -> WizardApp.spots, () -> new LogRepositoryImpl(store),
                () -> WizardApp.spectrals).get();
        WizardApp.scanner = new SpotScanner(WizardApp.spots, new SpotStatusCalculator(),
                new MachineDataSource(store, WizardApp.spots), PredictPreferences.getInstance(app));
        WizardApp.schedules = new SessionRepositoryImpl(store);
        SpotEntity entity = new SpotEntity();
        entity.setName("Fan bearing");
        // The description holds the sensor's name and the code holds its MAC; the asserts later
        // match rows to the sensor through the description.
        entity.setDescription(sensor.name);
        entity.setCode(sensor.mac);
        entity.setRule(FirmwareModel.DEFAULT);
        entity.setKind(DynamicRange.RANGE_16G);
        entity.setDevice(AxisSelection.X);
        entity.setConnection(FwVersion.parse(sensor.firmware));
        entity.setActive(false);
        entity.setPeriod(SpotData.SpotPeriod.MINUTE);
        entity.setPosition(10);
        entity.setActiveThreshold(ComponentType.AXIAL);
        entity.setCriticalThreshold(ComponentType.HORIZONTAL);
        entity.setPendingThreshold(ComponentType.RADIAL);
        // State 1 and a start 600 s before the sensor's clock describe a log already running. The
        // wait after the first button press tells that the settings page restarted it by checking
        // that initUtc has moved past utc - 600.
        sensor.state = 1;
        sensor.initUtc = sensor.utc - 600;
        MachineEntity2 fan = new MachineEntity2();
        fan.setName3("Cooling fan");
        WorkspaceEntity plant = new WorkspaceEntity();
        plant.setName("Plant");
        Role editor = new Role();
        editor.setType(RoleType.editor); // offers the graph's axis choices
        plant.getRoles().add(editor);
        // The insert's result is used as the owner, so the machine points at the stored workspace
        // with its editor role.
        fan.setOwner((WorkspaceEntity) store.insert(plant).blockingGet());
        entity.setCategory(new MachineDataSource(store, WizardApp.spots).upsert(fan).blockingGet());
        WizardApp.spots.upsert(entity).blockingGet();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // a spot's own spectral is due tomorrow: its alarm as SpotSpectralFragment sets it (request code 0, the spot's id)
        AlarmManager alarms = (AlarmManager) host.getSystemService(Context.ALARM_SERVICE);
        // 86,400,000 ms is 24 h, so this alarm is later than the one the wizard sets. The wizard's
        // alarm must be added beside it, making two, and must be the one that fires next.
        alarms.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 86_400_000L, PendingIntent.getBroadcast(host, 0,
                new Intent(host, SpectralAlarmReceiver.class).putExtra("SPOT_ID", 42L), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        SpotSelectFragment wizard = SpotSelectFragment.newInstance(null);
        wizard.show(host.getSupportFragmentManager(), null);
        // Idling runs the dialog's creation so its view and data binding exist.
        shadowOf(Looper.getMainLooper()).idle();
        SimultaneousSpectralBottomSheetBinding sheet = DataBindingUtil.getBinding(wizard.requireView());
        // A sensor keeps advertising; the stand-in answers a scan once, as it starts (before the page listens).
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        ScanResult again = new ScanResult(adapter.getRemoteDevice(sensor.mac), null, sensor.rssi, SystemClock.elapsedRealtimeNanos());
        // Every callback the scan page registered receives the repeated result directly.
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, again);
        }
        // The wizard's first child fragment is the scan page, and its list is found by a
        // depth-first search.
        RecyclerView found = firstRecycler(wizard.getChildFragmentManager().getFragments().get(0).requireView());
        until(() -> found.getAdapter().getItemCount() == 1);
        // Clicking the spot's card selects it for the following pages; the list is laid out first
        // so its view holder exists.
        laidOut(found).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.spot_card_view).performClick();

        // The first press moves on to the settings page. That page has done its work once the
        // sensor's log start has moved and the start control is visible, and the second press then
        // schedules the capture.
        sheet.firstButton.performClick();
        until(() -> sensor.initUtc > sensor.utc - 600 && sheet.getViewModel().getStartVisible().get());
        sheet.firstButton.performClick();
        // Two alarms means the wizard added its own alarm without replacing tomorrow's.
        until(() -> shadowOf(alarms).getScheduledAlarms().size() == 2);

        List<ScheduleRequest> rows = store.select(ScheduleRequest.class).get().toList();
        // Exactly one schedule row is saved, and it belongs to the spot built above.
        assertEquals(1, rows.size());
        assertEquals(sensor.name, rows.get(0).getSpot().getDescription());
        assertEquals(AlarmManager.RTC_WAKEUP, shadowOf(alarms).peekNextScheduledAlarm().type);
        Intent fires = shadowOf(shadowOf(alarms).peekNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(SpectralAlarmReceiver.class.getName(), fires.getComponent().getClassName());
        assertEquals(0L, fires.getLongExtra("SPOT_ID", 0L)); // the simultaneous notice, not the spot's
        assertEquals(1, shadowOf((NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        Fragment schedulePage = wizard.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof SpectralScheduleFragment).findFirst().get();
        // The schedule page lists that row, and laying out its list turns the row into one child
        // view.
        assertEquals(1, laidOut(firstRecycler(schedulePage.requireView())).getChildCount()); // the scheduled spot's row

        // At the alarm the sensor has taken its capture; the collect sheet stores it for upload.
        sensor.utc = sensor.scheduledUtc + 60;
        // The collect sheet is given a callback that does nothing and is shown on the same host.
        SpectralScanFragment collect = SpectralScanFragment.newInstance(() -> { });
        collect.show(host.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        BottomSheetSimultaneousDownloadBinding collected = DataBindingUtil.getBinding(collect.requireView());
        // The wait ends when a measurement is stored, the schedule row is gone and the up button
        // reads the finish action.
        until(() -> store.count(SpectralMeasurement2.class).get().value() > 0 && store.count(ScheduleRequest.class).get().value() == 0
                && app.getString(R.string.action_finish).contentEquals(collected.upButton.getText()));
        Spectral spectral = store.select(Spectral.class).get().first();
        assertEquals(sensor.name, spectral.getDyid());
        // A capture that is not completed is still waiting for upload.
        assertTrue(!spectral.isCompleted());
        // its row opens the capture's graph (the sheet has closed the sensor's link by then)
        ((ViewGroup) laidOut(collected.recyclerSpots).findViewHolderForAdapterPosition(0).itemView).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SpotSpectralFragment graph = (SpotSpectralFragment) collect.getChildFragmentManager().findFragmentById(R.id.spectral_graph);
        // The graph is ready once its chart has data.
        until(() -> ((LineChart) graph.requireView().findViewById(R.id.spectral)).getData() != null);
    }

    /**
     * Robolectric lays nothing out by itself, so the list is measured with an unspecified zero
     * spec and laid out at 1000 by 2000 px to bind its visible rows.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /**
     * Searches the view tree depth first, children in order, and returns the first RecyclerView it
     * meets, or null when there is none; a view that is not a ViewGroup ends the loop at once.
     */
    private static RecyclerView firstRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = firstRecycler(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
