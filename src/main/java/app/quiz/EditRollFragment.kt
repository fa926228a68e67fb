/*
 * Edits one roll answer in a bottom sheet. onCreateView fills the note, the failure mode spinner,
 * radio buttons for the criticality levels and the attachment strip from the stored answer and its
 * files. Photos and recordings come back through the attachment callbacks and are kept in a list
 * without being saved. When the sheet is dismissed, save writes the form into the answer, stores
 * it, deletes removed stored files and saves the remaining attachments against the stored answer.
 */
package app.quiz

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RadioButton
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.answer.Attachment
import app.answer.QuestionType
import app.answer.Survey
import app.answer.Unit
import app.assessment.CartService
import app.assessment.QuestionSource
import app.assessment.TaskRepository
import app.attachments.AttachmentsUtil
import app.attachments.SensitiveItems
import app.binding2.EditRollBinding
import app.media.ActionsBottomSheet
import app.media.BaseFragment
import app.media.RecordAudioSheet
import app.media2.MediaAttachmentAdapter
import app.ui.SpinnerItem
import checklist.AlternativeArgs
import java.io.File
import solutions.dynamox.predict.R
import solutions.dynamox.predict.sensitive.FailureType
import solutions.dynamox.predict.sensitive.presenter.SubmissionPresenter

/**
 * Editor of one roll answer: its criticality, note, failure mode (roll or easel failures, as the
 * question's part is), photos and audio notes. What is shown is written back when the sheet closes.
 */
class EditRollFragment : BaseFragment(), AttachmentsUtil.FileResultListener, RecordAudioSheet.RecordingCallback,
        ActionsBottomSheet.ActionListener {

    lateinit var answerRepository: TaskRepository
    lateinit var assetListPresenter: SubmissionPresenter
    lateinit var fileRepository: CartService
    lateinit var questionRepository: QuestionSource

    private lateinit var answer: Unit
    private lateinit var question: Survey
    private lateinit var binding: EditRollBinding
    private lateinit var mediaAdapter: MediaAttachmentAdapter
    private lateinit var failureOptions: List<SpinnerItem>
    private val attachments = ArrayList<Attachment>()
    /**
     * Path of the photo being taken, kept so the camera result can be turned into a file.
     */
    private var currentPhotoPath = ""

    companion object Factory {
        /**
         * Sets the answer and question directly on the instance; both must be set before the view
         * is created.
         */
        fun create(answer: Unit, question: Survey): EditRollFragment {
            val fragment = EditRollFragment()
            fragment.answer = answer
            fragment.question = question
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EditRollBinding.inflate(inflater)
        val args = AlternativeArgs()
        args.cancelClickListener = View.OnClickListener { dismiss() }
        args.attachmentClickListener = View.OnClickListener { AttachmentsUtil.showImageSourceSheet(requireContext(), 4, childFragmentManager, this) }
        binding.setViewModel(args)
        binding.btnTakePhoto.setOnClickListener(args.attachmentClickListener)
        binding.btnRecordAudio.setOnClickListener { AttachmentsUtil.showAudioRecorder(this, childFragmentManager) }
        binding.edtObs.setText(answer.note)

        failureOptions = if (question.type == QuestionType.EASEL) SensitiveItems.easelOptions(requireContext())
                         else SensitiveItems.rollOptions(requireContext())
        binding.failsModeSpinner.adapter = ArrayAdapter(requireContext(), R.layout.simple_spinner_item, failureOptions)
        // indexOfFirst gives -1 when the stored mode is not among the options, so the first option
        // is selected instead.
        binding.failsModeSpinner.setSelection(failureOptions.indexOfFirst { it.value == answer.rollerFailureMode }.coerceAtLeast(0))

        // Each label's index is its level and its tag, so an answer with criticality p2 checks the
        // third button, and save writes the checked tag back as p plus the level.
        resources.getStringArray(R.array.criticism_options).forEachIndexed { level, label ->
            val option = RadioButton(requireContext())
            option.id = View.generateViewId()
            option.text = label
            option.tag = level
            binding.criticismGroup.addView(option)
            if (answer.criticality == "p$level") option.isChecked = true
        }

        mediaAdapter = MediaAttachmentAdapter(requireContext())
        mediaAdapter.fragmentManager = childFragmentManager
        binding.recyclerRecordAssets.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerRecordAssets.adapter = mediaAdapter
        // Blocks the main thread until the answer's stored attachments are listed; they seed the
        // list that save later writes back.
        attachments.addAll(fileRepository.addItem(answer).toList().blockingGet())
        attachments.forEach { AttachmentsUtil.updateAdapter(context, it, true, mediaAdapter) }
        return binding.root
    }

    override fun onActionClicked(actionId: Int, position: Int) {
        when (actionId) {
            // The camera's file path is kept only when takePicture returns a file.
            4 -> AttachmentsUtil.takePicture(requireContext(), this)?.let { currentPhotoPath = it.absolutePath }
            5 -> AttachmentsUtil.pickFromGallery("image/*", this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, and the helper gets the saved photo path for
        // camera results.
        if (resultCode == android.app.Activity.RESULT_OK)
            AttachmentsUtil.onActivityResult(context, data, requestCode, currentPhotoPath, this, lifecycleScope)
    }

    override fun onFileReady(file: File?) {
        file ?: return
        addAttachment(Attachment.AttachmentType.IMAGE, file, AttachmentsUtil.getUriForFile(requireContext(), file))
    }

    override fun onRecordingSaved(uri: Uri) {
        // The recording's file is rebuilt from the URI path, which must be non-null.
        addAttachment(Attachment.AttachmentType.AUDIO, File(uri.path!!), uri)
    }

    private fun addAttachment(type: Attachment.AttachmentType, file: File, uri: Uri) {
        // The new attachment is only added to the list and the strip; it is stored when save runs.
        val attachment = assetListPresenter.createMessage(type, file.nameWithoutExtension, uri, file.absolutePath)
        attachments.add(attachment)
        AttachmentsUtil.updateAdapter(context, attachment, true, mediaAdapter)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // A sheet dismissed before its view was built has no form to read, so nothing is saved.
        if (this::binding.isInitialized) save()
        super.onDismiss(dialog)
    }

    private fun save() {
        answer.note = binding.edtObs.text.toString()
        (failureOptions.getOrNull(binding.failsModeSpinner.selectedItemPosition)?.value as? FailureType)?.let { answer.rollerFailureMode = it }
        binding.criticismGroup.findViewById<RadioButton>(binding.criticismGroup.checkedRadioButtonId)?.let { answer.criticality = "p${it.tag}" }
        // The answer is stored first so the attachments can point at the saved instance that comes
        // back.
        val saved = answerRepository.save(answer).blockingGet()
        mediaAdapter.deletedItems.forEach { item ->
            (item as MediaAttachmentAdapter.MediaAttachmentItem).assetViewModel.asset?.let { removed ->
                attachments.remove(removed)
                // Id 0 marks an attachment that was never stored, so it only needs dropping from
                // the list; stored ones are deleted.
                if (removed.id != 0L) fileRepository.delete(removed).blockingAwait()
            }
        }
        attachments.forEach {
            it.unit = saved
            fileRepository.save(it).blockingGet()
        }
    }
}
