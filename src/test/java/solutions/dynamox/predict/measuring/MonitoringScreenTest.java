/*
 * Exercises the monitoring screen and the spot edit wizard against an installed StandInSensor,
 * using the store and spot repository held by the test application. Each test builds a workspace,
 * a machine and a spot tied to the sensor's name and MAC, then opens the screen through its launch
 * method. The main looper, which also drives the sensor's clock, is pumped until the expected
 * state appears, while background work runs on real threads. Dialogs are answered through their
 * MaterialDialog buttons, and view trees are searched recursively for widgets and text. Assertions
 * read the stored spot and spectral rows and the sensor's own fields, such as its state, records
 * and alert values.
 */
package solutions.dynamox.predict.measuring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.leinardi.android.speeddial.FabWithLabelView;
import com.leinardi.android.speeddial.SpeedDialView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.machine.MachineEntity2;
import app.roles.Role;
import app.roles.RoleType;
import app.settings.PredictPreferences;
import app.workspace.WorkspaceEntity;
import solutions.dynamox.ble.dynaApi.FwVersion;
import solutions.dynamox.predict.R;
import solutions.dynamox.predict.ble.AxisSelection;
import solutions.dynamox.predict.limits.EnableLevel;
import solutions.dynamox.predict.limits.SensorLimit;
import solutions.dynamox.predict.limits.SensorType;
import solutions.dynamox.predict.spectral.Spectral;
import solutions.dynamox.predict.spectral.SpectralCommentBottomSheet;
import solutions.dynamox.predict.spot.ActiveAxis;
import solutions.dynamox.predict.spot.ComponentType;
import solutions.dynamox.predict.spot.DynamicRange;
import solutions.dynamox.predict.spot.FirmwareModel;
import solutions.dynamox.predict.spot.SpotData;
import solutions.dynamox.predict.spot.SpotEntity;
import solutions.dynamox.predict.spot.create.CreateEditSpotActivity;
import app.binding2.PagerNavigationBinding;
import app.spot.adjustments.AlertsFragment;
import app.autorange.AutoRangeSheet;
import app.binding2.AutorangeBottomSheetBinding;
import app.binding2.FragmentParametrizationBinding;
import app.spot.adjustments.SpotResumeDialog;
import androidx.databinding.DataBindingUtil;
import stubs.sensor.StandInSensor;

/**
 * Monitoring a spot as the machine list launches it (MonitoringActivity.launch), against the
 * stand-in sensor: the tabs show what the sensor logged, and a collector's start wipes its memory.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SensorScreensApp.class)
public class MonitoringScreenTest {

    private SensorScreensApp app;
    private StandInSensor sensor;
    /**
     * The controller is kept so a test can recreate the screen or move it through pause and stop.
     */
    private ActivityController<MonitoringActivity> controller;

    @After
    public void tearDown() {
        // Clears the property that editFromMonitoring sets, so later tests get the default spinner
        // behaviour again.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Before
    public void setUp() {
        app = (SensorScreensApp) RuntimeEnvironment.getApplication();
        // Bluetooth and fine location are granted before any screen is built, so permission checks
        // pass from the start.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // Every test starts with this logging sensor. One test swaps in another firmware before
        // building its spot.
        sensor = loggingSensor("FW.00.2.12.5");
    }

    /** The sensor in range, logging for 25 intervals of 10 s. */
    private StandInSensor loggingSensor(String firmware) {
        // install returns the sensor itself, so it is configured in place. Its name and MAC are
        // copied onto the spot in spotOnMachine.
        StandInSensor logging = new StandInSensor("DyP.30.0A1B2C", "00:11:22:33:44:55", firmware).install(app);
        logging.state = 1;
        logging.intervalCount = 10;
        // initUtc is set 10 × 25 = 250 s behind the sensor's clock, which with a 10 s interval
        // gives 25 logged intervals. The velocity test later expects 75 entries, which is three
        // data sets of 25.
        logging.initUtc = logging.utc - 10L * 25;
        return logging;
    }

    private long spotOnMachine(RoleType role) {
        WorkspaceEntity plant = new WorkspaceEntity();
        plant.setName("Plant");
        // The inserted copy is kept because it is what the role is added to and what the machine's
        // owner points at.
        plant = (WorkspaceEntity) app.store.insert(plant).blockingGet();
        // With a null role the workspace gets no role. Tests pass collector to get the collector's
        // behaviour at launch, such as the wipe question.
        if (role != null) {
            Role r = new Role();
            r.setType(role);
            plant.getRoles().add(r);
            app.store.update(plant).blockingGet();
        }
        MachineEntity2 pump = new MachineEntity2();
        pump.setName3("Feed Pump");
        pump.setOwner(plant);
        app.store.insert(pump).blockingGet();
        SpotEntity s = new SpotEntity();
        s.setName("Motor bearing");
        s.setCategory(pump);
        // The description and code carry the sensor's name and MAC, which ties the spot to the
        // installed sensor.
        s.setDescription(sensor.name);
        s.setCode(sensor.mac);
        s.setRule(FirmwareModel.DEFAULT);
        s.setKind(DynamicRange.RANGE_16G);
        s.setPosition(10);
        s.setPeriod(SpotData.SpotPeriod.SECOND);
        s.setMode(ActiveAxis.XYZ);
        s.setLocked(true); // velocity monitored
        s.setDevice(AxisSelection.All);
        // Count 4096 and sort order 2048 make the default spectral that the tests expect, 2 s at
        // 2048 Hz, since 4096 / 2048 = 2.
        s.setCount(4096);
        s.setSortOrder(2048);
        s.setActiveThreshold(ComponentType.AXIAL);
        s.setCriticalThreshold(ComponentType.HORIZONTAL);
        s.setPendingThreshold(ComponentType.RADIAL);
        // These limits put A1 velocity at 4.5 mm/s, the value the alert test later replaces.
        s.setLimits(new SensorLimit(SensorType.VELOCITY, 0, 4.5f, 0, 7.1f, 1, AxisSelection.All, EnableLevel.A1A2));
        // The id returned by upsert is what launch and the store lookups use.
        return app.spots.upsert(s).blockingGet().getId();
    }

    /** Launches as the app does, then runs the main looper (the sensor's clock) until the tabs are up. */
    private MonitoringActivity launch(long spotId) {
        // A bare activity plays the caller. The intent that launch starts for a result is taken
        // from its record, so the screen receives exactly the extras the app would pass.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        MonitoringActivity.launch(list, spotId);
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        controller = Robolectric.buildActivity(MonitoringActivity.class, intent).setup();
        ViewPager pager = controller.get().findViewById(R.id.pager);
        // The wait ends either when the pager has pages or when a dialog is showing, because a
        // collector's launch can stop at a question before the tabs appear.
        pumpUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0
                || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return controller.get();
    }

    /** Presses a button of the dialog on screen, then runs the looper. */
    private static void answer(DialogAction button) {
        // The method waits first because the dialog may only be posted after background work. The
        // cast assumes the latest dialog is a MaterialDialog.
        pumpUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (the sensor's clock) while the background work runs in real time, until done holds (60 s at most). */
    static boolean pumpUntil(BooleanSupplier done) {
        // The loop runs at most 240 rounds. Each round advances the looper by 250 ms, for 60 s on
        // the sensor's clock in total, and sleeps 20 ms of real time, about 4.8 s in all, so
        // background threads can make progress. The condition is checked once more after the loop,
        // so false means it never held.
        for (int i = 0; i < 240 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(250, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        return done.getAsBoolean();
    }

    /**
     * The search is depth first and includes the root itself, so results follow the view tree's
     * order. The index picks such as get(0) and get(1) rely on that order.
     */
    private static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) found.add(type.cast(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(all(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    private static boolean shows(View view, String text) {
        // The whole text must match exactly, not as a substring. contentEquals accepts whatever
        // CharSequence type the view holds.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void monitoringASpotShowsItsLiveValuesAndItsLoggedVelocities() {
        // With no role there is no wipe question between the launch and the tabs.
        MonitoringActivity screen = launch(spotOnMachine(null));
        ViewPager pager = screen.findViewById(R.id.pager);
        // Info, Temperature, Velocity, Spectral (the sensor logs no acceleration)
        assertEquals(4, pager.getAdapter().getCount());
        // snapshotVelocity(0) gives the value the sensor reports, and the Info tab must show it
        // with its unit.
        String velocity = StandInSensor.snapshotVelocity(0) + " mm/s";
        // The value arrives on the sensor's clock, so the looper is pumped until the text appears.
        assertTrue("the Info tab shows " + velocity, pumpUntil(() -> shows(pager, velocity)));

        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        LineChart chart = null;
        // Several pager fragments can be alive at once. Only the log chart with its user-visible
        // hint set is the page on screen.
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof solutions.dynamox.predict.log.LogChartFragment && f.getUserVisibleHint()) {
                chart = f.requireView().findViewById(R.id.logs);
            }
        }
        assertEquals(3, chart.getData().getDataSets().size());
        // 75 entries across 3 data sets is 25 each, matching the intervals set up in
        // loggingSensor.
        assertEquals(75, chart.getData().getEntryCount());
    }

    @Test
    public void aSpectralAfterADeclinedWipeIsStoredWithItsSamplesAndItsComment() {
        // With cleaning after download turned on, a collector's launch asks about wiping, and the
        // NEGATIVE answer below declines.
        PredictPreferences.getInstance(app).setCleanAfterDownload(true);
        MonitoringActivity screen = launch(spotOnMachine(RoleType.collector));
        answer(DialogAction.NEGATIVE); // keeps the sensor's log: the spot was never cleaned
        ViewPager pager = screen.findViewById(R.id.pager);
        // The tabs appear only after the answer, so the pager is waited on again.
        pumpUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        // The first SpeedDialView in the spectral page's tree is the dial that holds the default
        // spectral action.
        SpeedDialView dial = all(screen.spectralFragment.requireView(), SpeedDialView.class).get(0);
        dial.open();
        ((FabWithLabelView) dial.findViewById(R.id.default_spectral)).getFab().performClick();
        answer(DialogAction.POSITIVE); // the spot's default spectral: 2 s at 2048 Hz
        answer(DialogAction.POSITIVE); // no cleaning in the last 10 minutes: go on
        LineChart spectrum = screen.spectralFragment.requireView().findViewById(R.id.spectral);
        // The chart gets data once the spectral has been collected, and the store is only read
        // after that.
        assertTrue(pumpUntil(() -> spectrum.getData() != null));
        Spectral stored = app.store.select(Spectral.class).get().first();
        // 2 s at 2048 Hz is 4096 samples. 10 % more is 4505.6, and 4505 is expected.
        assertEquals(4505, stored.getMeasuredCount()); // 2 s and 10 % at 2048 Hz
        assertEquals(2048, stored.getTotalCount());
        assertEquals(4096, stored.getMeasuredSamples()); // the samples of each axis it holds

        screen.spectralFragment.requireView().findViewById(R.id.button_edit_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The comment sheet is found among the fragments by its type, not by a tag.
        View sheet = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SpectralCommentBottomSheet).findFirst().get().requireView();
        ((TextView) sheet.findViewById(R.id.edit_text_input_comment)).setText("after the bearing change");
        all(sheet, ImageButton.class).get(1).performClick(); // the sheet's buttons: back, then save
        shadowOf(Looper.getMainLooper()).idle();
        // The page shows the saved comment right away, before any lifecycle change.
        assertTrue(shows(screen.spectralFragment.requireView(), "after the bearing change"));
        // The stored comment is read only after the screen has been paused and stopped.
        controller.pause().stop();
        assertEquals("after the bearing change", app.store.select(Spectral.class).get().first().getComment());
    }

    @Test
    public void turnedWithTheCommentSheetOpenTheScreenShowsTheSpotAgain() {
        MonitoringActivity screen = launch(spotOnMachine(RoleType.collector));
        answer(DialogAction.NEGATIVE);
        ViewPager pager = screen.findViewById(R.id.pager);
        pumpUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        screen.spectralFragment.requireView().findViewById(R.id.button_edit_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SpectralCommentBottomSheet));
        // The screen is recreated while the comment sheet is open. The rebuilt screen must come
        // back without the sheet but with its spectral page attached.
        MonitoringActivity turned = controller.recreate().get();
        ViewPager shown = turned.findViewById(R.id.pager);
        pumpUntil(() -> shown.getAdapter() != null && shown.getAdapter().getCount() > 0);
        assertTrue(turned.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof SpectralCommentBottomSheet));
        assertTrue(turned.spectralFragment.isAdded());
    }

    @Test
    public void aCollectorsMonitoringRestartsTheSensorsLog() {
        long id = spotOnMachine(RoleType.collector);
        // No dialog is answered here. launch returns as soon as the pager has pages or a dialog
        // shows.
        launch(id);
        // After the launch, the sensor is still in logging state 1, its record count is 0, and the
        // stored spot is no longer enabled.
        assertEquals(1, sensor.state);
        assertEquals(0, sensor.records());
        assertEquals(false, app.spots.queryById(id).blockingGet().isEnabled());
    }

    /** Opens the spot's edit wizard from the monitoring screen's menu, as a user does, on its first page. */
    private CreateEditSpotActivity editFromMonitoring() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // no listener for an unchanged selection, as on a device
        // With no role, the screen opens straight onto the tabs.
        MonitoringActivity screen = launch(spotOnMachine(null));
        // Waiting for the live velocity ensures the screen is fully up before its menu is used.
        pumpUntil(() -> shows(screen.findViewById(R.id.pager), StandInSensor.snapshotVelocity(0) + " mm/s"));
        // This forces the options menu to be built, so the edit item exists when it is clicked.
        screen.invalidateOptionsMenu();
        shadowOf(screen).clickMenuItem(R.id.edit_on_spot);
        // The wizard is started with startActivity, not for a result, so its intent comes from
        // getNextStartedActivity.
        CreateEditSpotActivity wizard = Robolectric.buildActivity(CreateEditSpotActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // One second of looper time lets the wizard's first page settle.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        return wizard;
    }

    private static PagerNavigationBinding steps(CreateEditSpotActivity wizard) {
        // The wizard's navigation binding sits on the first child of the content view.
        return DataBindingUtil.getBinding(((ViewGroup) wizard.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static void next(CreateEditSpotActivity wizard, int pages) {
        for (int i = 0; i < pages; i++) {
            // Each press is followed by an idle, so the next page is in place before the next
            // press.
            steps(wizard).buttonNext.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Confirms the summary: the wizard saves the spot and writes it to its sensor. */
    private static void save(CreateEditSpotActivity wizard) {
        steps(wizard).buttonFinish.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((SpotResumeDialog) wizard.getSupportFragmentManager().findFragmentByTag("spot.resume")).onPositiveClick.onClick(null);
        // Saving and writing to the sensor run in the background, so the looper is pumped until
        // the wizard finishes. The assert fails if that does not happen within the limit.
        assertTrue(pumpUntil(wizard::isFinishing));
    }

    @Test
    public void anAutoRangeChosenInItsSheetIsAppliedToTheSensor() {
        CreateEditSpotActivity wizard = editFromMonitoring();
        next(wizard, 1);
        // After one Next, the fragment at index 1 is the parametrization page.
        FragmentParametrizationBinding page = DataBindingUtil.getBinding(wizard.getSupportFragmentManager().getFragments().get(1).requireView());
        page.footerContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AutoRangeSheet sheet = (AutoRangeSheet) wizard.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AutoRangeSheet).findFirst().get();
        AutorangeBottomSheetBinding ranging = DataBindingUtil.getBinding(sheet.requireView());
        ranging.secondaryButton.performClick(); // start
        // The primary button becomes visible once ranging has run, and the looper is pumped until
        // then.
        assertTrue(pumpUntil(() -> ranging.primaryButton.getVisibility() == View.VISIBLE));
        ranging.radioOption2.performClick(); // 2G, then the recommended one
        ranging.radioOption5.performClick();
        ranging.primaryButton.performClick(); // confirm
        shadowOf(Looper.getMainLooper()).idle();
        next(wizard, 1);
        save(wizard);
        // The stored range is 8 g, from the option chosen last, not the 2 g picked first.
        assertEquals(DynamicRange.RANGE_8G, app.store.select(SpotEntity.class).get().first().getKind());
        // Index 2 of the sensor's alert values holds A1. The 4.5 mm/s limit is now encoded for the
        // 8 g range.
        assertEquals(SensorLimit.encodeVelocity(4.5f, 8, false), sensor.alert[2]);
    }

    @Test
    public void alertLimitsEditedFromMonitoringReachTheSensor() {
        CreateEditSpotActivity wizard = editFromMonitoring();
        // After two Next presses, the fragment at index 2 is the alerts page.
        next(wizard, 2);
        ((AlertsFragment) wizard.getSupportFragmentManager().getFragments().get(2)).binding.edtA1Velocity.setText("3.00");
        save(wizard);
        // The range stays 16 g, as set on the spot, so only the A1 velocity differs.
        assertEquals(SensorLimit.encodeVelocity(3f, 16, false), sensor.alert[2]); // A1, 4.5 mm/s before
    }

    @Test
    public void aLowRateSpectralIsScheduledOnTheSensorAndCollectedAtItsTime() {
        // This replaces the sensor from setUp before the spot is built, so the spot takes this
        // sensor's name and MAC.
        sensor = loggingSensor("FW.30.2.16.0"); // a high-frequency sensor
        long id = spotOnMachine(RoleType.collector);
        // The spot is read back, changed and upserted before launch, so the screen sees the
        // high-frequency rule and the 400 Hz default.
        SpotData spot = app.spots.queryById(id).blockingGet();
        spot.setRule(FirmwareModel.HIGH_FREQUENCY);
        spot.setConnection(FwVersion.parse(sensor.firmware));
        spot.setSortOrder(400); // the default spectral at 400 Hz, a rate the sensor takes on its own at a set time
        // 800 samples at 400 Hz is again 2 s.
        spot.setCount(800);
        spot.setTimestamp(new Date()); // cleaned just now
        app.spots.upsert(spot).blockingGet();
        MonitoringActivity screen = launch(id);
        ((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        SpeedDialView dial = all(screen.spectralFragment.requireView(), SpeedDialView.class).get(0);
        dial.open();
        ((FabWithLabelView) dial.findViewById(R.id.default_spectral)).getFab().performClick();
        // Only one dialog is answered after the button here, where the earlier spectral test
        // answers two. This spot was given a cleaning time of now.
        answer(DialogAction.POSITIVE);
        // The wait ends once the sensor holds a scheduled start, meaning scheduledUtc is no longer
        // negative.
        assertTrue(pumpUntil(() -> sensor.scheduledUtc >= 0));
        // This moves the sensor's clock 5 s past the start. For example, with utc at 1000 and the
        // start at 1060, elapse(65) ends 5 s after the start.
        sensor.elapse(sensor.scheduledUtc - sensor.utc + 5); // the sensor's clock passes the start
        LineChart spectrum = screen.spectralFragment.requireView().findViewById(R.id.spectral);
        assertTrue(pumpUntil(() -> spectrum.getData() != null));
        // The stored spectral carries the sensor's name as its dyid.
        assertEquals(sensor.name, app.store.select(Spectral.class).get().first().getDyid());
    }
}
