/*
 * Robolectric checks of two broadcast receivers on SDK 35. The boot test starts AppHost's
 * providers and cancels any sync left under AlarmScheduler.WORK_NAME. It then fires BOOT_COMPLETED
 * at BootReceiver and checks three things: the unique work is enqueued, its pending job names a
 * service guarded by BIND_JOB_SERVICE, and WorkManager's RescheduleReceiver answers boot
 * broadcasts for this package. The spectral test stores a next spectral schedule and fires
 * SpectralAlarmReceiver. It then checks the posted notification, the getSpectral extra on its
 * content intent, and that the stored schedule was reset to 0.
 */
package solutions.dynamox.predict.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.background.systemalarm.RescheduleReceiver;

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
    public void bootSchedulesTheBackgroundSyncWithTheServicesWorkManagerNeeds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.startProviders();
        // WorkManager outlives a test: an earlier test's queued sync would be kept and nothing enabled
        WorkManager.getInstance(app).cancelUniqueWork(AlarmScheduler.WORK_NAME).getResult().get();
        // The cancel above is awaited through getResult().get(), so the receiver enqueues against
        // an empty unique name and not against the earlier test's entry.
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        // get(0) assumes the unique name holds at least one WorkInfo; an empty list fails here
        // with IndexOutOfBoundsException instead of an assertion message.
        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(app)
                .getWorkInfosForUniqueWork(AlarmScheduler.WORK_NAME).get().get(0).getState());
        // the queued work's job names a service the app declares, bound by the job scheduler only,
        // and a restart reaches WorkManager's reschedule receiver (which the enqueue enabled);
        // WorkManager keeps the context of the test that first started it
        Context work = WorkManagerImpl.getInstance(app).getApplicationContext();
        // The job scheduler comes from WorkManager's own context, as the comment above requires,
        // and only the first pending job is inspected.
        JobInfo job = ((JobScheduler) work.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().get(0);
        // getServiceInfo throws NameNotFoundException when the job's service is not declared, and
        // the test's throws clause lets that surface as a failure.
        assertEquals("android.permission.BIND_JOB_SERVICE", app.getPackageManager().getServiceInfo(job.getService(), 0).permission);
        // The query is limited to the app's own package, so only receivers it declares for
        // BOOT_COMPLETED are matched by class name.
        assertTrue(app.getPackageManager().queryBroadcastReceivers(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()), 0)
                .stream().anyMatch(receiver -> receiver.activityInfo.name.equals(RescheduleReceiver.class.getName())));
    }

    @Test
    public void simultaneousSpectralAlarmNotifiesAndClearsTheSchedule() {
        Application app = RuntimeEnvironment.getApplication();
        // A nonzero schedule is stored first, so the check for 0 at the end shows that the
        // receiver cleared it.
        PredictPreferences.getInstance(app).setNextScheduleSpectral(12345L);

        new SpectralAlarmReceiver().onReceive(app, new Intent(app, SpectralAlarmReceiver.class));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The receiver's notification is looked up by id 0 with no tag; a notification posted
        // under another id would not be found here.
        Notification notice = shadowOf(manager).getNotification(0);
        assertEquals("SCHEDULED_SPECTRAL", notice.getChannelId());
        // The shadow hands back the Intent wrapped by the content PendingIntent, so extras the
        // receiver put on it can be read.
        Intent target = shadowOf(notice.contentIntent).getSavedIntent();
        assertTrue(target.getBooleanExtra("getSpectral", false));
        assertEquals(0L, PredictPreferences.getInstance(app).getNextScheduleSpectral());
    }
}
