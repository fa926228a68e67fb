/*
 * Kotlin Random backed by the JDK's ThreadLocalRandom.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

class ThreadLocalRandomProvider : AbstractPlatformRandom() {
    /**
     * The getter runs on each access, so every call uses the calling thread's own generator.
     */
    override val impl: Random get() = ThreadLocalRandom.current()
}
