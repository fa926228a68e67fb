/*
 * Broadcast receiver that, once injected, reads the background-sync setting and reschedules the
 * app alarm with it.
 */
package solutions.dynamox.predict.receiver;

import android.content.Context;
import android.content.Intent;

import alarm.AlarmScheduler;

import dagger.android.DaggerBroadcastReceiver;

import app.settings.PredictPreferences;

public class BootReceiver extends DaggerBroadcastReceiver {
    /**
     * Filled in by BootReceiverInjector during injection.
     */
    PredictPreferences settings;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The Dagger base class performs injection here, so settings is only set after this call.
        super.onReceive(context, intent);

        final boolean isBackgroundSync = settings.isBackgroundSync();
        AlarmScheduler.schedule(context, isBackgroundSync);
    }
}
