/*
 * Alternatives are named by server id; checked carries the state after the change.
 */
package listeners

/** Told when the user checks, unchecks or selects an alternative of a question. */
interface AlternativeStatusListener {
    fun onAlternativeChecked(alternativeServerId: String, checked: Boolean)

    fun onAlternativeSelected(alternativeServerId: String)
}
