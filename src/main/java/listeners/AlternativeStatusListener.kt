package listeners

/**
 * Told by the alternative lists when an alternative is tapped: the page chooses it, or takes it
 * back when it was chosen already.
 */
interface AlternativeStatusListener {
    fun onAlternativeSelected(alternativeServerId: String)
}
