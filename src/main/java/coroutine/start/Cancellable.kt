@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package coroutine.start

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Resumes this continuation through its interceptor; a failure while doing so goes to [completion].
 */
fun Continuation<Unit>.startCancellable(completion: Continuation<*>) {
    try {
        // Any throw while intercepting or resuming, such as from a failing dispatcher, reaches
        // completion instead of the caller.
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
    }
}

/**
 * Creates a coroutine from this block with the given [receiver] and [completion] and resumes it
 * through its interceptor, passing [onCancellation] along.
 * A failure while starting goes to [completion].
 */
@Suppress("UNCHECKED_CAST", "INVISIBLE_REFERENCE")
internal fun <R, T> (suspend (R) -> T).startCancellableWithReceiver(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    try {
        // Created unintercepted, then intercepted so the first step goes through the context's
        // dispatcher. onCancellation is handed on to resumeCancellableWith.
        createCoroutineUnintercepted(receiver, completion).intercepted()
            .resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
    }
}
