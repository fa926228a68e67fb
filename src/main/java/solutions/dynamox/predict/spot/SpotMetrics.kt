/*
 * Static arithmetic helpers for spot settings: they scale counts, map values between ranges, turn
 * step counts into minutes and turn device memory use into percent free. The Int results truncate
 * toward zero.
 */
package solutions.dynamox.predict.spot

import android.text.TextUtils
import solutions.dynamox.ble.dynaApi.DeviceInfo
import solutions.dynamox.predict.spot.create.CreateEditSpotActivity.SpotInit

class SpotMetrics {
    companion object {
        fun scale(i: Int, d: Double): Int {
            // scale(3, 1.5) = 4.5, truncated to 4.
            return (i * d).toInt()
        }

        fun mapToRange(i: Int, f: Float, leftCount: Int): Float {
            // mapToRange(3, 10f, 4) = 1 + 2 * 10 / 4 = 6.0.
            return 1 + (i - 1) * f / leftCount
        }

        fun interpolate(f: Float, mScaledCount: Int, rightCount: Int): Int {
            // interpolate(6f, 11, 20) = 20 * 5 / 10 = 10.
            return (rightCount * (f - 1) / (mScaledCount - 1)).toInt()
        }

        fun toMinutes(spotOn: Float, durationPerStepMillis: Double): Double {
            // 60000 ms make one minute; spotOn 0 returns 0.0 without multiplying.
            return if (spotOn == 0f) 0.0 else (spotOn * durationPerStepMillis) / 60000
        }

        @JvmStatic
        fun halfScaled(i: Int, mDurationPerStepInMinutes: Double): Int {
            // halfScaled(5, 3.0) = 15 / 2 = 7.5, truncated to 7.
            return ((i * mDurationPerStepInMinutes) / 2).toInt()
        }

        fun hasTitle(spot: SpotInit): Boolean {
            return !TextUtils.isEmpty(spot.name)
        }

        fun getHalfCount(spot: SpotInit): Int {
            return spot.bufferSize / 2
        }

        // Percentage of memory still free; every segment counts as 512 units
        fun getRemainingPercent(deviceStatus: DeviceInfo): Int {
            val sensor = deviceStatus.sensor
            // segments 4 gives 2048; memoryTotalBytes 512 gives 100 - 25 = 75.
            return (100 - sensor.memoryTotalBytes * 100.0 / (sensor.segments * 512)).toInt()
        }
    }
}
