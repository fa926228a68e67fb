package random

import java.io.Serializable
import randomness.RandomnessFactory

abstract class RandomSource {
    abstract fun nextInt(): Int

    /**
     * Every nextInt call goes to the one source taken from the factory when this companion
     * initializes.
     */
    companion object SerializableRandomSource : RandomSource(), Serializable {
        private val defaultInstance: RandomSource = RandomnessFactory.provider.getRandomSource()

        override fun nextInt() = defaultInstance.nextInt()
    }
}
