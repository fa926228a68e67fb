/*
 * Sends messages to Logcat at the given priority and tag; exceptions always go out as warnings
 * with stack traces.
 */
package app.bundlesize

import android.util.Log

/** Logs strings to android.util.Log. */
class LogcatLogger(
    private val priority: Int,
    private val tag: String
) : Logger {

    override fun logException(e: Exception) {
        Log.w(tag, e.message, e)
    }

    override fun log(msg: String) {
        Log.println(priority, tag, msg)
    }
}
