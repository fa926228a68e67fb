/*
 * Extends SuppressingHandler so the default platform random is a new ThreadLocalRandomProvider on
 * each call.
 */
package app.strategy

import app.random.ThreadLocalRandomProvider
import app.suppress.SuppressingHandler
import kotlin.random.Random

open class ExtendedStrategy : SuppressingHandler() {
    override fun defaultPlatformRandom(): Random {
        return ThreadLocalRandomProvider()
    }
}
