/*
 * Holds the comment text, starting empty, and the save and close click handlers that a data-bound
 * comment layout reads.
 */
package solutions.dynamox.predict.spectral

import android.view.View

import androidx.databinding.ObservableField

class CommentViewModel {
    lateinit var saveComment: View.OnClickListener
    lateinit var closeBottomSheet: View.OnClickListener

    val comment: ObservableField<String> = ObservableField("")
}
