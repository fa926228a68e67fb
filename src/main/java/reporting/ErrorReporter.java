/*
 * Hands a caught error to Crashlytics' recordException, which records it as a non-fatal event
 * without stopping the app.
 */
package reporting;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Reports errors that the app handles but wants to know about to Crashlytics.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable error) {
        FirebaseCrashlytics.getInstance().recordException(error);
    }
}
