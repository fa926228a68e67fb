/*
 * Maps a criticality code string to a red, yellow or green alert drawable resource.
 */
package app.alerts

import solutions.dynamox.predict.R

class CriticalityIcons {

    companion object CriticalityIconsHelper {

        /**
         * Matching is exact and case-sensitive, so "p1", "P0", "" or any unlisted string gets the
         * green icon.
         */
        fun iconFor(criticality: String): Int = when (criticality) {
            "p0", "p5", "p4" -> R.drawable.sensitive_alert_red
            "p3", "p2" -> R.drawable.sensitive_alert_yellow
            else -> R.drawable.sensitive_alert_green
        }
    }
}
