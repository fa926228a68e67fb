/*
 * A Kotlin Random whose AbstractPlatformRandom backing is a java.util.Random held per thread. Each
 * thread's instance is created on its first use.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package random

import java.util.Random
import kotlin.random.AbstractPlatformRandom

class ThreadLocalRandomProvider : AbstractPlatformRandom() {
    // Each thread gets its own Random instance
    private val implStorage = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override val impl: Random
        get() = implStorage.get()
}
