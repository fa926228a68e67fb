/*
 * Turns one SyncEntity into display text for a history row: a localized date label, a success
 * flag, the direction, and a status line that includes a formatted data size only for successful
 * pushes. The Factory builds and fills each instance, and the private formatters read resources
 * and fields already set.
 */
package app.sync2

import android.content.res.Resources
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import app.attachments.SizeFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.internal.format
import solutions.dynamox.predict.R
import solutions.dynamox.predict.sync.SyncDirection

class SyncItemViewModel : ViewModel() {

    val dateText = ObservableField<String>("")
    val sizeText = ObservableField<String>("")
    val successVisible = ObservableBoolean(false)
    var direction: SyncDirection = SyncDirection.PUSH

    companion object Factory {
        /**
         * Order matters: successVisible and direction are set before buildStatusMessage runs,
         * because that method reads both fields instead of taking them as arguments.
         */
        fun create(sync: SyncEntity, resources: Resources): SyncItemViewModel {
            val viewModel = SyncItemViewModel()
            viewModel.dateText.set(viewModel.formatDateLabel(sync.date, resources))
            viewModel.successVisible.set(sync.isSuccess)
            viewModel.direction = sync.direction
            viewModel.sizeText.set(viewModel.buildStatusMessage(resources, sync.dataSize))

            return viewModel
        }
    }

    /**
     * A failed sync gives the failure string and a successful non-push sync the plain success
     * string. A successful push embeds the size, where formatBytes yields a string resource id and
     * a value formatted into it.
     */
    private fun buildStatusMessage(resources: Resources, size: Long): String {
        var message: String
        if (successVisible.get()) {
            if (direction == SyncDirection.PUSH) {
                val sizeText = SizeFormatter.formatBytes(size).let {
                    String.format(format(resources.getString(it.first), it.second))
                }
                message = resources.getString(R.string.synchronization_success_size, sizeText)
                message = String.format(message)
            } else {
                message = resources.getString(R.string.synchronization_success)
            }
        } else {
            message = resources.getString(R.string.synchronization_failed)
        }

        return message
    }

    private fun formatDateLabel(date: Date, resources: Resources): String {
        // Each date part is formatted separately with the default locale so the parts can be
        // reordered below.
        val monthName = SimpleDateFormat("MMM", Locale.getDefault()).format(date)
        // Only the first character of the abbreviated month is uppercased.
        val capitalizedMonthName = monthName.substring(0, 1).uppercase(Locale.ROOT) + monthName.substring(1)
        val year = SimpleDateFormat("yyyy", Locale.getDefault()).format(date)
        val day = SimpleDateFormat("dd", Locale.getDefault()).format(date)
        val hour = SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)

        // Only a default locale equal to English passes the month before the day to
        // synchronization_date; every other locale passes the day first.
        return if (Locale.getDefault() == Locale.ENGLISH) {
            val result = resources.getString(R.string.synchronization_date, capitalizedMonthName, day, year, hour)
            String.format(result)
        } else {
            val result = resources.getString(R.string.synchronization_date, day, capitalizedMonthName, year, hour)
            String.format(result)
        }
    }
}
