/*
 * Logs AnalyticsEvent objects to Firebase Analytics, passing each event's Bundle unchanged as its
 * parameters.
 */
package analytics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sends the app's analytics events to Firebase Analytics; event names become the SDK's form
 * (letters, digits and underscores).
 */
public class EventSender {
    private final FirebaseAnalytics analytics;

    public EventSender(Context context) {
        this.analytics = FirebaseAnalytics.getInstance(context);
    }

    public void send(AnalyticsEvent event) {
        // The name is trimmed, then each run of other characters becomes one underscore: " Spot
        // saved!" turns into "Spot_saved_".
        analytics.logEvent(event.getName().trim().replaceAll("[^A-Za-z0-9_]+", "_"), event.getParams());
    }
}
