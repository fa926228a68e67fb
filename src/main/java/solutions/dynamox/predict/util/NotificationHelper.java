/*
 * Wraps a Context to build and post Android notifications on the fixed set of channels that
 * ChannelType declares. On Android O and later, construction syncs the system's channels with that
 * enum: missing channels are created, and any channel whose id is not an enum name is deleted.
 * Callers get a NotificationCompat.Builder from createBuilder or createBigTextBuilder, tied to a
 * channel by the constant's name, and then post it. They post either under an id they choose or
 * under one drawn from a per-instance counter, and keep the returned id to cancel the notification
 * later.
 */
package solutions.dynamox.predict.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import logging.Logger;

import solutions.dynamox.predict.R;

public class NotificationHelper extends ContextWrapper {

    /**
     * Source of ids for notifyWithNewId. It is incremented before use, so the first id handed out
     * is 101. Being atomic, it never gives two concurrent callers of one helper the same id, but
     * each new helper instance starts again from 101.
     */
    private final AtomicInteger nextNotificationId = new AtomicInteger(100);

    NotificationHelper(Context base) {
        super(base);
        // Runs on every construction, so each helper rechecks the system's channel list; a channel
        // is created only for ids the system lacks.
        createChannels();
    }

    private void postNotification(Notification notification, int id) {
        NotificationManagerCompat notificationManager =
                NotificationManagerCompat.from(this);
        notificationManager.notify(id, notification);
    }

    private void createChannels() {
        // Notification channels exist only from Android O; on older systems nothing is created
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            for (ChannelType channelType : ChannelType.values()) {
                // Create missing channels
                if (notificationManager.getNotificationChannel(channelType.name()) == null) {
                    // The channel id is the constant's name, the same string the builders pass.
                    // Renaming a constant therefore leaves its old channel behind, and the cleanup
                    // below deletes it.
                    CharSequence name = getString(channelType.nameResourceId);
                    NotificationChannel channel = new NotificationChannel(channelType.name(), name, channelType.priority);
                    channel.setDescription(getString(channelType.descriptionResourceId));
                    notificationManager.createNotificationChannel(channel);
                }
            }

            // After the creation loop every enum id exists, so equal counts mean no other channel
            // remains. With 4 constants, for example, 5 system channels means one stray channel,
            // and cleanup runs.
            if (ChannelType.values().length != notificationManager.getNotificationChannels().size()) {
                Logger.warn("We've old notification channels in the system that will be removed.");
                // Remove not used channels
                for (android.app.NotificationChannel notificationChannel : notificationManager.getNotificationChannels()) {
                    // Any channel whose id is not a current constant name, such as one left from a
                    // renamed constant, is deleted.
                    if (!ChannelType.IDS.contains(notificationChannel.getId())) {
                        notificationManager.deleteNotificationChannel(notificationChannel.getId());
                    }
                }
            }
        }
    }

    public void cancelAll() {
        NotificationManagerCompat notificationManager =
                NotificationManagerCompat.from(this);
        notificationManager.cancelAll();
    }

    /**
     * Cancels the notification posted under id, such as the one returned by notify or
     * notifyWithNewId.
     */
    public void cancel(int id) {
        NotificationManagerCompat notificationManager =
                NotificationManagerCompat.from(this);
        notificationManager.cancel(id);
    }

    /**
     * Same as createBuilder, plus BigTextStyle, so the expanded notification shows the whole text
     * rather than one collapsed line.
     */
    public NotificationCompat.Builder createBigTextBuilder(ChannelType channelType, CharSequence title, CharSequence text, int smallIcon) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelType.name());
        builder.setColor(Color.WHITE);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setSmallIcon(smallIcon);
        builder.setStyle(new NotificationCompat.BigTextStyle()
                .bigText(text));
        return builder;
    }

    /**
     * Resolves both string resources in this wrapper's context, then delegates to the CharSequence
     * overload.
     */
    public NotificationCompat.Builder createBuilder(ChannelType channelType, int titleId, int contentId, int smallIcon) {
        return createBuilder(channelType, getString(titleId), getString(contentId), smallIcon);
    }

    /**
     * The builder is returned unposted so callers can add more before notify. Its channel id is
     * channelType.name(), matching the ids that createChannels creates.
     */
    public NotificationCompat.Builder createBuilder(ChannelType channelType, CharSequence title, CharSequence text, int smallIcon) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelType.name());
        builder.setColor(Color.WHITE);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setSmallIcon(smallIcon);
        return builder;
    }

    public int notifyWithNewId(NotificationCompat.Builder builder) {
        // incrementAndGet is used rather than getAndIncrement, so from the start value 100 the ids
        // run 101, 102 and so on.
        int id = nextNotificationId.incrementAndGet();
        postNotification(builder.build(), id);
        return id;
    }

    /**
     * Posting again under an id that is already shown replaces that notification, so reusing an id
     * updates it in place.
     */
    public int notify(NotificationCompat.Builder builder, int notificationId) {
        postNotification(builder.build(), notificationId);
        return notificationId;
    }

    public enum ChannelType {

        /**
         * Each priority is computed once at class load. On Android O and later it is an
         * IMPORTANCE_ value passed to NotificationChannel; on older versions every channel gets
         * Notification.PRIORITY_DEFAULT.
         */
        GENERAL(
                R.string.notification_channel_general_name, R.string.notification_channel_general_description,
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ? NotificationManager.IMPORTANCE_HIGH : Notification.PRIORITY_DEFAULT
        ),
        SYNCHRONIZATION(
                R.string.notification_channel_sync_name, R.string.notification_channel_sync_description,
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ? NotificationManager.IMPORTANCE_DEFAULT : Notification.PRIORITY_DEFAULT
        ),
        SYNCHRONIZATION_ALERTS(
                R.string.notification_channel_sync_alert_name, R.string.notification_channel_sync_alert_description,
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ? NotificationManager.IMPORTANCE_HIGH : Notification.PRIORITY_DEFAULT
        ),
        SCHEDULED_SPECTRAL(
                R.string.notification_channel_scheduled_spectral_name, R.string.notification_channel_scheduled_spectral_description,
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ? NotificationManager.IMPORTANCE_HIGH : Notification.PRIORITY_DEFAULT
        );

        /**
         * Set of every constant's name. The static block below fills it after the constants exist,
         * and createChannels uses it to tell current channels from stale ones.
         */
        public static final Set<String> IDS = new HashSet<>();

        static {
            for (ChannelType channelType : values()) {
                IDS.add(channelType.name());
            }
        }

        public final int nameResourceId;
        public final int descriptionResourceId;
        /**
         * Holds an importance or a priority depending on the platform version, as chosen in the
         * constant declarations.
         */
        public final int priority;

        ChannelType(int nameResourceId, int descriptionResourceId, int priority) {
            this.nameResourceId = nameResourceId;
            this.descriptionResourceId = descriptionResourceId;
            this.priority = priority;
        }
    }
}
