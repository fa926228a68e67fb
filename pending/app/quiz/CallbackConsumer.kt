package app.quiz

import r9.g_2

class CallbackConsumer(private val function: (Any?) -> Any?) : g_2<Any?> {
    override fun b(obj: Any?) {
        // The function's return value is discarded; only its side effect counts.
        function.invoke(obj)
    }
}
