/*
 * Extracts the digits of a criticality string as an integer, falling back to 0.
 */
package app.attachments

import logging.Logger

class CriticalityParser {

    companion object CriticalityParserHelper {
        /**
         * All digits are concatenated wherever they appear: "p3" gives 3 and "p1x2" gives 12. A
         * blank string returns 0 directly; a string with no digits, such as "px", makes
         * parseInt("") throw, which is logged and returns 0, and so does a digit run too large for
         * an Int.
         */
        fun parseCriticality(criticality: String): Int {
            if (!criticality.isBlank()) {
                return try {
                    val criticActual = StringBuilder()

                    for (c in criticality.toCharArray()) {
                        if (Character.isDigit(c)) {
                            criticActual.append(c)
                        }
                    }
                    Integer.parseInt(criticActual.toString())
                } catch (e: Exception) {
                    Logger.logError(e)
                    0
                }

            }
            return 0
        }
    }
}
