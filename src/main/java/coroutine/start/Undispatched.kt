@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine.start

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.RECOVER_STACK_TRACES
import kotlinx.coroutines.unboxState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverStackTrace
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

@Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@JvmName("startCoroutineUndispatched")
fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(
    receiver: R,
    completion: Continuation<T>
) {
    // The block runs with the probe's result as its continuation, not with completion directly.
    val coroutine = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        // Thread context elements of completion's context apply only to this synchronous first run
        // and are restored even if the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            (this as (R, Continuation<T>) -> Any?).invoke(receiver, coroutine)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A failure while starting goes to the completion
        coroutine.resumeWithException(e)
        // Returning here stops completion from being resumed a second time below.
        return
    }
    // A suspended block resumes the continuation itself later, so only an immediate result is
    // delivered here.
    if (result !== COROUTINE_SUSPENDED) coroutine.resume(result as T)
}

/**
 * Runs [block] with [receiver] in this scope without dispatch and returns its final state,
 * or [COROUTINE_SUSPENDED] if it suspends or waits for children.
 */
@Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal fun <T, R> ScopeCoroutine<T>.undispatchedResult(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    // The parent job was attached when this coroutine was constructed (kotlinx-coroutines 1.5
    // does it there), so the parent's cancellation can reach the block.
    val result = try {
        (block as (R, Continuation<T>) -> Any?).invoke(receiver, this)
    } catch (e: Throwable) {
        // A throw becomes an exceptional state and goes through the same completion path as a
        // normal result.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    // Children are still running, so the final state is not ready yet and suspension is reported.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        val cause = state.cause
        throw when {
            // With stack trace recovery on, the cause is rebuilt against the caller's frame before
            // rethrowing.
            RECOVER_STACK_TRACES && uCont is CoroutineStackFrame -> recoverStackTrace(cause, uCont)
            else -> cause
        }
    }
    return state.unboxState()
}
