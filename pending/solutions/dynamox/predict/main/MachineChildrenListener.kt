package solutions.dynamox.predict.main

import dialog.AlertDialog
import dialog.DialogAction

import solutions.dynamox.predict.spot.MachineChildrenActivity

/**
 * Opens the scanned machine's children screen, passing 0 as the last launch argument.
 */
internal class MachineChildrenListener(
    private val machineId: Long,
    private val machineName: String,
    dynaloggerId: Long,
    private val activity: MainActivity
) : AlertDialog.OnDialogActionListener {
    override fun onClick(dialog: AlertDialog, action: DialogAction) {
        MachineChildrenActivity.launch(activity, machineId, machineName, 0)
    }
}
