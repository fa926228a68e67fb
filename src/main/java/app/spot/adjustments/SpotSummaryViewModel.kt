/*
 * Exposes a spot's BLE device id and firmware model as LiveData for observers. Both hold defaults
 * until loadSpot copies the values from a SpotInit.
 */
package app.spot.adjustments

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import solutions.dynamox.predict.ble.DynaloggerId
import solutions.dynamox.predict.spot.FirmwareModel
import solutions.dynamox.predict.spot.create.CreateEditSpotActivity

class SpotSummaryViewModel : ViewModel() {
    var bleDevice = MutableLiveData(DynaloggerId("", ""))
    var spotModel = MutableLiveData(FirmwareModel.DEFAULT)

    fun loadSpot(spotInit: CreateEditSpotActivity.SpotInit) {
        // Setting value must happen on the main thread. The id is built with the mac first and
        // dyId second.
        bleDevice.value = DynaloggerId(spotInit.dynalogger.mac, spotInit.dynalogger.dyId)
        spotModel.value = spotInit.firmwareModel
    }
}
