/*
 * Single-method contract for objects that can be asked to refresh.
 */
package app.sync2

interface Refreshable {
    fun refresh()
}
