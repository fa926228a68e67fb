package app.quiz

import r9.g_2

/**
 * Forwards each value to the function and ignores its result.
 */
internal class FunctionConsumer(private val function: (Any?) -> Any?) : g_2<Any?> {
    override fun b(obj: Any?) {
        function.invoke(obj)
    }
}
