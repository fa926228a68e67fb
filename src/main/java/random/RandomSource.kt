/*
 * An abstract source of ints whose companion is itself a serializable instance. The companion is
 * backed by Kotlin's default platform Random, reached through an internal API that the
 * suppressions allow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package random

import java.io.Serializable
import kotlin.internal.IMPLEMENTATIONS

abstract class RandomSource {
    abstract fun nextInt(): Int

    companion object SerializableRandomSource : RandomSource(), Serializable {
        private val defaultInstance: kotlin.random.Random = IMPLEMENTATIONS.defaultPlatformRandom()

        override fun nextInt() = defaultInstance.nextInt()
    }
}
