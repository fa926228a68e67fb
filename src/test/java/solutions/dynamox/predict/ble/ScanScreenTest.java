/*
 * Drives ScanDynaloggerActivity in its NEW_SPOT, SEARCH_SPOT and PORTABLE modes, and through the
 * portable list screen that launches it for a result. Before each test, setUp grants the Bluetooth
 * and location permissions and installs one StandInSensor into the app. tapTheSensor waits for the
 * scan list to fill, then taps its only row, and scan then reads the result the screen set.
 * sensorSpot builds a spot tied to the sensor and a stored machine; a test that saves it through
 * app.spots before scanning makes the scan find a sensor that is already placed.
 */
package solutions.dynamox.predict.ble;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import app.machine.MachineEntity2;
import app.settings.PredictPreferences;
import solutions.dynamox.predict.R;
import solutions.dynamox.predict.portable.PortableSpotListActivity;
import solutions.dynamox.predict.measuring.SensorScreensApp;
import solutions.dynamox.predict.spot.SpotEntity;
import solutions.dynamox.predict.spot.SpotType;
import stubs.sensor.StandInSensor;

/**
 * Picking a sensor through the scan screen, as the spot wizard and the portable list start it:
 * the stand-in is listed, and tapping it hands its id and MAC back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SensorScreensApp.class)
public class ScanScreenTest {

    private SensorScreensApp app;
    private StandInSensor sensor;

    @Before
    public void setUp() {
        app = (SensorScreensApp) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // install returns the sensor itself, so its name and mac fields can serve as the expected
        // values in later assertions.
        sensor = new StandInSensor("DyP.30.0A1B2C", "00:11:22:33:44:55", "FW.00.2.12.5").install(app);
    }

    /** Runs the scan screen as started by the intent, taps the one sensor listed, returns its result. */
    private Intent scan(Intent intent) {
        ScanDynaloggerActivity screen = tapTheSensor(intent);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return shadowOf(screen).getResultIntent();
    }

    private ScanDynaloggerActivity tapTheSensor(Intent intent) {
        // setup() runs the activity through create, start and resume, which starts the scan.
        ScanDynaloggerActivity screen = Robolectric.buildActivity(ScanDynaloggerActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.list);
        // Scan results arrive asynchronously, so each round advances the main looper by 250 ms of
        // simulated time and then sleeps 50 ms of real time for background work. There are at most
        // 200 rounds, about 10 s of real time. An interrupt ends the wait early, and the count
        // check below then fails.
        for (int i = 0; i < 200 && list.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(250, TimeUnit.MILLISECONDS);
            try { Thread.sleep(50); } catch (InterruptedException e) { break; }
        }
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.layout).performClick();
        // Idling runs the work the click posted, which sets the result checked by scan or opens
        // the dialog used by the portable test.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The sensor's spot, Motor bearing on Feed Pump. */
    private SpotEntity sensorSpot() {
        MachineEntity2 pump = new MachineEntity2();
        pump.setName3("Feed Pump");
        // The machine is saved first so it has an id; blockingGet waits for the insert, and the
        // portable test later compares that id.
        app.store.insert(pump).blockingGet();
        SpotEntity spot = new SpotEntity();
        spot.setName("Motor bearing");
        spot.setCategory(pump);
        spot.setType(SpotType.Base);
        // The description holds the sensor's name; only the search test also sets the code to the
        // MAC.
        spot.setDescription(sensor.name);
        return spot;
    }

    @Test
    public void aSensorOnASpotIsRefusedAsPortableAndGoToMachineOpensItsChildrenOneLevelBelow() {
        SpotEntity spot = sensorSpot();
        // Saving the spot before the scan makes the sensor already placed, so PORTABLE mode
        // refuses it and shows a dialog instead of returning a result.
        app.spots.upsert(spot).blockingGet();
        ScanDynaloggerActivity screen = tapTheSensor(new Intent(app, ScanDynaloggerActivity.class)
                .putExtra("scan_mode", BleScanViewModel.ScanType.PORTABLE));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The dialog's positive button starts the machine screen; machine.id must be the pump's
        // id, and the default 0 marks a missing extra.
        Intent children = shadowOf(screen).getNextStartedActivity();
        assertEquals(spot.getCategory().getId(), children.getLongExtra("machine.id", 0));
        // The default of -1 keeps a missing machine.type extra apart from the expected 1.
        assertEquals(1, children.getIntExtra("machine.type", -1));
    }

    @Test
    public void withoutNearbyDevicesPermissionsTheScanAsksForThem() {
        // Only the two nearby-device permissions are revoked; the location permissions granted in
        // setUp stay granted.
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        ScanDynaloggerActivity screen = Robolectric.buildActivity(ScanDynaloggerActivity.class, new Intent(app, ScanDynaloggerActivity.class)
                .putExtra("scan_mode", BleScanViewModel.ScanType.NEW_SPOT)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // containsAll lets the request also include other permissions, as long as both Bluetooth
        // ones are asked for.
        assertEquals(true, java.util.Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions)
                .containsAll(java.util.Arrays.asList(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)));
    }

    @Test
    public void aScanListsTheSensorAndHandsBackItsIdAndMac() {
        Intent result = scan(new Intent(RuntimeEnvironment.getApplication(), ScanDynaloggerActivity.class)
                .putExtra("scan_mode", BleScanViewModel.ScanType.NEW_SPOT));
        // In NEW_SPOT mode DYNALOGGER_ID carries the sensor name as a String, next to the MAC.
        assertEquals(sensor.name, result.getStringExtra(ScanDynaloggerActivity.DYNALOGGER_ID));
        assertEquals(sensor.mac, result.getStringExtra(ScanDynaloggerActivity.DYNALOGGER_MAC));
    }

    @Test
    public void aSpotSearchHandsBackTheSpotOfTheScannedSensorAsTheMainScreenReadsIt() {
        SpotEntity spot = sensorSpot();
        // In SEARCH_SPOT mode the same DYNALOGGER_ID key comes back as the long id of the spot
        // stored with this MAC as its code.
        spot.setCode(sensor.mac);
        long id = app.spots.upsert(spot).blockingGet().getId();
        Intent result = scan(new Intent(app, ScanDynaloggerActivity.class).putExtra("scan_mode", BleScanViewModel.ScanType.SEARCH_SPOT));
        assertEquals(id, result.getLongExtra(ScanDynaloggerActivity.DYNALOGGER_ID, 0L));
    }

    @Test
    public void aPortableSensorFoundByTheScanIsListedAndKept() {
        PortableSpotListActivity portables = Robolectric.buildActivity(PortableSpotListActivity.class).setup().get();
        // The button launches the scan screen for a result; the launch intent is captured so the
        // real scan runs with the extras that screen sets.
        portables.findViewById(R.id.fabSearchPortableSpots).performClick();
        ShadowActivity.IntentForResult started = shadowOf(portables).getNextStartedActivityForResult();
        // The scan's result intent is fed back as the activity result, the way the system would
        // deliver it.
        shadowOf(portables).receiveResult(started.intent, Activity.RESULT_OK, scan(started.intent));

        RecyclerView list = portables.findViewById(R.id.recycler_portable_dynaloggers);
        assertEquals(1, list.getAdapter().getItemCount());
        // The kept preference is a single String; checking that it contains both name and MAC
        // avoids relying on its format.
        String kept = PredictPreferences.getInstance(portables).getPortableSpots();
        assertEquals(true, kept.contains(sensor.name) && kept.contains(sensor.mac));
    }
}
