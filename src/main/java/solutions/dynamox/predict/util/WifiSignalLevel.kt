/*
 * Maps Wi-Fi display states to drawable ids, with GONE carrying 0. It also turns an RSSI reading
 * into one of five bar levels.
 */
package solutions.dynamox.predict.util

import solutions.dynamox.predict.R

enum class WifiSignalLevel(val signalLevel: Int) {
    SCANNING(R.drawable.ic_wifi_question),
    NOT_FOUND(R.drawable.ic_signal_wifi_off),
    LEVEL_0(R.drawable.ic_signal_wifi_0_bar),
    LEVEL_1(R.drawable.ic_signal_wifi_1_bar),
    LEVEL_2(R.drawable.ic_signal_wifi_2_bar),
    LEVEL_3(R.drawable.ic_signal_wifi_3_bar),
    LEVEL_4(R.drawable.ic_signal_wifi_4_bar),
    GONE(0);

    companion object {
        private const val MIN_RSSI = -110
        private const val MAX_RSSI = -60

        fun levelForRssi(rssi: Int): Int {
            return scaleRssi(rssi, 5)
        }

        /**
         * Scales linearly between -110 and -60 and truncates the result. For example, -85 gives
         * 25*4/50 = 2, and -70 gives 3.2, so 3. At or below -110 the result is 0; at or above -60
         * it is levels - 1.
         */
        private fun scaleRssi(rssi: Int, levels: Int): Int {
            return when {
                rssi <= MIN_RSSI -> 0
                rssi >= MAX_RSSI -> levels - 1
                else -> ((rssi - MIN_RSSI).toFloat() * (levels - 1) / (MAX_RSSI - MIN_RSSI)).toInt()
            }
        }
    }
}
