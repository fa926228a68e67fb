package app.coroutines;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.JobKt;

/**
 * Thin static wrappers over JobKt.
 */
public final class CoroutineCancellation {
    public static void cancel(CoroutineContext job, CancellationException cause) {
        JobKt.cancel(job, cause);
    }

    /**
     * Mask bit 1 leaves the cause out (null), as the library's default-argument form does.
     */
    public static void cancel$default(CoroutineContext job, CancellationException cause, int mask, Object marker) {
        JobKt.cancel(job, (mask & 1) != 0 ? null : cause);
    }
}
