/*
 * Forwards handled exceptions to Firebase Crashlytics through its shared instance; the private
 * constructor keeps the class static-only.
 */
package analytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Records handled failures with the crash reporting service.
 */
public final class CrashReporter {

    private CrashReporter() {
    }

    public static void record(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }
}
