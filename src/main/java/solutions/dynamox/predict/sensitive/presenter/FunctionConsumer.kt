/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer: each value given to accept goes
 * straight to the callback, and the callback's result is dropped.
 */
package solutions.dynamox.predict.sensitive.presenter

import kotlin.jvm.functions.Function1

import io.reactivex.functions.Consumer

private class FunctionConsumer(private val callback: Function1<Any?, Any?>) : Consumer<Any?> {
    override fun accept(t: Any?) {
        callback.invoke(t)
    }
}
