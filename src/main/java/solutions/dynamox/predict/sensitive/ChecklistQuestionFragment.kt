/*
 * Builds one checklist question page and holds its answers in selectedAlternatives, keyed by
 * alternative server id. create injects the presenters and loads stored answers and their
 * attachments before any view exists. onCreateView then fills the alternative list, the note field
 * and the attachment strip from that state. Alternative taps and criticality sheets change the
 * map, and new photos and recordings are added to attachments. missingRequirement checks the page,
 * saveAnswers rewrites rows already stored, and submitAnswers writes every chosen row and then the
 * attachments under the first of them.
 */
package solutions.dynamox.predict.sensitive

import adapters.MultipleAlternativeListAdapter
import adapters.RadioButtonListAdapter
import android.content.Intent
import android.location.Location
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.answer.Alternative
import app.answer.Attachment
import app.answer.QuestionType
import app.answer.RouteWorkspace
import app.answer.Survey
import app.answer.Unit
import app.asset.AssetItemState
import app.attachments.AttachmentsUtil
import app.binding2.ChecklistQuestionBinding
import app.injection.InjectingFragment
import app.media.ActionsBottomSheet
import app.media.CriticismBottomSheet
import app.media.RecordAudioSheet
import app.media.lastNote
import app.media2.MediaAttachmentAdapter
import checklist.AlternativeItem
import checklist.QuestionItem
import java.io.File
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import listeners.AlternativeSelectedListener
import listeners.AlternativeStatusListener
import solutions.dynamox.predict.R
import solutions.dynamox.predict.sensitive.common.ViewMode
import solutions.dynamox.predict.sensitive.presenter.LocationProvider
import solutions.dynamox.predict.sensitive.presenter.SubmissionPresenter
import solutions.dynamox.predict.sensitive.presenter.TaskRepositoryPresenter

/**
 * One page of a checklist: the question, its alternatives (one, or several for multiple-choice
 * questions), the criticality each chosen alternative gets, a note, a manual measurement, and the
 * photos and audio notes of the answer. Every chosen alternative is one Answer row; the page says
 * through missingRequirement whether the question's required note, photo or audio is still missing.
 */
class ChecklistQuestionFragment : InjectingFragment(), CriticismBottomSheet.CriticismListener,
        AlternativeStatusListener, AttachmentsUtil.FileResultListener, RecordAudioSheet.RecordingCallback,
        ActionsBottomSheet.ActionListener {

    /** What still keeps the page from being left; res is the message shown. */
    enum class MissingRequirement(val res: Int) {
        /**
         * NONE has no message, so its res is 0 rather than a string resource.
         */
        NONE(0),
        NOTE(R.string.send_note_required),
        IMAGE(R.string.send_image_required),
        AUDIO(R.string.send_audio_required)
    }

    /**
     * The inject call in create fills the three presenters; any use before that call throws, since
     * they are lateinit.
     */
    lateinit var assetListPresenter: SubmissionPresenter
    lateinit var checklistQuestionPresenter: TaskRepositoryPresenter
    lateinit var locationPresenter: LocationProvider

    /**
     * Only create sets it; other classes can read it but not replace it.
     */
    lateinit var question: Survey
        private set
    /** True on a sub-question page, one opened by an alternative. */
    var canEdit = false
        private set
    /**
     * Passed unchanged to QuestionItem.create; it stays 1 unless create sets it.
     */
    private var index = 1
    /**
     * Written as startedAt on every answer in submitAnswers.
     */
    private lateinit var createdAt: Date
    private lateinit var listener: AlternativeSelectedListener
    private lateinit var checklist: RouteWorkspace
    /**
     * Visualize makes the page read-only: the alternative handlers, saveAnswers and submitAnswers
     * return early in that mode, and missingRequirement reports NONE.
     */
    private var editionMode = ViewMode.Normal

    /** Chosen alternatives (by server id) and the answer each one gives, in the order chosen. */
    val selectedAlternatives = LinkedHashMap<String, Unit>()
    /**
     * Gives the most recently added choice, because replacing an existing key's value keeps its
     * place. Throws NoSuchElementException when nothing is chosen, so check selectedAlternatives
     * first.
     */
    val lastEntry: Map.Entry<String, Unit>
        get() = selectedAlternatives.entries.last()

    private lateinit var checklistQuestionBinding: ChecklistQuestionBinding
    // The audio player's views sit in the question layout without binding fields of their own.
    private val ChecklistQuestionBinding.btnPlay: android.widget.ImageButton get() = root.findViewById(R.id.btn_play)
    private val ChecklistQuestionBinding.btnPause: android.widget.ImageButton get() = root.findViewById(R.id.btn_pause)
    private val ChecklistQuestionBinding.progressAudio: android.widget.ProgressBar get() = root.findViewById(R.id.progress_audio)
    /**
     * The question's options sorted by their sort value; the index in the criticality callbacks is
     * a position in this list.
     */
    private lateinit var alternatives: List<Alternative>
    /**
     * Holds the loaded attachments of every stored answer plus new photos and recordings;
     * saveAttachments links all of them to the first answer.
     */
    private val attachments = ArrayList<Attachment>()
    private lateinit var mediaAdapter: MediaAttachmentAdapter
    /**
     * Stays null for multiple-choice questions, which get no radio list.
     */
    private var radioAdapter: RadioButtonListAdapter? = null
    /**
     * Null until the location request succeeds; answers saved before that get no coordinates from
     * this page.
     */
    private var location: Location? = null
    /**
     * The file path the camera writes to, kept from takePicture until onActivityResult hands it
     * back to AttachmentsUtil.
     */
    private var currentPhotoPath = ""
    /**
     * Created only when the question has a reference audio, so other code checks isInitialized
     * before using it.
     */
    private lateinit var mediaPlayer: MediaPlayer
    /**
     * Created on the first play tap; each later tap cancels it and makes a new one.
     */
    private lateinit var timer: Timer

    /**
     * Checks the note first, then the image, then the audio, and reports the first one missing. A
     * note counts if the note field or any chosen answer's note has text, and one attachment of a
     * type satisfies that type's rule. Example: a question that needs both image and audio, with
     * neither attached, gives IMAGE. With nothing chosen, or in Visualize, the result is NONE.
     */
    val missingRequirement: MissingRequirement
        get() {
            if (editionMode == ViewMode.Visualize || selectedAlternatives.isEmpty()) return MissingRequirement.NONE
            val note = noteText()
            return when {
                question.isEnabled && note.isBlank() && selectedAlternatives.values.all { it.note.isNullOrBlank() } -> MissingRequirement.NOTE
                question.isRequired && attachments.none { it.type == Attachment.AttachmentType.IMAGE } -> MissingRequirement.IMAGE
                question.isAudioRequired && attachments.none { it.type == Attachment.AttachmentType.AUDIO } -> MissingRequirement.AUDIO
                else -> MissingRequirement.NONE
            }
        }

    companion object Factory {
        /**
         * The fields are set before injection and loading because loadAnswers reads question,
         * checklist and editionMode. listener must implement HasAndroidInjector, or the cast below
         * throws.
         */
        fun create(index: Int, question: Survey, createdAt: Date, listener: AlternativeSelectedListener,
                   checklist: RouteWorkspace, isAlternative: Boolean, editionMode: ViewMode): ChecklistQuestionFragment {
            val fragment = ChecklistQuestionFragment()
            fragment.index = index
            fragment.question = question
            fragment.createdAt = createdAt
            fragment.listener = listener
            fragment.checklist = checklist
            fragment.canEdit = isAlternative
            fragment.editionMode = editionMode
            // A resumed checklist replays its pages before they are shown, so a page's answers
            // load here, through the checklist's injector, not once its view is made.
            (listener as dagger.android.HasAndroidInjector).androidInjector().inject(fragment)
            fragment.loadAnswers()
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The location arrives asynchronously; if requestLocation returns null, no listener is
        // added and location stays null.
        locationPresenter.requestLocation(requireContext())?.addOnSuccessListener { location = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        checklistQuestionBinding = ChecklistQuestionBinding.inflate(inflater)
        // Sorted here so that the list order matches the index used by onCriticismItemSelected and
        // onCriticismCanceled.
        alternatives = question.options.sortedWith(ItemOrderComparator())
        // Only the first chosen answer seeds the note and measurement shown; first is null when
        // nothing is chosen yet.
        val first = selectedAlternatives.values.firstOrNull()
        val item = QuestionItem.create(index, question, first?.lastNote(editionMode), first?.measurementUnit,
                first?.measurementValue, first?.measurementUnit)
        item.context = requireContext()
        item.displayMode = editionMode
        item.onNoteHistoryClicked = View.OnClickListener { checklistQuestionBinding.noteInput.setText(item.note) }
        item.onMeasurementHistoryClicked = View.OnClickListener { checklistQuestionBinding.numberInput.setText(item.measurementValue?.toString()) }
        checklistQuestionBinding.setViewModel(item)
        // Puts the first answer's saved note into the note field, which noteText reads from then
        // on.
        first?.note?.let { checklistQuestionBinding.noteInput.setText(it) }
        bindAlternatives()
        bindAttachments()
        // Opens the image source sheet with this fragment as its listener, so the choice comes
        // back through onActionClicked.
        checklistQuestionBinding.actionButton.setOnClickListener {
            AttachmentsUtil.showImageSourceSheet(requireContext(), 4, childFragmentManager, this)
        }
        // The recorder gets this fragment as its callback, so a saved file arrives in
        // onRecordingSaved.
        checklistQuestionBinding.submitButton.setOnClickListener {
            AttachmentsUtil.showAudioRecorder(this, childFragmentManager)
        }
        checklistQuestionBinding.executePendingBindings()
        return checklistQuestionBinding.root
    }

    /** The answers already kept for this question: sent ones to look at, unsent ones to go on with. */
    private fun loadAnswers() {
        // Visualize reads with fetchPending and other modes with fetchOrFallback, both by question
        // server id, checklist.description and checklist.note.
        val answers = if (editionMode == ViewMode.Visualize)
            checklistQuestionPresenter.fetchPending(question.serverId, checklist.description, checklist.note)
        else checklistQuestionPresenter.fetchOrFallback(question.serverId, checklist.description, checklist.note)
        // Keeps only stored rows that have an alternative, and blocks until the lists arrive. When
        // two rows share one alternative, the later one stays in the map, but both add their
        // attachments.
        answers.filter { it.id != 0L && it.alternativeId != null }.toList().blockingGet().forEach { answer ->
            selectedAlternatives[answer.alternativeId!!] = answer
            attachments.addAll(checklistQuestionPresenter.fetchAnswers(answer).toList().blockingGet())
        }
    }

    private fun bindAlternatives() {
        val recycler = checklistQuestionBinding.optionsRecycler
        recycler.layoutManager = LinearLayoutManager(context)
        // True in Visualize; each item gets its own LiveData that starts with this value.
        val blocked = MutableLiveData(editionMode == ViewMode.Visualize)
        // Multiple-choice questions get a MultipleAlternativeListAdapter; every other type gets a
        // RadioButtonListAdapter.
        if (question.type == QuestionType.MULTIPLE_CHOICES) {
            val adapter = MultipleAlternativeListAdapter(requireContext())
            alternatives.forEach { alternative ->
                val answer = selectedAlternatives[alternative.serverId]
                // Checked when the alternative has an answer, carrying that answer's criticality
                // and otherNote, or empty strings when it has none.
                val state = AssetItemState(answer != null, alternative, answer?.criticality ?: "", answer?.otherNote ?: "", MutableLiveData(blocked.value))
                // The last argument is true only when the alternative's criticalityMode is
                // SUGGESTION.
                adapter.getItems().add(MultipleAlternativeListAdapter.AlternativeItem(requireContext(), state, this, this,
                        childFragmentManager, alternative.criticalityMode == app.answer.FindingSource.SUGGESTION))
            }
            recycler.adapter = adapter
        } else {
            val adapter = RadioButtonListAdapter(requireContext())
            alternatives.forEach { alternative ->
                val item = AlternativeItem(alternative, MutableLiveData(blocked.value))
                val answer = selectedAlternatives[alternative.serverId]
                // Selected state, note and title come from the answer and are empty when there is
                // none; title holds the criticality.
                item.selected = answer != null
                item.note = answer?.otherNote ?: ""
                item.title = answer?.criticality ?: ""
                adapter.getItems().add(RadioButtonListAdapter.RadioButtonItem(requireContext(), item, this, this, listener, childFragmentManager))
            }
            // Kept so that onAlternativeSelected can clear the other radio buttons.
            radioAdapter = adapter
            recycler.adapter = adapter
        }
    }

    private fun bindAttachments() {
        mediaAdapter = MediaAttachmentAdapter(requireContext())
        mediaAdapter.fragmentManager = childFragmentManager
        checklistQuestionBinding.attachmentsRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        checklistQuestionBinding.attachmentsRecycler.adapter = mediaAdapter
        // Attachments loaded in loadAnswers appear first in the strip.
        attachments.forEach { AttachmentsUtil.updateAdapter(context, it, true, mediaAdapter) }
        // The question's own reference media (pulled with the questions): an image to look at, an audio to play.
        val media = checklistQuestionPresenter.fetchResponses(question.serverId).toList().blockingGet()
        // Only the first reference audio gets a player; with none, setupAudio is not called and
        // mediaPlayer stays uninitialized.
        media.firstOrNull { it.type == Attachment.AttachmentType.AUDIO }?.let { setupAudio(it) }
    }

    /** A single-choice question: the tapped alternative replaces the one chosen before. */
    override fun onAlternativeSelected(alternativeServerId: String) {
        // Ignored in Visualize and when the tapped alternative is already chosen, so a repeated
        // tap keeps its answer.
        if (editionMode == ViewMode.Visualize || selectedAlternatives.containsKey(alternativeServerId)) return
        // Before the map is cleared, each previously chosen row that is stored (id not 0) goes to
        // completeTaskAsync, waiting for each one; unsaved rows are just dropped.
        selectedAlternatives.values.filter { it.id != 0L }.forEach { checklistQuestionPresenter.completeTaskAsync(it).blockingAwait() }
        selectedAlternatives.clear()
        // Null for multiple-choice lists, so nothing is deselected there.
        radioAdapter?.deselectAllExcept(alternativeServerId)
        choose(alternativeServerId)
    }

    /** A multiple-choice question: each alternative is checked or unchecked on its own. */
    override fun onAlternativeChecked(alternativeServerId: String, checked: Boolean) {
        if (editionMode == ViewMode.Visualize) return
        // Checking adds a new answer only if none exists and then always tells listener;
        // unchecking removes the answer and passes a stored one to completeTaskAsync.
        if (checked) {
            if (!selectedAlternatives.containsKey(alternativeServerId)) choose(alternativeServerId)
            listener.onAlternativeSelected(alternativeServerId)
        } else selectedAlternatives.remove(alternativeServerId)?.let {
            if (it.id != 0L) checklistQuestionPresenter.completeTaskAsync(it).blockingAwait()
        }
    }

    private fun choose(alternativeServerId: String) {
        // The new row has id 0 until saveTask stores it, so saveAnswers skips it and unchecking
        // does not touch the store.
        val answer = checklistQuestionPresenter.newTask()
        answer.alternativeId = alternativeServerId
        selectedAlternatives[alternativeServerId] = answer
    }

    /** The criticality (and note or measurement) of the alternative at position index of the list. */
    override fun onCriticismItemSelected(name: String, position: Int, index: Int, note: String, value: Double, unit: String) {
        // An out-of-range index, or an alternative with no answer, ends here with no change.
        val alternative = alternatives.getOrNull(index) ?: return
        val answer = selectedAlternatives[alternative.serverId] ?: return
        // Position 2 gives criticality "p2"; a negative position clears it to an empty string.
        answer.criticality = if (position >= 0) "p$position" else ""
        answer.otherNote = note
        // The value and unit are kept only for manual-measurement questions, while the note is
        // kept for all types.
        if (question.type == QuestionType.MANUAL_MEASUREMENT) {
            answer.measurementValue = value
            answer.measurementUnit = unit
        }
    }

    override fun onCriticismCanceled(index: Int) {
        val alternative = alternatives.getOrNull(index) ?: return
        val answer = selectedAlternatives[alternative.serverId] ?: return
        // Cancelling the sheet before any criticality is set drops the choice; an answer that
        // already had a criticality stays.
        if (answer.criticality.isNullOrEmpty()) selectedAlternatives.remove(alternative.serverId)
    }

    override fun onActionClicked(actionId: Int, position: Int) {
        when (actionId) {
            // Action 4 starts the camera and remembers its file path, and 5 opens the gallery for
            // images; other ids do nothing.
            4 -> AttachmentsUtil.takePicture(requireContext(), this)?.let { currentPhotoPath = it.absolutePath }
            5 -> AttachmentsUtil.pickFromGallery("image/*", this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored; AttachmentsUtil handles successful ones and
        // reports the file through onFileReady.
        if (resultCode == android.app.Activity.RESULT_OK)
            AttachmentsUtil.onActivityResult(context, data, requestCode, currentPhotoPath, this, lifecycleScope)
    }

    override fun onFileReady(file: File?) {
        // A null file adds nothing.
        file ?: return
        addAttachment(Attachment.AttachmentType.IMAGE, file, AttachmentsUtil.getUriForFile(requireContext(), file))
    }

    override fun onRecordingSaved(uri: Uri) {
        // Throws if the uri has no path.
        val file = File(uri.path!!)
        addAttachment(Attachment.AttachmentType.AUDIO, file, uri)
    }

    private fun addAttachment(type: Attachment.AttachmentType, file: File, uri: Uri) {
        // The attachment is only kept in memory and in the strip here; saveAttachments is what
        // stores it.
        val attachment = assetListPresenter.createMessage(type, file.nameWithoutExtension, uri, file.absolutePath)
        attachments.add(attachment)
        AttachmentsUtil.updateAdapter(context, attachment, true, mediaAdapter)
    }

    /**
     * Before the view exists, the note comes from the first loaded answer, so missingRequirement
     * and submitAnswers also work on pages never shown.
     */
    private fun noteText(): String =
            if (this::checklistQuestionBinding.isInitialized) checklistQuestionBinding.noteInput.text?.toString() ?: ""
            else selectedAlternatives.values.firstOrNull()?.note ?: ""

    /**
     * Writes the page's answers: the note, where and when they were given, and which checklist,
     * route, question and alternative they belong to; answeredAt is set when the checklist is
     * finished. Attachments go with the first answer. Visualize writes nothing.
     */
    fun submitAnswers(answeredAt: Date?) {
        // question is checked because it is lateinit; a fragment not built through create has
        // nothing to write.
        if (editionMode == ViewMode.Visualize || !this::question.isInitialized) return
        val note = noteText()
        // Every chosen row gets the same note, ids, start time and answer time.
        for ((alternativeId, answer) in selectedAlternatives) {
            answer.note = note
            answer.alternativeId = alternativeId
            answer.questionId = question.serverId
            answer.quizId = checklist.quizId
            answer.checkListId = checklist.description
            answer.routeServerId = checklist.note
            answer.routeWorkspaceId = checklist.serverId
            answer.startedAt = createdAt
            answer.answeredAt = answeredAt
            // Coordinates are written only once a location has arrived; otherwise the row keeps
            // whatever it held.
            location?.let { answer.latitude = it.latitude; answer.longitude = it.longitude }
            val saved = checklistQuestionPresenter.saveTask(answer).blockingGet()
            // The stored row replaces the in-memory one, so later saves and attachments refer to
            // it; replacing a key's value keeps the map's order.
            selectedAlternatives[alternativeId] = saved
        }
        // Runs after the loop so that the first answer is already stored when attachments are
        // linked to it.
        saveAttachments()
    }

    /** Keeps what the page holds now, without finishing anything. */
    fun saveAnswers() {
        if (editionMode == ViewMode.Visualize) return
        // Each row gets the current note text, but only stored rows (id not 0) are written; new
        // rows wait for submitAnswers.
        selectedAlternatives.values.forEach { it.note = noteText() }
        selectedAlternatives.values.filter { it.id != 0L }.forEach { checklistQuestionPresenter.saveTask(it).blockingGet() }
    }

    private fun saveAttachments() {
        // With no answer chosen, attachments are not stored and deletions stay pending.
        val answer = selectedAlternatives.values.firstOrNull() ?: return
        // Renamed or removed in the list: titles follow the list, removed ones are deleted.
        mediaAdapter.deletedItems.forEach { item ->
            (item as MediaAttachmentAdapter.MediaAttachmentItem).assetViewModel.asset?.let { removed ->
                attachments.remove(removed)
                // Only stored attachments need a delete call; new ones just leave the list.
                if (removed.id != 0L) checklistQuestionPresenter.deleteResponse(removed).blockingAwait()
            }
        }
        // Cleared so that the same deletions are not repeated on the next save.
        mediaAdapter.deletedItems.clear()
        // Titles edited in the strip are copied onto the attachments before saving.
        mediaAdapter.items.forEach { item ->
            val viewModel = (item as MediaAttachmentAdapter.MediaAttachmentItem).assetViewModel
            viewModel.asset?.title = viewModel.titleData.get()
        }
        // Every attachment, new or loaded, is linked to the first answer and saved, blocking for
        // each.
        attachments.forEach { attachment ->
            attachment.unit = answer
            checklistQuestionPresenter.saveResponse(attachment).blockingGet()
        }
    }

    private fun setupAudio(audio: Attachment) {
        // prepare runs synchronously, so the duration is known straight away.
        mediaPlayer = MediaPlayer()
        mediaPlayer.setDataSource(audio.path)
        mediaPlayer.prepare()
        val duration = mediaPlayer.duration
        checklistQuestionBinding.btnPlay.visibility = View.VISIBLE
        // The progress timer ticks every duration/100 ms, at least 1 ms; a 25000 ms clip gives 250
        // ms, about 100 ticks over the playback.
        checklistQuestionBinding.btnPlay.setOnClickListener(PlayButtonListener(duration, maxOf(1L, (duration / 100).toLong())))
        // Pausing hides the pause button and shows play; the timer keeps running until the next
        // play tap or onDestroy.
        checklistQuestionBinding.btnPause.setOnClickListener { view ->
            mediaPlayer.pause()
            view.visibility = View.GONE
            checklistQuestionBinding.btnPlay.visibility = View.VISIBLE
        }
        // When playback ends, the buttons return to play, and a later play starts again from the
        // beginning.
        mediaPlayer.setOnCompletionListener {
            checklistQuestionBinding.btnPause.visibility = View.GONE
            checklistQuestionBinding.btnPlay.visibility = View.VISIBLE
        }
    }

    /**
     * May be null once the fragment is detached, in which case progress ticks do nothing.
     */
    private fun getHostActivity() = activity

    /**
     * True when there is no player or the fragment is no longer added, which stops UI updates from
     * timer ticks.
     */
    private fun isAudioStopped(): Boolean = !this::mediaPlayer.isInitialized || !isAdded

    override fun onDestroy() {
        // Each one is touched only if it was created, since both are lateinit.
        if (this::timer.isInitialized) timer.cancel()
        if (this::mediaPlayer.isInitialized) mediaPlayer.release()
        super.onDestroy()
    }

    /**
     * Orders alternatives by their sort value, ascending; the elements must be Alternative or the
     * cast throws.
     */
    class ItemOrderComparator<T> : Comparator<T> {
        override fun compare(lhs: T, rhs: T): Int {
            val leftItem = lhs as Alternative
            val rightItem = rhs as Alternative
            return compareValues(leftItem.sort, rightItem.sort)
        }
    }

    /**
     * Adapts receiver.e to a (Throwable?) -> Unit so it can be passed as a lambda; a null error is
     * forwarded unchanged.
     */
    private class ErrorReportingFunction(private val receiver: timber.log.Timber.Tree) : (Throwable?) -> kotlin.Unit {
        fun reportError(error: Throwable?) {
            receiver.e(error)
        }

        override fun invoke(p1: Throwable?) {
            reportError(p1)
        }
    }

    class ItemRankComparator<T> : Comparator<T> {
        override fun compare(lhs: T, rhs: T): Int {
            var view1 = lhs as Alternative
            var view2 = rhs as Alternative
            return compareValues(view1.sort, view2.sort)
        }
    }

    class ItemSequenceComparator<T> : Comparator<T> {
        override fun compare(lhs: T, rhs: T): Int {
            var view1 = lhs as Alternative
            var view2 = rhs as Alternative
            return compareValues(view1.sort, view2.sort)
        }
    }

    class ItemIndexSortComparator<T> : Comparator<T> {
        override fun compare(lhs: T, rhs: T): Int {
            var view1 = lhs as Alternative
            var view2 = rhs as Alternative
            return compareValues(view1.sort, view2.sort)
        }
    }

    class ItemSlotComparator<T> : Comparator<T> {
        override fun compare(lhs: T, rhs: T): Int {
            var view1 = lhs as Alternative
            var view2 = rhs as Alternative
            return compareValues(view1.sort, view2.sort)
        }
    }

    class ItemStepComparator<T> : Comparator<T> {
        override fun compare(lhs: T, rhs: T): Int {
            var view1 = lhs as Alternative
            var view2 = rhs as Alternative
            return compareValues(view1.sort, view2.sort)
        }
    }

    class ItemIndexComparator<T> : Comparator<T> {
        override fun compare(lhs: T, rhs: T): Int {
            var localAlternative = lhs as Alternative
            var paramAlternative = rhs as Alternative
            return compareValues(localAlternative.sort, paramAlternative.sort)
        }
    }

    /**
     * Plays the reference audio and starts a timer that moves the progress bar; duration is in ms
     * and period is the tick interval.
     */
    private inner class PlayButtonListener(private val duration: Int, private val period: Long) : View.OnClickListener {
        override fun onClick(view: View?) {
            mediaPlayer.start()
            // 8 is View.GONE, so the play button hides while pause shows.
            view!!.visibility = 8
            checklistQuestionBinding.btnPause.visibility = View.VISIBLE
            checklistQuestionBinding.progressAudio.progress = 0
            // Any timer from an earlier play is cancelled so that only one timer updates the bar.
            if (this@ChecklistQuestionFragment::timer.isInitialized) timer.cancel()
            timer = Timer()
            // The first tick runs at once, then one every period ms.
            timer.schedule(ProgressTimerTask(), 0L, period)
        }

        inner class ProgressTimerTask : TimerTask() {
            override fun run() {
                kotlin.run {
                    try {
                        // Timer ticks run off the main thread, so the update is posted to the UI
                        // thread; with no activity, nothing happens.
                        getHostActivity()?.runOnUiThread(ProgressUpdateTask())
                    } catch (exception: Exception) {
                        timber.log.Timber.e(exception)
                    }
                }
            }

            private inner class ProgressUpdateTask : Runnable {
                override fun run() {
                    // Skips the update when there is no player or the fragment is gone.
                    if (!isAudioStopped()) {
                        val audioCurrent = mediaPlayer.getCurrentPosition()
                        // Position 12500 of a 25000 ms clip sets progress to 50; positions past
                        // the duration are ignored.
                        if (audioCurrent <= duration) {
                            // Playback position as a percentage of the audio duration
                            var currentSeconds: Int = audioCurrent * 100 / duration
                            checklistQuestionBinding.progressAudio.progress = currentSeconds
                        }
                    }
                }
            }
        }
    }
}
