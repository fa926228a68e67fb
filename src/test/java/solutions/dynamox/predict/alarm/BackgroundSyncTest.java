/*
 * Checks under Robolectric that running SyncWorker's doWork directly returns success and starts
 * the PushController service. The worker is built by hand rather than scheduled, so the assertions
 * only hold if doWork starts the service before it returns.
 */
package solutions.dynamox.predict.alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.UUID;

import solutions.dynamox.predict.support.rest.controller.PushController;

/**
 * The background sync worker that WorkManager runs starts the push service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class BackgroundSyncTest {

    @Test
    public void theWorkerStartsThePushService() {
        Application app = RuntimeEnvironment.getApplication();
        // The parameters are empty input data, no tags, run attempt 1 and a direct executor
        // (Runnable::run), so any task handed to that executor runs at once on the test thread.
        SyncWorker worker = new SyncWorker(app, new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, Runnable::run, null, null, null, null));

        assertEquals(ListenableWorker.Result.success(), worker.doWork());

        // getNextStartedService returns the oldest started intent not yet read, or null if nothing
        // was started, which makes the next line throw rather than fail the assertion.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PushController.class.getName(), started.getComponent().getClassName());
    }
}
