/*
 * Lets Kotlin callers build a confirmation dialog from plain strings rather than resource ids.
 * Each setter forwards to one MaterialDialog.Builder and returns the same builder through apply,
 * so calls chain, and show() builds and shows the dialog. Callbacks receive the MaterialDialog and
 * the pressed DialogAction unchanged.
 */
package dialogs

import android.content.Context
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

/**
 * The confirmation dialog of the checklist screens, built on material-dialogs under the names its
 * callers use.
 */
object StyledDialog {

    class AlertDialogBuilder(context: Context) {
        private val builder = MaterialDialog.Builder(context)

        fun title(text: String) = apply { builder.title(text) }

        fun message(text: String) = apply { builder.content(text) }

        fun positiveButton(text: String) = apply { builder.positiveText(text) }

        fun negativeButton(text: String) = apply { builder.negativeText(text) }

        fun onPositive(callback: (MaterialDialog, DialogAction) -> Unit) = apply { builder.onPositive { d, w -> callback(d, w) } }

        fun onNegative(callback: (MaterialDialog, DialogAction) -> Unit) = apply { builder.onNegative { d, w -> callback(d, w) } }

        fun show(): MaterialDialog = builder.show()
    }
}
