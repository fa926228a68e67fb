package solutions.dynamox.predict.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import alarm.AlarmScheduler;
import app.settings.PredictPreferences;
import solutions.dynamox.predict.AppHost;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AlarmReceiversTest {

    @Test
    public void bootSchedulesTheBackgroundSync() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.startProviders();
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(app)
                .getWorkInfosForUniqueWork(AlarmScheduler.WORK_NAME).get().get(0).getState());
    }

    @Test
    public void simultaneousSpectralAlarmNotifiesAndClearsTheSchedule() {
        Application app = RuntimeEnvironment.getApplication();
        PredictPreferences.getInstance(app).setNextScheduleSpectral(12345L);

        new SpectralAlarmReceiver().onReceive(app, new Intent(app, SpectralAlarmReceiver.class));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = shadowOf(manager).getNotification(0);
        assertEquals("SCHEDULED_SPECTRAL", notice.getChannelId());
        Intent target = shadowOf(notice.contentIntent).getSavedIntent();
        assertTrue(target.getBooleanExtra("getSpectral", false));
        assertEquals(0L, PredictPreferences.getInstance(app).getNextScheduleSpectral());
    }
}
