/*
 * Builds a Snackbar over a view, colors its background by type and its text white, and shows it.
 * The companion's show and showForActivity are the entry points; each builds a helper and displays
 * it at once.
 */
package solutions.dynamox.predict.sensitive.common

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.binding.ViewUtils
import com.google.android.material.snackbar.Snackbar
import solutions.dynamox.predict.R

class SnackbarHelper(private val view: View, message: String, private val type: SnackbarType) {

    enum class SnackbarType {
        SUCCESS,
        DANGER,
        WARNING,
        DEFAULT
    }

    /**
     * 0 is Snackbar's long duration.
     */
    private var duration = 0
    private var FACTORY: Snackbar = Snackbar.make(view, message, duration)

    /**
     * SUCCESS is green, WARNING amber, DANGER the danger color and DEFAULT dark gray.
     */
    private fun colorForType(type: SnackbarType): Int {
        return when (type) {
            SnackbarType.SUCCESS -> ContextCompat.getColor(
                view.context, R.color.green_500
            )
            SnackbarType.WARNING -> ContextCompat.getColor(
                view.context, R.color.amber_500
            )
            SnackbarType.DANGER -> ContextCompat.getColor(
                view.context, R.color.colorDanger
            )
            SnackbarType.DEFAULT -> ContextCompat.getColor(
                view.context, R.color.snack_dark_gray
            )
        }
    }

    init {
        FACTORY.setDuration(0)
        val contentView = FACTORY.view
        contentView.setBackgroundColor(colorForType(type))
        // snackbar_text is the message view inside the Snackbar layout; the cast throws if that
        // view is missing.
        val textView = contentView.findViewById(R.id.snackbar_text) as TextView
        textView.setTextColor(view.context.resources?.getColor(R.color.white)!!)
    }

    companion object SnackbarFactory {

        fun show(view: View, message: String, type: SnackbarType) {
            val snackbarHelper = SnackbarHelper(view, message, type)
            snackbarHelper.dismiss()
        }

        /**
         * A null activity shows nothing; otherwise the snackbar attaches to the activity's content
         * view.
         */
        fun showForActivity(activity: Activity?, message: String, type: SnackbarType) {
            if(activity != null) {
                val view = ViewUtils.findContentView<View>(activity)
                val snackbarHelper = SnackbarHelper(view, message, type)
                snackbarHelper.dismiss()
            }

        }
    }

    /**
     * Displays the snackbar; show and showForActivity call it right after construction.
     */
    private fun dismiss() {
        FACTORY.show()
    }
}
