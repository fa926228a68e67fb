/*
 * Sealed base for main-thread dispatchers; subclasses stay in this package and module.
 */
package app.dispatch

import kotlinx.coroutines.MainCoroutineDispatcher

internal sealed class BaseDispatcher : MainCoroutineDispatcher()
