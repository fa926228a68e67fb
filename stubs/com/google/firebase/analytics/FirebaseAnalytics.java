package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Firebase Analytics (the Firebase SDK is not served): records the logged events in
 * memory and sends nothing.
 */
public class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        events.add(params == null || params.isEmpty() ? name : name + " " + params);
    }

    /** The events logged so far, oldest first. */
    public List<String> getEvents() {
        return new ArrayList<>(events);
    }
}
