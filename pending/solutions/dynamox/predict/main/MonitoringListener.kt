package solutions.dynamox.predict.main

import dialog.AlertDialog
import dialog.DialogAction

import solutions.dynamox.predict.measuring.MonitoringActivity

/**
 * Opens monitoring by the scanned dynalogger id, not by machine id.
 */
internal class MonitoringListener(
    machineId: Long,
    machineName: String,
    val dynaloggerId: Long,
    private val activity: MainActivity
) : AlertDialog.OnDialogActionListener {
    override fun onClick(dialog: AlertDialog, action: DialogAction) {
        MonitoringActivity.launch(activity, dynaloggerId)
    }
}
