/*
 * Tracks download progress as a percentage of total parts, with done of them finished.
 */
package ixrino

import androidx.lifecycle.ViewModel

class SpotDownloadViewModel(progress: Int) : ViewModel() {

    private var step = 1
    private val maxProgress = 100

    var total = 0
    var done = 0

    var progress: Int = progress
        private set

    var label: String = ""
    var state: DownloadState = DownloadState.STOPED

    fun updateProgress() {
        // Integer division: with total 3 and done 2, 100/3 is 33, so progress is 66; when done
        // equals total it is exactly 100, which also covers total 0.
        progress = if (done == total) maxProgress else done * (100 / total)
    }

    fun stop() {
        this.state = DownloadState.STOPED
    }

    /**
     * Adds the current part's value, scaled by total, to the finished parts; on the last part the
     * sum is rounded up, e.g. total 4, done 3, value 50 gives 12.5 + 75 = 87.5, so 88.
     */
    fun advance(value: Int): Int {
        progress =
            if (done == total - step) Math.ceil(
                ((value / total.toDouble()) + done * (100 / total.toDouble())).toDouble()
            ).toInt() else ((value / total) + ((done * (100 / total)))).toInt()

        return progress
    }

    // The caption is accepted but not stored.
    fun setCaption(s: String) {
    }
}
