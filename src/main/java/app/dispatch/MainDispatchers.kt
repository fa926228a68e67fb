/*
 * Builds Android main-thread handlers for the dispatcher, asking for an async handler where the
 * running SDK allows it. The private mainDispatcher stays null when creating the handler or
 * dispatcher throws, because runCatching swallows the error.
 */
package app.dispatch

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Looper

object MainDispatchers {
    private val mainDispatcher: BaseDispatcher? = runCatching { HandlerDispatcher(createHandler(Looper.getMainLooper(), true)) }.getOrNull()

    @SuppressLint("NewApi")
    fun createHandler(looper: Looper, async: Boolean): Handler = when {
        !async || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN -> Handler(looper)
        Build.VERSION.SDK_INT >= 28 -> Handler::class.java.getDeclaredMethod(
            "createAsync", Looper::class.java
        ).invoke(null, looper) as Handler

        else -> try {
            Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                .newInstance(looper, null, true)
        } catch (_: NoSuchMethodException) {
            // Hidden async constructor missing, fall back to a plain handler
            Handler(looper)
        }
    }
}
