/*
 * Shows a bottom sheet for editing one comment and returns the result through a Labeled callback.
 * newInstance stores the starting text and callback, then onCreateView builds a CommentViewModel,
 * seeds it with that text, wires the save and close clicks and binds it to the layout. Saving
 * sends the text, or null when it is empty, to setName and then dismisses the sheet.
 */
package solutions.dynamox.predict.spectral

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.binding2.BottomSheetSpectralCommentBinding
import app.media.BaseFragment
import android.text.TextUtils

import com.google.android.material.textfield.TextInputEditText

import solutions.dynamox.predict.R

class SpectralCommentBottomSheet : BaseFragment() {
    private var initialText: String? = null

    private lateinit var binding: BottomSheetSpectralCommentBinding
    private lateinit var viewModel: CommentViewModel
    private lateinit var commentInterface : Labeled

    lateinit var spectralPresenter: SpectralPresenter
    lateinit var spectralRepository: SpectralRepository2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetSpectralCommentBinding.inflate(inflater)

        viewModel = CommentViewModel()
        initialText?.let { viewModel.comment.set(it) }

        // Both listeners are set before binding.viewModel, since the binding reads these lateinit
        // fields and would throw if they were still unset.
        viewModel.saveComment = View.OnClickListener { saveComment() }
        viewModel.closeBottomSheet = View.OnClickListener { dismiss() }
        binding.viewModel = viewModel

        return binding.root
    }

    private fun saveComment() {
        // An empty field reaches setName as null, not as an empty string.
        commentInterface.setName(viewModel.comment.get()?.takeIf { !TextUtils.isEmpty(it) })
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focus moves to the input once the view exists, so the user can type right away.
        val editText = requireView().findViewById<TextInputEditText>(R.id.edit_text_input_comment)
        editText.requestFocus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is in place before the view is built.
        setStyle(STYLE_NORMAL, R.style.inputTextBottomSheet)
    }

    companion object {
        @JvmStatic
        fun newInstance(initialText: String?, commentInterface: Labeled): SpectralCommentBottomSheet = SpectralCommentBottomSheet().apply {
            this.initialText = initialText
            this.commentInterface = commentInterface
        }
    }
}
