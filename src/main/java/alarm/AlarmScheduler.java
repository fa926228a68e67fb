/*
 * Switches background sync on or off through WorkManager. Both paths use the unique name
 * WORK_NAME, so they always address the same job.
 */
package alarm;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import solutions.dynamox.predict.alarm.SyncWorker;

/**
 * Background sync on or off: enqueues the periodic {@link SyncWorker} (every 15 minutes, when a
 * network is up) or cancels it.
 */
public final class AlarmScheduler {
    public static final String WORK_NAME = "background_sync";

    private AlarmScheduler() {
    }

    public static void schedule(Context context, boolean enabled) {
        WorkManager workManager = WorkManager.getInstance(context.getApplicationContext());
        if (!enabled) {
            workManager.cancelUniqueWork(WORK_NAME);
            return;
        }
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(SyncWorker.class, 15, TimeUnit.MINUTES)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build();
        // KEEP leaves an already enqueued request and its timing untouched. Calling
        // schedule(context, true) on every app start therefore neither restarts the 15-minute
        // cycle nor adds a second job.
        workManager.enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request);
    }
}
