/*
 * Turns an alarm broadcast into a notification that opens MainActivity in a new, cleared task.
 * With no spot id, it posts a simultaneous-spectral notice under the fixed id 0 and resets the
 * stored next spectral schedule to 0. With a spot id, it looks up the spot's name and posts a
 * scheduled-acquire notice under a new id, so each spot keeps its own notification. Fields are set
 * by injection in super.onReceive before they are used.
 */
package solutions.dynamox.predict.receiver;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.Html;

import androidx.core.app.NotificationCompat;

import dagger.android.DaggerBroadcastReceiver;

import app.settings.PredictPreferences;

import solutions.dynamox.predict.R;
import solutions.dynamox.predict.main.MainActivity;
import solutions.dynamox.predict.spot.SpotRepository;
import solutions.dynamox.predict.util.NotificationHelper;

public class SpectralAlarmReceiver extends DaggerBroadcastReceiver {
    PredictPreferences settings;
    SpotRepository spotRepository;
    NotificationHelper notifier;
    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection happens here, so settings, spotRepository and notifier are only usable after
        // this line.
        super.onReceive(context, intent);
        // A missing extra reads as 0, which sends the broadcast to the spectral branch.
        long spotId = intent.getLongExtra("SPOT_ID", 0);
        if (spotId == 0) {
            Intent targetIntent = new Intent(context, MainActivity.class);
            targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            targetIntent.putExtra("getSpectral", true);

            // This branch uses request code 0 with the target activity, and
            // FLAG_CANCEL_CURRENT cancels the earlier pending intent. Only the latest extras
            // survive.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, targetIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder builder = this.notifier.createBigTextBuilder(
                    NotificationHelper.ChannelType.SCHEDULED_SPECTRAL,
                    context.getString(R.string.simultaneous_spectral),
                    Html.fromHtml(context.getString(R.string.simultaneous_spectral_msg)),
                    R.drawable.ic_notification_predict)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true);

            // Fixed id 0, so a repeated spectral alarm replaces the earlier notification instead
            // of adding another.
            notifier.notify(builder, 0);
            // Clears the stored next spectral schedule by writing 0.
            settings.setNextScheduleSpectral(0L);

        } else {
            Intent targetIntent = new Intent(context, MainActivity.class);
            targetIntent.putExtra("getSpot", true);
            targetIntent.putExtra("SPOT_ID", spotId);
            targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // The spot id, cast to int, is the request code, so different spots get separate
            // pending intents. FLAG_UPDATE_CURRENT refreshes the extras of an existing one with
            // the same code.
            PendingIntent contentIntent = PendingIntent.getActivity(context, (int) spotId, targetIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder builder = this.notifier.createBigTextBuilder(
                    NotificationHelper.ChannelType.SCHEDULED_SPECTRAL,
                    context.getString(R.string.scheduled_acquire_notification_title),
                    String.format(context.getString(R.string.scheduled_acquire_notification_content), spotRepository.queryById(spotId).blockingGet().getName()),
                    R.drawable.ic_notification_predict)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true);

            // A new id each time, so notifications for several spots stay side by side.
            notifier.notifyWithNewId(builder);
        }
    }
}
