/*
 * Assigns MachineSynchronizer's context and notification helper. Both are read when a
 * delete-failure notification is built, so they have to be set before any notification is built.
 */
package solutions.dynamox.predict.machine;

import android.content.Context;

import solutions.dynamox.predict.util.NotificationHelper;

public final class MachineSyncInjector {

    public static void injectContext(final MachineSynchronizer clientObject, final Context context) {
        clientObject.context = context;
    }

    public static void injectNotifications(final MachineSynchronizer clientObject, final NotificationHelper notifications) {
        clientObject.notifications = notifications;
    }
}
