/*
 * Drives the settings screen's switches and checks that each click is written to
 * PredictPreferences. It also checks that the background sync switch enqueues or cancels the
 * WorkManager job named AlarmScheduler.WORK_NAME.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.preference.SwitchPreference;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import alarm.AlarmScheduler;
import solutions.dynamox.predict.AppHost;
import solutions.dynamox.predict.preferences.PreferencesActivity;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SettingsTogglesTest {

    /**
     * Blocks on the WorkManager future for that unique work and returns the state of its last
     * entry, or null when nothing was ever enqueued under the name.
     */
    private static WorkInfo.State backgroundSync(Application app) throws Exception {
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(AlarmScheduler.WORK_NAME).get();
        return work.isEmpty() ? null : work.get(work.size() - 1).getState();
    }

    @Test
    public void togglesPersistAndBackgroundSyncFollowsItsToggle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.startProviders();
        PreferencesActivity screen = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        SettingsFragment fragment = (SettingsFragment) screen.getSupportFragmentManager().findFragmentByTag("fragment");
        PredictPreferences stored = PredictPreferences.getInstance(app);

        SwitchPreference backgroundSync = (SwitchPreference) fragment.findPreference("background_sync");
        ((SwitchPreference) fragment.findPreference("scan_spots")).performClick();
        ((SwitchPreference) fragment.findPreference("sync_warning")).performClick();
        backgroundSync.performClick(); // on by default: now off
        // One click each turns scan_spots on and sync_warning off, so their defaults are off and
        // on respectively.
        assertTrue(stored.isScanSpots());
        assertFalse(stored.isSyncWarning());
        assertFalse(stored.isBackgroundSync());

        backgroundSync.performClick();
        // Idling lets the switch's handler run before the work state is queried. Switching back on
        // must leave the job ENQUEUED, and the next click must leave it CANCELLED.
        ShadowLooper.idleMainLooper();
        assertTrue(stored.isBackgroundSync());
        assertEquals(WorkInfo.State.ENQUEUED, backgroundSync(app));

        backgroundSync.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(WorkInfo.State.CANCELLED, backgroundSync(app));
    }
}
