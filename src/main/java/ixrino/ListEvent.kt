/*
 * Events the adapter reacts to: redraw all rows, or refresh one row by index.
 */
package ixrino

sealed class ListEvent {
    object RefreshAll : ListEvent()
    class ItemChanged(val index: Int) : ListEvent()
}
