package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import random.RandomProvider

class ThreadLocalRandomProvider : RandomProvider() {
    /**
     * Returns the calling thread's own generator, so the result must not be handed to other
     * threads.
     */
    override fun random(): Random = ThreadLocalRandom.current()
}
