/*
 * Holds paging and scoring state for one checklist step and routes its three buttons to the
 * listener: primary goes to next, secondary to previous and remove to finish.
 */
package checklist

import android.view.View
import listeners.ChecklistListener
import solutions.dynamox.predict.sensitive.common.ViewMode

class ChecklistItem(
    var position: Int,
    private val checklistListener: ChecklistListener
) {
    var done = false
    var editable = false
    var score = 0
    var displayMode = ViewMode.Normal
    var maxScore = 0
    var visibleCount = 1
    var selection = -1
    var onPrimaryClick = View.OnClickListener { checklistListener.onNext() }
    var onSecondaryClick = View.OnClickListener { checklistListener.onPrevious() }
    var onRemoveClick = View.OnClickListener { checklistListener.onFinish() }
    /**
     * Editing is allowed only when the item is marked editable and is not in visualize mode.
     */
    val canEdit: Boolean
        get() = editable && displayMode != ViewMode.Visualize
    val isVisualize: Boolean
        get() = displayMode == ViewMode.Visualize

    /**
     * Restores the initial defaults, but displayMode and the click listeners keep their current
     * values.
     */
    fun reset() {
        position = 0
        done = false
        editable = false
        score = 0
        selection = -1
        visibleCount = 1
        maxScore = 0
    }
}
