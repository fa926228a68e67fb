package app.coroutines;

import java.util.concurrent.CancellationException;

import runtime.coroutines.CoroutineContext;

/**
 * Thin static wrappers over JobFunctions.
 */
public final class CoroutineCancellation {
    public static void cancel(CoroutineContext job, CancellationException cause) {
        JobFunctions.cancel(job, cause);
    }

    /**
     * Passes mask and marker on unchanged, so JobFunctions decides which arguments take defaults.
     */
    public static void cancel$default(CoroutineContext job, CancellationException cause, int mask, Object marker) {
        JobFunctions.cancel$default(job, cause, mask, marker);
    }
}
