/*
 * Wraps a Kotlin function as an RxJava Consumer, discarding its return value.
 */
package app.login

import io.reactivex.functions.Consumer

private class ConsumerAdapter(private val callback: (Any?) -> Any) : Consumer<Any> {
    override fun accept(t: Any) {
        callback.invoke(t)
    }
}
