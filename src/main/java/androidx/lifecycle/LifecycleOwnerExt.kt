package androidx.lifecycle

/**
 * The [LifecycleCoroutineScope] associated with this [LifecycleOwner]'s [Lifecycle].
 *
 * This scope is bound to the main dispatcher.
 */
val LifecycleOwner.lifecycleScope: LifecycleCoroutineScope
    get() = lifecycle.coroutineScope
