/*
 * Wraps one recorded answer as a list row, together with its question, chosen alternative and
 * attachment previews. Instances come only from create, which derives the criticality level and
 * icon value from the answer's criticality string and fills the late-initialised fields.
 * updateFromAnswer later refreshes the derived values and attachments in place. The attachment
 * counts and flags are recomputed from the assets list on every read, so they follow whichever
 * list was last assigned.
 */
package checklist

import android.view.View
import app.alerts.CriticalityIcons
import app.answer.Alternative
import app.answer.Attachment.AttachmentType
import app.answer.Criticality as CriticalityLv
import app.answer.Survey
import app.answer.Unit
import app.asset.AssetPreviewViewModel
import solutions.dynamox.predict.sensitive.FailureType

class AnswerItem private constructor(
        var criticality: CriticalityLv,
        var failureMode: FailureType,
        var criticalityValue: Int,
        var noteProvided: Boolean,
        var removable: Boolean) {

    var position: Int = 0
    lateinit var answer: Unit
    /** The answer, under the name the roll checklist reads it by. */
    val card: Unit get() = answer
    lateinit var question: Survey
    lateinit var alternative: Alternative
    var assets: List<AssetPreviewViewModel> = ArrayList()
    lateinit var rollerFailureMode: FailureType

    lateinit var openEditFragment: View.OnClickListener
    lateinit var removeClickListener: View.OnClickListener
    lateinit var onClickListener: View.OnClickListener

    /**
     * Scans the whole assets list on each call; for example, two audio assets and one image asset
     * give 2 for AUDIO and 1 for IMAGE.
     */
    private fun countByType(type: AttachmentType): Int {
        return assets.count { asset -> asset.type == type }
    }

    /**
     * Refreshes criticality, failure mode, the note flag and attachments from the given answer,
     * while answer, question, alternative and position keep the values create set.
     */
    fun updateFromAnswer(answer: Unit, assetViewModel: List<AssetPreviewViewModel>) {
        criticality = CriticalityLv.fromString(answer.criticality)
        failureMode = answer.rollerFailureMode
        criticalityValue = CriticalityIcons.iconFor(answer.criticality)
        noteProvided = answer.note.isNotEmpty()
        assets = assetViewModel
    }

    val audioCountText: String
        get() = countByType(AttachmentType.AUDIO).toString()
    val imageCountText: String
        get() = countByType(AttachmentType.IMAGE).toString()
    val hasAudio: Boolean
        get() = countByType(AttachmentType.AUDIO) > 0
    val hasImage: Boolean
        get() = countByType(AttachmentType.IMAGE) > 0

    companion object {
        fun create(answer: Unit,
                   question: Survey, 
                   alternative: Alternative, 
                   i: Int, 
                   notes: Boolean, 
                   assets: List<AssetPreviewViewModel>,
                   failMode: FailureType,
                   removable: Boolean): AnswerItem {
            val criticality = CriticalityLv.fromString(answer.criticality)
            val criticalityValue = CriticalityIcons.iconFor(answer.criticality)
            // failMode fills failureMode here, while rollerFailureMode is read from the answer
            // itself.
            val item = AnswerItem(criticality, failMode, criticalityValue, notes, removable)
            item.position = i
            item.answer = answer
            item.question = question
            item.alternative = alternative
            item.assets = assets
            item.rollerFailureMode = answer.rollerFailureMode
            return item
        }
    }
}
