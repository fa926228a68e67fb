/*
 * Internal RxJava Consumer that passes each value to a function and drops its result.
 */
package app.quiz

import io.reactivex.functions.Consumer

internal class CallbackConsumerImpl(private val function: (Any?) -> Any?) : Consumer<Any?> {
    override fun accept(obj: Any?) {
        function.invoke(obj)
    }
}
