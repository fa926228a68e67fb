/*
 * Alternatives are named by their server id string, not by a local key.
 */
package listeners

/** Told when an alternative is selected; answers whether it opens further questions. */
interface AlternativeSelectedListener {
    fun onAlternativeSelected(alternativeServerId: String): Boolean
}
