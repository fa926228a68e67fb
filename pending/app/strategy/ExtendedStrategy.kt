package app.strategy

import app.random.ThreadLocalRandomProvider
import app.suppress.SuppressingHandler
import random.RandomSource

open class ExtendedStrategy : SuppressingHandler() {
    /**
     * Each call returns a new ThreadLocalRandomProvider; nothing is cached here.
     */
    override fun createHandler(): RandomSource {
        return ThreadLocalRandomProvider()
    }
}
