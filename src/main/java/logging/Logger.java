/*
 * Forwards each static call straight to Timber, so the many names are aliases grouped by level.
 * verbose and trace log at verbose; debug, d and the message form of log log at debug; info and
 * logEvent log at info. warn, w and report log at warn, and fatal logs at Timber's wtf (assert)
 * level. The error, e, exception, f, logError, logException, recordError and log(Throwable) forms
 * log at error.
 */
package logging;

import timber.log.Timber;

/**
 * The app's logging facade. Every call goes to the trees planted through {@link #plant}; with none
 * planted (or only a no-op tree) nothing is written.
 */
public final class Logger {

    /** Base of the trees the app plants. */
    public abstract static class LogTree extends Timber.Tree {
    }

    private Logger() {
    }

    /**
     * Every later call reaches each planted tree, so with two trees planted each message is
     * written once in each.
     */
    public static void plant(Timber.Tree tree) {
        Timber.plant(tree);
    }

    /**
     * Timber formats the message with args only when args are given, so a message holding % with
     * no args is logged as it is.
     */
    public static void verbose(String message, Object... args) {
        Timber.v(message, args);
    }

    public static void trace(String message, Object... args) {
        Timber.v(message, args);
    }

    public static void debug(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void d(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void log(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void info(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void warn(String message, Object... args) {
        Timber.w(message, args);
    }

    public static void warn(Throwable t) {
        Timber.w(t);
    }

    public static void error(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void error(Throwable t) {
        Timber.e(t);
    }

    public static void error(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public static void errorWithCause(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public static void e(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void e(Throwable t) {
        Timber.e(t);
    }

    public static void exception(Throwable t) {
        Timber.e(t);
    }

    public static void logEvent(String message, Object... args) { Timber.i(message, args); }

    public static void logError(Throwable t) { Timber.e(t); }

    public static void errorWithMessage(Throwable t, String message, Object... args) { Timber.e(t, message, args); }
    public static void f(Throwable t) { Timber.e(t); }
    public static void logException(Throwable t) { Timber.e(t); }
    /** The facade as an object, for callers that hand its methods on (Logger.tree::e, Logger.Tree::w). */
    public static final Tree tree = new Tree();
    /**
     * e and log are instance methods, for Logger.tree::e, and w is static, for Logger.Tree::w.
     * Tree.log passes its message unformatted, at error level.
     */
    public static final class Tree { public void e(Throwable t) { Timber.e(t); } public void log(Throwable t, String message) { Timber.e(t, message); } public static void w(Throwable t) { Timber.w(t); } }
    public static void e(Throwable t, String message, Object... args) { Timber.e(t, message, args); }
    public static void w(String message, Object... args) { Timber.w(message, args); }
    public static void report(String message, Object... args) { Timber.w(message, args); }
    public static void fatal(Throwable t) { Timber.wtf(t); }

    public static void recordError(Throwable t) { Timber.e(t); }
    /**
     * A single Throwable picks this overload over the generic log(T) below, which is less
     * specific. A single String picks log(T), which logs it at debug and returns it, rather than
     * the varargs log(String, Object...).
     */
    public static void log(Throwable t) { Timber.e(t); }
    /** Logs a value at debug level and hands it on, for use inside a stream. */
    public static <T> T log(T value) { Timber.d(String.valueOf(value)); return value; }
}
