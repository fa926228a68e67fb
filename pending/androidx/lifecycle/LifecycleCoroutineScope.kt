package androidx.lifecycle

import app.coroutines.CoroutineScope

/**
 * [CoroutineScope] tied to a [Lifecycle].
 */
abstract class LifecycleCoroutineScope : CoroutineScope
