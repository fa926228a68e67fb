/*
 * Rounds, then clamps: 99.6 gives 100, -3.2 gives 0, and positive infinity gives 100.
 */
package format

/**
 * Formats progress values for display.
 */
object Formatter {
    /** A percentage as a whole number from 0 to 100; values that are not numbers count as 0. */
    @JvmStatic
    fun toPercent(value: Float): Int {
        if (value.isNaN()) return 0
        return Math.round(value).coerceIn(0, 100)
    }
}
