/*
 * Pairs a question with its selection flag and a click listener; create starts it unselected.
 */
package checklist

import android.view.View
import app.answer.Survey

class QuestionSelection(val question: Survey, var selected: Boolean) {
    lateinit var onClickListener: View.OnClickListener

    companion object {
        fun create(question: Survey): QuestionSelection {
            return QuestionSelection(question, false)
        }
    }
}
