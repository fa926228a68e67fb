package solutions.dynamox.predict.main

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.DialogAction

import solutions.dynamox.predict.spot.MachineChildrenActivity

/**
 * Opens the scanned machine's children screen; its children are one level below the machine's depth.
 */
internal class MachineChildrenListener(
    private val machineId: Long,
    private val machineName: String,
    private val depth: Int,
    dynaloggerId: Long,
    private val activity: MainActivity
) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        MachineChildrenActivity.start(activity, machineId, machineName, depth + 1)
    }
}
