/*
 * Screen-level state for the checklist: the current position as text starting at "1", the selected
 * question, progress, error and control visibility flags, a heading, and finish and pause
 * listeners that must be assigned before use.
 */
package checklist

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import solutions.dynamox.predict.sensitive.common.ViewMode

class ChecklistViewModel : ViewModel() {

  lateinit var finish: View.OnClickListener
  lateinit var pause: View.OnClickListener
  var selectedQuestion: String = ""
  val position = MutableLiveData("1")
  val showProgress = ObservableBoolean(false)
  val showError = ObservableBoolean(false)
  var displayMode = ViewMode.Normal
  val heading = ObservableField<String>()

  val controlsVisible = ObservableBoolean(true)

  val isVisualize: Boolean
    get() = displayMode == ViewMode.Visualize

  override fun toString(): String {
    return "{ position : $position, selectedQuestion: $selectedQuestion }"
  }
}
