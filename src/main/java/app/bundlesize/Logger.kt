package app.bundlesize

/** Logs arbitrary strings. */
interface Logger {
    /** Logs an exception. */
    fun logException(e: Exception)

    /** Logs an arbitrary string. */
    fun log(msg: String)
}
