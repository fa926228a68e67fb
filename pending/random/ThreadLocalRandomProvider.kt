package random

import java.util.Random

class ThreadLocalRandomProvider : RandomProvider() {
    // Each thread gets its own Random instance
    private val implStorage = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    /**
     * Returns the calling thread's own Random, creating it on that thread's first access.
     */
    override val random: Random
        get() = implStorage.get()
}
