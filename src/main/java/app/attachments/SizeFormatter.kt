/*
 * Picks a size-unit string resource and a whole-number value for a byte count.
 */
package app.attachments

import solutions.dynamox.predict.R

class SizeFormatter {

    companion object SizeFormatterHelper {

        /**
         * Division truncates: 1536 bytes gives ("1", kilobyte) and 5,000,000 gives ("4",
         * megabyte), since 5,000,000 / 1,048,576 ≈ 4.77. Values of 1073741824 and above use
         * gigabytes, and under 1024 the value string is empty.
         */
        fun formatBytes(bytes: Long): Pair<Int, String> {
            return when {
                bytes in 0..1023 -> Pair(R.string.bytes_measure_less_kilobyte, "")
                bytes in 1024..1048575 -> Pair(R.string.kilobyte_measure, (bytes / 1024).toString())
                bytes in 1048576..1073741823 -> Pair(R.string.megabyte_measure, (bytes / (1024 * 1024)).toString())
                // Negative sizes fall back to the raw byte count
                bytes < 1073741824 -> Pair(R.string.bytes_measure, bytes.toString())
                else -> Pair(R.string.gigabyte_measure, (bytes / (1024 * 1024 * 1024)).toString())
            }
        }
    }
}
