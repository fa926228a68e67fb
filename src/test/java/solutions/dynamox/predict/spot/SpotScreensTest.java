/*
 * Robolectric tests on SensorScreensApp, whose store and spots repository the tests fill directly
 * before opening DashboardFragment or CreateEditSpotActivity. The wizard is driven by clicks on
 * the PagerNavigationBinding of its content view. idle() runs between steps, advancing the main
 * looper and sleeping so work on other threads can post back. Wizard tests end by tapping Finish,
 * invoking the positive listener of the SpotResumeDialog tagged spot.resume, and reading the saved
 * spot back by id. Tests that set robolectric.useRealSpinnerSelection depend on tearDown to clear
 * it.
 */
package solutions.dynamox.predict.spot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.app.Activity;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.charts.PieChart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.binding2.AdjustmentsFragmentBinding;
import app.binding2.PagerNavigationBinding;
import app.context.ContextEntity;
import app.machine.MachineEntity2;
import app.spot.DashboardFragment;
import app.spot.adjustments.AlertsFragment;
import app.spot.adjustments.SpotResumeDialog;
import app.workspace.WorkspaceEntity;
import solutions.dynamox.predict.R;
import solutions.dynamox.predict.ble.AxisSelection;
import solutions.dynamox.predict.ble.ScanDynaloggerActivity;
import solutions.dynamox.predict.limits.EnableLevel;
import solutions.dynamox.predict.limits.SensorLimit;
import solutions.dynamox.predict.limits.SensorType;
import solutions.dynamox.predict.measuring.SensorScreensApp;
import solutions.dynamox.predict.spot.create.CreateEditSpotActivity;

/** The spots area's screens as the main screen and the machine list open them. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SensorScreensApp.class)
public class SpotScreensTest {

    @After
    public void tearDown() {
        // Cleared after every test, so the real spinner behaviour does not leak into later tests
        // run in the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * Walks the view tree depth first and returns true on the first TextView whose text equals the
     * given string exactly. contentEquals also compares styled CharSequence text.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * pendingSync is stored through setEnabled and lastUpload through setTimestamp; the interval
     * is fixed at 10 minutes. The entity comes back from upsert with its row id.
     */
    private SpotEntity spot(SensorScreensApp app, boolean pendingSync, Date lastUpload) {
        SpotEntity spot = new SpotEntity();
        spot.setName("spot");
        spot.setDescription("DyP.30.001.0001");
        spot.setPosition(10);
        spot.setPeriod(SpotData.SpotPeriod.MINUTE);
        // An enabled spot counts as pending sync in the status rules that SpotStatusTest checks.
        spot.setEnabled(pendingSync);
        spot.setTimestamp(lastUpload);
        return (SpotEntity) app.spots.upsert(spot).blockingGet();
    }

    @Test
    public void theDashboardShowsTheSelectedContextAndTheShareOfActiveSpots() {
        SensorScreensApp app = (SensorScreensApp) RuntimeEnvironment.getApplication();
        WorkspaceEntity boilers = new WorkspaceEntity();
        boilers.setName("Boiler House");
        // This workspace has no server id, so the dashboard must not pick it for the selected
        // context.
        app.store.insert(boilers).blockingGet();
        // the context's workspace is found by its server id (row ids of contexts and workspaces differ)
        WorkspaceEntity plant = new WorkspaceEntity();
        plant.setServerId("ctx-north");
        plant.setName("North plant");
        app.store.insert(plant).blockingGet();
        ContextEntity north = new ContextEntity();
        // The context's name equals the plant's server id, ctx-north, and that link is what the
        // dashboard follows; name2 is the title shown as North.
        north.setName("ctx-north");
        north.setName2("North");
        north.setSelected(true);
        app.store.insert(north).blockingGet();
        // Four spots: two disabled with recent uploads are active, one with no upload is critical,
        // and one enabled is pending. That makes 2 of 4 active, the 50% checked below.
        spot(app, false, new Date());
        spot(app, false, new Date());
        spot(app, false, null);
        spot(app, true, new Date());

        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The listener passed to newInstance does nothing, because this test only reads what the
        // dashboard shows.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, DashboardFragment.newInstance(id -> {
        })).commitNow();
        // Twenty rounds give 5 seconds of looper time plus 20 ms of real sleep each, so queries on
        // other threads can finish and post to the main thread.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(250, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        View dashboard = main.findViewById(android.R.id.content);
        assertTrue(shows(dashboard, "North"));
        assertTrue(shows(dashboard, "North plant"));
        // Two active out of four spots gives the 50% in this label.
        assertTrue(shows(dashboard, "50% active"));
        PieChart chart = dashboard.findViewById(R.id.predictive_chart);
        // active, critical, pending
        assertEquals(2f, chart.getData().getDataSets().get(0).getEntryForIndex(0).getY(), 0f);
        assertEquals(1f, chart.getData().getDataSets().get(0).getEntryForIndex(1).getY(), 0f);
        assertEquals(1f, chart.getData().getDataSets().get(0).getEntryForIndex(2).getY(), 0f);
    }

    /**
     * Twelve rounds give 3 seconds of looper time and about 240 ms of real sleep, enough for the
     * wizard's loads between steps.
     */
    private static void idle() {
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(250, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The binding is read from the first child of the content view; it is looked up afresh each
     * time but belongs to the same root.
     */
    private static PagerNavigationBinding steps(CreateEditSpotActivity wizard) {
        View root = ((ViewGroup) wizard.findViewById(android.R.id.content)).getChildAt(0);
        return (PagerNavigationBinding) DataBindingUtil.getBinding(root);
    }

    /** Opens the spot's edit wizard as its list does and taps Next twice. */
    private static CreateEditSpotActivity openEditWizardAndTapNextTwice(SpotData spot) {
        // start launches the wizard for a result, so its intent is taken from
        // getNextStartedActivityForResult; a plain start would leave that lookup empty.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        CreateEditSpotActivity.start(list, spot);
        CreateEditSpotActivity wizard = Robolectric.buildActivity(CreateEditSpotActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        idle();
        // Two Next taps move from page 0 to page 2, the last page, where the alerts fragment sits.
        for (int page = 0; page < 2; page++) {
            steps(wizard).buttonNext.performClick();
            idle();
        }
        return wizard;
    }

    @Test
    public void aSpotMadeThroughTheWizardIsSavedUnderItsMachineWithItsSensorAndPendingSync() {
        // as on a device, selecting the item already selected tells no listener
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        SensorScreensApp app = (SensorScreensApp) RuntimeEnvironment.getApplication();
        MachineEntity2 pump = new MachineEntity2();
        pump.setName3("Feed Pump");
        // The id returned by insert is what create receives and what the saved spot's category
        // must match.
        long machineId = ((MachineEntity2) app.store.insert(pump).blockingGet()).getId();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // create starts the wizard as a plain activity, so its intent is taken from
        // getNextStartedActivity.
        CreateEditSpotActivity.create(list, machineId);
        CreateEditSpotActivity wizard = Robolectric.buildActivity(CreateEditSpotActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        idle();
        PagerNavigationBinding steps = steps(wizard);

        steps.buttonNext.performClick();
        // With no sensor and no name yet, Next must not leave the first page.
        assertEquals(0, steps.pager.getCurrentItem());

        Fragment adjustments = wizard.getSupportFragmentManager().getFragments().get(0);
        // The DynaLogger id and MAC are delivered straight to the adjustments fragment under
        // request code 1, as a scan result would deliver them.
        adjustments.onActivityResult(1, Activity.RESULT_OK, new Intent()
                .putExtra(ScanDynaloggerActivity.DYNALOGGER_ID, "DyP.30.0A1B2C").putExtra(ScanDynaloggerActivity.DYNALOGGER_MAC, "00:11:22:33:44:55"));
        AdjustmentsFragmentBinding first = DataBindingUtil.getBinding(adjustments.requireView());
        first.edtSpotName.setText("Motor bearing");
        // 1200 is replaced by 3600 after going back, and the saved threshold of 3600 shows that
        // the later value wins.
        first.valueInput.setText("1200");
        idle();
        steps.buttonNext.performClick();
        idle();
        assertEquals(1, steps.pager.getCurrentItem());
        // On the middle page Next stays visible because it is not the last page.
        assertEquals(View.VISIBLE, steps.buttonNext.getVisibility());
        // back on the first page, a changed RPM and monitoring type reach the saved spot
        steps.buttonPrevious.performClick();
        idle();
        first.valueInput.setText("3600");
        // With real spinner selection on, position 2 must differ from the current one for a
        // listener to fire; the saved type is checked as SpotType.Carcass.
        first.spinnerMonitoring.setSelection(2);
        idle();
        steps.buttonNext.performClick();
        idle();
        steps.buttonNext.performClick();
        idle();
        assertEquals(2, steps.pager.getCurrentItem());
        // On the third and last page Next is hidden and Finish is used.
        assertEquals(View.GONE, steps.buttonNext.getVisibility());
        steps.buttonFinish.performClick();
        // Finish shows the resume dialog tagged spot.resume, and its positive listener is called
        // directly below with a null view.
        idle();
        ((SpotResumeDialog) wizard.getSupportFragmentManager().findFragmentByTag("spot.resume")).onPositiveClick.onClick(null);
        idle();

        assertTrue(wizard.isFinishing());
        // The wizard returns the new spot's id under spot.id; a missing extra gives -1 and the
        // lookup fails.
        SpotData saved = app.spots.queryById(shadowOf(wizard).getResultIntent().getLongExtra("spot.id", -1)).blockingGet();
        assertEquals("Motor bearing", saved.getName());
        assertEquals("DyP.30.0A1B2C", saved.getDescription());
        assertEquals("00:11:22:33:44:55", saved.getCode());
        assertEquals(machineId, saved.getCategory().getId());
        // A newly made spot is saved enabled, which marks it as pending sync.
        assertTrue(saved.isEnabled());
        assertEquals(3600f, saved.getThreshold(), 0f);
        assertEquals(SpotType.Carcass, saved.getType());
    }

    @Test
    public void anUnchangedEditKeepsTheSpotsSensors() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        SensorScreensApp app = (SensorScreensApp) RuntimeEnvironment.getApplication();
        MachineEntity2 pump = new MachineEntity2();
        pump.setName3("Feed Pump");
        // The stored spot is given a machine, a MAC, muted set to true and locked set to false.
        // The wizard is then finished without touching any field, so both flags must come back
        // unchanged.
        SpotEntity stored = spot(app, false, new Date());
        stored.setCategory((MachineEntity2) app.store.insert(pump).blockingGet());
        stored.setCode("00:11:22:33:44:55");
        stored.setMuted(true);
        stored.setLocked(false);
        // The entity is upserted a second time after the category and flags are set on it.
        SpotData spot = app.spots.upsert(stored).blockingGet();
        CreateEditSpotActivity wizard = openEditWizardAndTapNextTwice(spot);
        PagerNavigationBinding steps = steps(wizard);
        steps.buttonFinish.performClick();
        idle();
        ((SpotResumeDialog) wizard.getSupportFragmentManager().findFragmentByTag("spot.resume")).onPositiveClick.onClick(null);
        idle();

        // The spot is read back from the repository, not from the wizard, so only what was stored
        // is checked.
        SpotData saved = app.spots.queryById(spot.getId()).blockingGet();
        assertTrue(saved.isMuted());
        assertFalse(saved.isLocked());
    }

    @Test
    public void aTemperatureLimitTypedWithAPlusSignIsSavedOnceItsDigitsFollow() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        SensorScreensApp app = (SensorScreensApp) RuntimeEnvironment.getApplication();
        SpotEntity stored = spot(app, false, new Date());
        stored.setMuted(true);
        // The stored limit has an A1 minimum of 10 and an A1 maximum of 80; the edit below changes
        // only the minimum.
        stored.setLimits(new SensorLimit(SensorType.TEMPERATURE, 10f, 80f, 0f, 100f, 2, AxisSelection.All, EnableLevel.A1A2));
        SpotData spot = app.spots.upsert(stored).blockingGet();
        CreateEditSpotActivity wizard = openEditWizardAndTapNextTwice(spot);
        PagerNavigationBinding steps = steps(wizard);
        // After the two Next taps the pager sits on the alerts page, the fragment at index 2.
        assertEquals(2, steps.pager.getCurrentItem());
        AlertsFragment alerts = (AlertsFragment) wizard.getSupportFragmentManager().getFragments().get(2);
        // A lone plus sign is not a number; the field must tolerate it and then take the full
        // value once the digits follow.
        alerts.binding.edtA1TempMin.setText("+");
        alerts.binding.edtA1TempMin.setText("+15");
        steps.buttonFinish.performClick();
        idle();
        ((SpotResumeDialog) wizard.getSupportFragmentManager().findFragmentByTag("spot.resume")).onPositiveClick.onClick(null);
        idle();

        SensorLimit saved = app.spots.queryById(spot.getId()).blockingGet().getLimits();
        // The typed +15 becomes 15, while the untouched maximum keeps its stored 80.
        assertEquals(15f, saved.getA1Min(), 0f);
        assertEquals(80f, saved.getA1Max(), 0f);
    }
}
