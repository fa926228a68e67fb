/*
 * Supplies sample-rate choices and conversions for spectral and spot readings. Static helpers
 * build spinner items, filter sampling rates by a movement value and firmware support, and map
 * between rate indices and Hz values. The index-to-Hz direction is delegated to
 * AccelConfig.FreqRate, and the spot flag picks which mapping applies.
 */
package solutions.dynamox.predict.spectral

import java.util.Arrays
import java.util.Collections
import app.config.AppConstants
import dyna.signal.AccelConfig
import app.ui.SpinnerItem

import solutions.dynamox.ble.dynaApi.FwCapabilities
import solutions.dynamox.ble.dynaApi.FwVersion
import solutions.dynamox.predict.spot.FirmwareModel

class SpectralFrequencies {

    companion object {

        /**
         * Obtem a lista de pares nome e valor da frequencia
         */
        @JvmStatic
        fun getFrequencyPairs(): List<SpinnerItem> {
            val freqValueElement = SpinnerItem("1024", 2048)
            return Collections.singletonList(freqValueElement)
        }

        @JvmStatic
        fun getFilteredRates(movementType: Int, isSpectral: Boolean, spotModel: FirmwareModel, firmwareVersion : FwVersion?): List<Double> {
            var freqLimit = 25.0
            var samplingRateList = AppConstants.ScaleValues.allSizes

            // The full list and a limit of 25 apply only to a non-legacy model whose known
            // firmware supports spectral data; any other case gets largestSize and a limit of 16.
            if (spotModel != FirmwareModel.LEGACY && firmwareVersion != null && FwCapabilities.supportsSpectralData(firmwareVersion)){

            }else {
                samplingRateList = AppConstants.ScaleValues.largestSize
                freqLimit = 16.0
            }
            // Spectral mode divides the limit by three, so 25 becomes about 8.33 and 16 about
            // 5.33, and switches to smallSizes whatever the firmware branch chose.
            if (isSpectral) {
                freqLimit /= 3.0
                samplingRateList = AppConstants.ScaleValues.smallSizes
            }
            val validRates: MutableList<Double> = ArrayList()
            for (sr in samplingRateList) {
                // Each rate is divided by movementType and kept only if strictly below the limit,
                // e.g. 100 / 5 = 20 passes against 25 but not against 8.33; a movementType of 0
                // gives Infinity or NaN, which never passes.
                val freq = sr / movementType
                if (freq < freqLimit) {
                    validRates.add(freq)
                }
            }
            return validRates
        }


        @JvmStatic
        fun getSpotFrequencyPairs(isAutoStart: Boolean = false): List<SpinnerItem> {

            // Each item's label is half its value, e.g. "800" for 1600.
            return Arrays.asList(
                SpinnerItem("800", 1600),
                SpinnerItem("1600", 3200),
                SpinnerItem("3200", 6400),
                SpinnerItem("6400", 12800)
            )
        }

        @JvmStatic
        fun getHighFrequencies(isAxisZ : Boolean, spotModel: FirmwareModel, firmwareVersion: FwVersion?)  : List<Int>{
            val lowFreqList = Arrays.asList(1600, 3200)
            val highFreqList = Arrays.asList(1600, 3200, 6400, 12800)

            val accelX = Collections.singletonList(2048)
            // Models without high-frequency support get only 2048 on any axis; high-frequency
            // models get 1600 and 3200 on Z and up to 12800 on the other axes.
            if (!spotModel.isHighFreq){
                return accelX
            }

            if (isAxisZ){
                return lowFreqList
            }else{
                return highFreqList
            }
        }

        /**
         * Obtem um valor de frequencia por seu indice
         */
        @JvmStatic
        fun getFrequencyValue(index: Int, isSpot: Boolean): Int {
            // Spot mode passes 1 to the lookup and any other mode passes 0.
            val freq = AccelConfig.FreqRate.fromIdx(index, if (isSpot) 1 else 0)
            return freq.freqValue
        }

        @JvmStatic
        fun getFrequencyIndex(value: Int, isSpot: Boolean): Int {
            // Outside spot mode every value maps to index 0; in spot mode unknown values fall back
            // to 0 too, e.g. 3200 gives 1 and 1000 gives 0.
            return if (!isSpot) 0 else when (value) {
                400 -> 7
                800 -> 6
                200 -> 8
                2048 -> 5
                3200 -> 1
                6400 -> 2
                12800 -> 3
                25600 -> 4
                else -> 0
            }
        }

        /**
         * Returns movementType divided by fs as a Double, e.g. fs 2048 and movementType 1024 give
         * 0.5; getDuration reuses this, so 4096 samples at 2048 Hz give 2.0 seconds, and an fs of
         * 0 yields Infinity or NaN instead of throwing.
         */
        @JvmStatic
        fun computeRatio(fs: Int, movementType: Int) = (movementType * 1.0) / fs
        /**
         * The comparison is strict, so exactly 5 cycles returns false.
         */
        @JvmStatic
        fun isAboveThreshold(numberOfCycles : Int) = numberOfCycles > 5

        /** The sample rate (Hz) of a rate index, as the spectral screen names it. */
        @JvmStatic
        fun getSampleRate(index: Int, isSpot: Boolean) = getFrequencyValue(index, isSpot)

        /**
         * Same mapping as getFrequencyIndex, so non-spot values always give 0.
         */
        @JvmStatic
        fun getRateIndex(value: Int, isSpot: Boolean) = getFrequencyIndex(value, isSpot)

        /** Seconds that samples take at fs. */
        @JvmStatic
        fun getDuration(fs: Int, samples: Int) = computeRatio(fs, samples)

        /**
         * Rates below 1600 Hz (indices 6..8: 800, 400, 200 Hz) are too slow to stream: the sensor
         * collects them on its own at a set time, and the readings are loaded afterwards.
         */
        @JvmStatic
        fun needsScheduling(index: Int) = getFrequencyValue(index, true) < 1600
    }
}
