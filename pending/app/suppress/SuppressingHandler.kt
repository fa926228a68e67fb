package app.suppress

import app.platform.PlatformHandler

open class SuppressingHandler : PlatformHandler() {
    /**
     * Throwable.addSuppressed throws IllegalArgumentException if both are the same object.
     */
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
