package androidx.lifecycle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The [LifecycleCoroutineScope] tied to this [Lifecycle].
 *
 * The scope is created once, kept in the lifecycle and bound to a supervisor job
 * and the immediate main dispatcher.
 */
val Lifecycle.coroutineScope: LifecycleCoroutineScope
    get() {
        // Lock-free get-or-create: loop until a stored scope is read or this thread's scope wins
        // the compareAndSet.
        while (true) {
            val existing = mInternalScopeRef.get() as LifecycleCoroutineScopeImpl?
            if (existing != null) {
                return existing
            }
            val newScope = LifecycleCoroutineScopeImpl(
                this,
                SupervisorJob() + Dispatchers.Main.immediate
            )
            // Another thread may have stored a scope meanwhile; then read it again.
            if (mInternalScopeRef.compareAndSet(null, newScope)) {
                // Only the winning scope registers; a scope that loses the race is dropped
                // unregistered.
                newScope.register()
                return newScope
            }
        }
    }
