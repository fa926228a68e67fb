/*
 * Display model for one checklist question, carrying its text, type, requirement flags and any
 * earlier note or measurement. create builds it from a Survey, and a Context must be assigned
 * before requirements yields any text. The has getters turn nullable values into layout flags, and
 * dirty makes the requirements area show even when nothing is required.
 */
package checklist

import android.content.Context
import android.view.View
import app.answer.QuestionType
import app.answer.Survey
import solutions.dynamox.predict.R
import solutions.dynamox.predict.sensitive.common.ViewMode

class QuestionItem(
    var questionNumber: Int,
    val title: String,
    val description: String,
    val questionType: QuestionType,
    val imageRequired: Boolean,
    val audioRequired: Boolean,
    val noteRequired: Boolean,
    val note: String?,
    val measurement: String?,
    val measurementValue: Double?,
    val unit: String?) {

    var displayMode = ViewMode.Normal
    lateinit var context: Context
    var dirty: Boolean = false
    lateinit var onNoteHistoryClicked: View.OnClickListener
    lateinit var onMeasurementHistoryClicked: View.OnClickListener

    val requirements: String
        get() {
            // Without a context the localized labels cannot be read, so an empty string is
            // returned.
            if (!::context.isInitialized) return ""
            val info = ArrayList<String>()
            if (noteRequired) {
                info.add(context.getString(R.string.send_note_required))
            }
            if (imageRequired) {
                info.add(context.getString(R.string.send_image_required))
            }
            if (audioRequired) {
                info.add(context.getString(R.string.send_audio_required))
            }
            // Labels follow the order note, image, audio; with note and audio required, the result
            // is those two labels joined by ", ".
            return info.joinToString(separator = ", ")
        }

    val hasNote: Boolean
        get() = !(note == null || note.isBlank())
    val hasMeasurement: Boolean
        get() = !(measurement == null || measurement.isBlank())
    val hasMeasurementValue: Boolean
        get() = !(measurementValue == null)
    val hasRequirements: Boolean
        get() = imageRequired || audioRequired || noteRequired || dirty
    val isVisualize: Boolean
        get() = displayMode == ViewMode.Visualize

    companion object {
        fun create(i: Int,
                   question: Survey,
                   note: String?,
                   measurement: String?,
                   measurementValue: Double?,
                   unit: String?): QuestionItem {
            // Maps question.code to the description, using "" when it is null, and passes
            // isRequired, isAudioRequired and isEnabled as the image, audio and note requirement
            // flags.
            return QuestionItem(i,
                question.title,
                question.code ?: "",
                question.type,
                question.isRequired,
                question.isAudioRequired,
                question.isEnabled,
                note,
                measurement,
                measurementValue,
                unit)
        }
    }
}
