/*
 * Checks that building a NotificationHelper through its factory sets up the app's notification
 * channels in the system manager, deletes a channel the helper does not know and posts on a chosen
 * channel with the given small icon. The factory takes a provider of the application, and get()
 * builds the helper.
 */
package solutions.dynamox.predict.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import solutions.dynamox.predict.R;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NotificationChannelsTest {

    @Test
    public void helperCreatesTheChannelsDropsOldOnesAndPostsWithAnIcon() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A channel created before the helper exists; the assertions below show that creating the
        // helper deletes it.
        manager.createNotificationChannel(new NotificationChannel("OLD", "old", NotificationManager.IMPORTANCE_LOW));

        NotificationHelper helper = NotificationHelperFactory.create(() -> app).get();

        // Exactly four channels remain after creation, so the old one is not among them.
        assertEquals(4, manager.getNotificationChannels().size());
        assertNull(manager.getNotificationChannel("OLD"));
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("SCHEDULED_SPECTRAL").getImportance());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, manager.getNotificationChannel("SYNCHRONIZATION").getImportance());
        // notifyWithNewId returns the id it posted under, and the manager's shadow looks the
        // notification up by that id.
        int id = helper.notifyWithNewId(helper.createBuilder(NotificationHelper.ChannelType.SYNCHRONIZATION_ALERTS,
                "title", "text", R.drawable.ic_notification_predict));
        Notification posted = shadowOf(manager).getNotification(id);
        assertEquals("SYNCHRONIZATION_ALERTS", posted.getChannelId());
        assertEquals(R.drawable.ic_notification_predict, posted.getSmallIcon().getResId());
    }
}
