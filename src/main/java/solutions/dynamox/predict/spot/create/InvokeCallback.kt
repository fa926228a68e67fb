/*
 * Adapts a Kotlin function to an RxJava Consumer and discards the function's result.
 */
package solutions.dynamox.predict.spot.create

import io.reactivex.functions.Consumer

internal class InvokeCallback(private val callback: (Any?) -> Any?) : Consumer<Any?> {

    override fun accept(t: Any?) {
        callback.invoke(t)
    }
}
