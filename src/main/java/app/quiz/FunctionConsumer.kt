/*
 * Internal RxJava Consumer that forwards each value to the wrapped function and discards the
 * result.
 */
package app.quiz

import io.reactivex.functions.Consumer

internal class FunctionConsumer(private val function: (Any?) -> Any?) : Consumer<Any?> {
    override fun accept(obj: Any?) {
        function.invoke(obj)
    }
}
