package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for Firebase's FirebaseApp (the Firebase SDK is not served): holds the application
 * context, set at start by {@link com.google.firebase.provider.FirebaseInitProvider} as the real
 * SDK's merged provider does.
 */
public class FirebaseApp {
    private static FirebaseApp instance;

    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        // Replaces any earlier instance; the Firebase SDK instead returns the default app it
        // already made and keeps that app's context.
        instance = new FirebaseApp(context);
        return instance;
    }

    /**
     * The default app; where no provider initialized it (a host that runs no content providers),
     * it is initialized with the process's application.
     */
    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            try {
                Context application = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (application != null) {
                    instance = new FirebaseApp(application);
                }
            } catch (ReflectiveOperationException ignored) {
                // no application to take
            }
        }
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
