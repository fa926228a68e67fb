package app.login

import r9.g_2

/**
 * Passes each value to the callback and drops whatever it returns.
 */
private class ConsumerAdapter(private val callback: (Any?) -> Any) : g_2<Any> {
    override fun b(t: Any) {
        callback.invoke(t)
    }
}
