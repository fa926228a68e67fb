package app.machine

import android.view.View
import androidx.databinding.l_2
import androidx.databinding.m_2
import androidx.databinding.o_2
import androidx.lifecycle.ViewModel
import solutions.dynamox.predict.R

class FilterViewModel : ViewModel() {
    val searchQuery = m_2<String>()
    val filters: l_2 = l_2()
    private val observableValue = o_2()
    lateinit var onCancelFilter: View.OnClickListener

    /**
     * Status 1 and any unknown value both give predictive_active; only 2 and 3 change the colour.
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
