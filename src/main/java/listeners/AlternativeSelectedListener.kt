package listeners

/**
 * Told when an alternative of the question on screen is chosen; returns whether that alternative
 * opens more questions.
 */
interface AlternativeSelectedListener {
    fun onAlternativeSelected(alternativeServerId: String): Boolean
}
