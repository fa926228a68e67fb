/*
 * Holds the filter screen's bindable state (search text, filter flag, cancel-filter click handler)
 * and maps a numeric status to a colour resource.
 */
package app.machine

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import solutions.dynamox.predict.R

class FilterViewModel : ViewModel() {
    val searchQuery = ObservableField<String>()
    val filters: ObservableBoolean = ObservableBoolean()
    private val observableValue = ObservableInt()
    /**
     * Being lateinit, this must be assigned before any binding reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onCancelFilter: View.OnClickListener

    /**
     * Status 2 yields colorWarn and 3 yields colorWarning; 1 and every other value keep the
     * predictive_active default, e.g. 0 or 7.
     */
    fun getStatusColor(status: Int): Int {
        var colorRes = R.color.predictive_active

        when (status) {
            1 -> {
                colorRes = R.color.predictive_active
            }
            2 -> {
                colorRes = R.color.colorWarn
            }
            3 -> {
                colorRes = R.color.colorWarning
            }
            else -> {
            }
        }

        return colorRes
    }
}
