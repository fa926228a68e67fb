/*
 * Wraps an Android Handler as a coroutine main dispatcher that posts every dispatched block to
 * that handler. Each plain instance builds one companion "immediate" instance on the same handler,
 * and the two compare equal because equality and hashing go by handler identity.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.dispatch

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext

internal class HandlerDispatcher private constructor(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean
) : BaseDispatcher() {
    constructor(
        handler: Handler,
        name: String? = null
    ) : this(handler, name, false)

    @Volatile
    private var _immediate: HandlerDispatcher? = if (invokeImmediately) this else null

    /**
     * The immediate instance already has _immediate set to itself, so it returns itself and the
     * chain stops after one extra object.
     */
    override val immediate: HandlerDispatcher =
        _immediate ?: HandlerDispatcher(handler, name, true).also {
            _immediate = it
        }

    override fun equals(other: Any?): Boolean = other is HandlerDispatcher && other.handler === handler

    override fun hashCode(): Int = System.identityHashCode(handler)

    override fun toString(): String = toStringInternalImpl() ?: buildString {
        append(name ?: handler.toString())
        if (invokeImmediately) append(".immediate")
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    /**
     * Plain instances always dispatch; the immediate one runs inline only when the current
     * thread's looper is the handler's looper.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean = !invokeImmediately || Looper.myLooper() != handler.looper
}
