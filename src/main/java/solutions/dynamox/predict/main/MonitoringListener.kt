package solutions.dynamox.predict.main

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.DialogAction

import solutions.dynamox.predict.measuring.MonitoringActivity

/**
 * Opens monitoring of the scanned sensor's spot (its id comes back as dynalogger.id), not by machine id.
 */
internal class MonitoringListener(
    machineId: Long,
    machineName: String,
    val dynaloggerId: Long,
    private val activity: MainActivity
) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        MonitoringActivity.launch(activity, dynaloggerId)
    }
}
