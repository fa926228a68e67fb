package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Firebase Crashlytics (the Firebase SDK is not served): records the calls in
 * memory and sends nothing.
 */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    private String userId;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String identifier) {
        userId = identifier;
        calls.add("setUserId " + identifier);
    }

    public void recordException(Throwable throwable) {
        calls.add("recordException " + throwable);
    }

    /**
     * Crashlytics has no such getter; this and getCalls exist only so that the recorded values can
     * be read back.
     */
    public String getUserId() {
        return userId;
    }

    /** What was recorded, oldest first. */
    public List<String> getCalls() {
        return new ArrayList<>(calls);
    }
}
