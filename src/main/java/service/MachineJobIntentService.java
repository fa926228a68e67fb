/*
 * Callers pass the current background-sync setting whenever it may have changed. Both paths use
 * the unique name WORK_NAME, so cancelling removes exactly the job that an earlier schedule
 * queued.
 */
package service;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import solutions.dynamox.predict.alarm.SyncWorker;

/**
 * The background sync job: with background sync on, SyncWorker runs every hour while there is a
 * network; with it off, the job is cancelled. Scheduling again keeps the job already queued.
 */
public final class MachineJobIntentService {

    static final String WORK_NAME = "background_sync";

    private MachineJobIntentService() {
    }

    public static void schedule(Context context, boolean backgroundSync) {
        WorkManager workManager = WorkManager.getInstance(context);
        if (!backgroundSync) {
            workManager.cancelUniqueWork(WORK_NAME);
            return;
        }
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(SyncWorker.class, 1, TimeUnit.HOURS)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build();
        // KEEP leaves a queued job and its timing alone. Calling this on each launch therefore
        // doesn't restart the period, and a changed interval or constraint doesn't reach a device
        // that already has the job.
        workManager.enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request);
    }
}
