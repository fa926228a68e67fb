package solutions.dynamox.predict.main

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.DialogAction

import solutions.dynamox.predict.spot.MachineChildrenActivity

/**
 * Opens the scanned machine's children screen, passing 0 as the last launch argument.
 */
internal class MachineChildrenListener(
    private val machineId: Long,
    private val machineName: String,
    dynaloggerId: Long,
    private val activity: MainActivity
) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        MachineChildrenActivity.start(activity, machineId, machineName, 0)
    }
}
