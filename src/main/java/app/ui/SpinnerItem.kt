/*
 * toString returns only the label, which is what adapters display.
 */
package app.ui

/**
 * One spinner entry: the adapter shows the label, the caller reads the value back.
 */
class SpinnerItem(val label: String, val value: Any?) {
    override fun toString(): String = label
}
