package app.dispatch

import app.coroutines.MainCoroutineDispatcher

/**
 * Sealed, so its subclasses must live in this package and module.
 */
internal sealed class BaseDispatcher : MainCoroutineDispatcher()
