/*
 * Holds the display state of one spot row for data binding: a Wi-Fi signal bucket, raw progress, a
 * subtitle and a scan state. Factory methods choose which of these to seed, and the init block
 * first shows the scanning signal, which setSignalLevel may later replace. Clicks are passed, with
 * this view model, to the CollectListener registered last.
 */
package ixrino

import android.view.View
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import logging.Logger
import app.answer.RouteWorkspace
import solutions.dynamox.predict.R
import solutions.dynamox.predict.spot.SpotData
import solutions.dynamox.predict.util.WifiSignalLevel

class IxriNoItemViewModel private constructor(
    val routeWorkspace: RouteWorkspace?,
    val spot: SpotData
) : ViewModel() {

    var index = 0
    private var collectListener: CollectListener? = null
    val progress: ObservableInt = ObservableInt()
    var subTitle = ""
        get() = field
    val subTitleText: String
        get() = subTitle

    val count = ObservableInt(0)

    val signal: ObservableInt = ObservableInt()

    /**
     * Levels 0 to 3 map to their own bucket; anything else, whether 4, negative or larger, falls
     * to LEVEL_4.
     */
    fun setSignalLevel(level: Int) {
        when (level) {
            0 -> signal.set(WifiSignalLevel.LEVEL_0.signalLevel)
            1 -> signal.set(WifiSignalLevel.LEVEL_1.signalLevel)
            2 -> signal.set(WifiSignalLevel.LEVEL_2.signalLevel)
            3 -> signal.set(WifiSignalLevel.LEVEL_3.signalLevel)
            else -> signal.set(WifiSignalLevel.LEVEL_4.signalLevel)
        }
    }

    var scanState: ScanState = ScanState.NONE

    fun setCollectListener(ixriNoInterface: CollectListener) {
        this.collectListener = ixriNoInterface
    }

    /**
     * `this` here is the view model, not the clicked view; with no listener set the click is
     * dropped.
     */
    val clickListener: View.OnClickListener = View.OnClickListener {
        collectListener?.onSpotSelected(this)
    }

    /**
     * Returns 0 for READY, STOPPED, JUSTIFIED and NONE, so those states carry no drawable id.
     */
    val statusIcon: Int
        get() {
            val icon: Int
            icon = try {
                when (scanState) {
                    ScanState.DONE -> R.drawable.ic_check_circle_green_24dp
                    ScanState.FAILED -> R.drawable.ic_signal_alert_error
                    ScanState.DOWNLOADING -> R.drawable.ic_assignment
                    else -> 0
                }
            } catch (e: Exception) {
                Logger.error(e)
                0
            }
            return icon
        }

    /**
     * True once a scan has begun or ended, whether it succeeded or failed; READY, STOPPED,
     * JUSTIFIED and NONE count as not started.
     */
    fun isStarted(): Boolean {
        return try {
            when (scanState) {
                ScanState.DOWNLOADING, ScanState.DONE, ScanState.FAILED -> return true
                else -> false
            }
        } catch (e: Exception) {
            Logger.error(e)
            false

        }
    }

    companion object Factory {
        /**
         * The only factory that keeps a route workspace; the other two pass null.
         */
        fun create(spot: SpotData, routeWorkspace: RouteWorkspace): IxriNoItemViewModel {
            return IxriNoItemViewModel(routeWorkspace, spot)
        }

        @JvmStatic
        fun createWithSignal(spot: SpotData, level: Int): IxriNoItemViewModel {
            val viewModel = IxriNoItemViewModel(null, spot)
            // The raw level is kept as progress, while the icon uses the bucket from
            // WifiSignalLevel.levelForRssi.
            viewModel.progress.set(level)
            viewModel.setSignalLevel(WifiSignalLevel.levelForRssi(level))
            return viewModel
        }

        @JvmStatic
        fun createWithSubTitle(spot: SpotData, subTitle: String): IxriNoItemViewModel {
            // A non-empty subtitle makes the adapter show it as is instead of building one from
            // the spot.
            val viewModel = IxriNoItemViewModel(null, spot)
            viewModel.subTitle = subTitle
            return viewModel
        }
    }

    /**
     * Runs at construction, before any factory sets a level, so rows start on the scanning icon.
     */
    init {
        signal.set(WifiSignalLevel.SCANNING.signalLevel)
    }
}
