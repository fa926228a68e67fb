package listeners

/**
 * Told when an alternative of the question on screen is chosen; returns whether that alternative
 * opens more questions. isAlternativeSelected tells whether it is chosen already (the alternative
 * lists ask before a click).
 */
interface AlternativeSelectedListener {
    fun onAlternativeSelected(alternativeServerId: String): Boolean

    fun isAlternativeSelected(alternativeServerId: String): Boolean = false
}
