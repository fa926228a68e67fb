package reporting;

import logging.Logger;

/**
 * Where the app reports failures it recovers from: they go to the app's log (the crash-reporting
 * service itself is not part of this build).
 */
public final class CrashReporter {

    private CrashReporter() {
    }

    public static void report(Throwable throwable) {
        Logger.error(throwable);
    }

    public static void recordException(Throwable throwable) {
        Logger.error(throwable);
    }
}
