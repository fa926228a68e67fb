/*
 * A chainable analytics event: each put writes into one Bundle and returns the same event, so
 * values can be added in a row before EventSender sends it.
 */
package analytics;

import android.os.Bundle;

/**
 * One analytics event: a name and its parameters.
 */
public class AnalyticsEvent {
    private final String name;
    private final Bundle params = new Bundle();

    public AnalyticsEvent(String name) {
        this.name = name;
    }

    public AnalyticsEvent putString(String key, String value) {
        params.putString(key, value);
        return this;
    }

    public AnalyticsEvent putLong(String key, long value) {
        params.putLong(key, value);
        return this;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live Bundle, not a copy.
     */
    public Bundle getParams() {
        return params;
    }
}
