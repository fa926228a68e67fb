/*
 * Callback contract through which a component reports a chosen integer index.
 */
package app.listeners

interface IndexListener {
    fun onIndexSelected(index: Int)
}
