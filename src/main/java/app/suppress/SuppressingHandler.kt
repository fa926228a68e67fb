/*
 * Subclasses the Kotlin standard library's internal PlatformImplementations, which these
 * file-level suppressions let compile; addSuppressed attaches exception to cause through
 * Throwable.addSuppressed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.suppress

import kotlin.internal.PlatformImplementations

open class SuppressingHandler : PlatformImplementations() {
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
