/*
 * Drives four lists that feed each other. The number list sets roll. The part list sets question
 * and fills the position list with its sorted alternatives. A criticality pick on a position saves
 * a new answer and appends it to the answers list, which is filtered to the current roll. The
 * fields roll, question, alternatives, workspace and editable are the shared state the callbacks
 * read. Reads and single saves block the calling thread, while finishing, reopening and closing
 * run as chains on the single scheduler that only log their errors.
 */
package app.quiz

import adapters.RollAlternativesAdapter
import adapters.RollAnswersAdapter
import adapters.RollNumbersAdapter
import adapters.RollQuestionAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.alerts.HolderFactory
import app.alerts.TabNavigator
import app.answer.Alternative
import app.answer.RouteWorkspace
import app.answer.Survey
import app.answer.Unit
import app.binding2.RollChecklistBinding
import app.injection.InjectingFragment
import app.media.CriticismBottomSheet
import checklist.AlternativeBanner
import checklist.AnswerItem
import checklist.ChecklistViewModel
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import listeners.AlternativeStatusListener
import logging.Logger
import timber.log.Timber
import java.util.Date
import java.util.concurrent.Callable
import io.reactivex.functions.Function
import solutions.dynamox.predict.R
import solutions.dynamox.predict.sensitive.RollMode
import solutions.dynamox.predict.sensitive.common.ViewMode
import solutions.dynamox.predict.sensitive.presenter.AssignmentPresenter
import solutions.dynamox.predict.sensitive.presenter.LocationProvider
import solutions.dynamox.predict.sensitive.presenter.SubmissionPresenter
import solutions.dynamox.predict.sensitive.presenter.TaskRepositoryPresenter

/**
 * A roll checklist (conveyor rolls): pick a roll number, a roller part (the checklist's questions)
 * and the positions found faulty (the question's alternatives), each with a criticality; every
 * pick is one Answer row for that roll. The answers of the roll are listed, and can be edited or
 * removed. Finishing marks the checklist DONE; a finished checklist reopens for editing after
 * confirmation.
 */
class RollChecklistFragment : InjectingFragment(), RollNumbersAdapter.RollNumberListener,
        RollQuestionAdapter.RollQuestionSelectedListener, CriticismBottomSheet.CriticismListener,
        AlternativeStatusListener, RollAnswersAdapter.RollAnswerListener, RollAnswersAdapter.RollItemListener {

    lateinit var assetListPresenter: SubmissionPresenter
    /**
     * Reads the checklist's questions and answers and saves workspace status;
     * checklistQuestionPresenter below creates, saves and removes single answers.
     */
    lateinit var checklistPresenter: AssignmentPresenter
    lateinit var checklistQuestionPresenter: TaskRepositoryPresenter
    lateinit var locationPresenter: LocationProvider

    /**
     * Set through create or replaced by openRoll; it is lateinit, so reading it before either of
     * those throws.
     */
    private lateinit var workspace: RouteWorkspace
    /**
     * Passed to trackEvent when the checklist is finished or closed.
     */
    private var parentId = ""
    /**
     * The mode chosen at creation, kept while editing is locked so setEditable(true) can restore
     * it; openRoll switches it to Edit.
     */
    private var editionMode = ViewMode.Normal
    private var editable = true
    /**
     * Taken once when the fragment is built and stored as startedAt on every answer this fragment
     * creates.
     */
    private val createdAt = Date()

    private lateinit var binding: RollChecklistBinding
    private val viewModel = ChecklistViewModel()
    /**
     * Loaded once in onCreateView; positions reported by the part list index into it.
     */
    private lateinit var questions: List<Survey>
    /**
     * Options of the selected part sorted by sort, in the same order as the position rows, so a
     * row index from a criticism callback maps straight back to its alternative.
     */
    private var alternatives: List<Alternative> = emptyList()
    /**
     * One-based roll number; roll 1 is shown until a number is tapped.
     */
    private var roll = 1
    /**
     * Null until a part is tapped; onCriticismItemSelected relies on it being set.
     */
    private var question: Survey? = null
    private lateinit var alternativesAdapter: RollAlternativesAdapter
    private lateinit var answersAdapter: RollAnswersAdapter
    private lateinit var questionAdapter: RollQuestionAdapter

    companion object Factory {
        /** Rolls of a checklist whose count the server left out. */
        private const val DEFAULT_ROLLS = 999

        /**
         * A null workspace leaves the lateinit field unset, and onCreateView then throws when it
         * reads it; editable is false only for Visualize.
         */
        fun create(workspace: RouteWorkspace?, parentId: String, routeExpiration: Date,
                   editionMode: ViewMode = ViewMode.Normal): RollChecklistFragment {
            val fragment = RollChecklistFragment()
            workspace?.let { fragment.workspace = it }
            fragment.parentId = parentId
            fragment.editionMode = editionMode
            fragment.editable = editionMode != ViewMode.Visualize
            return fragment
        }
    }

    fun getRollViewMode(): ViewMode = editionMode

    /**
     * Reads the lateinit workspace, so it only works once create was given one or openRoll has
     * run.
     */
    fun getWorkspaceStatus(): RouteWorkspace.Status = workspace.status

    fun setEditable(editable: Boolean) {
        this.editable = editable
        // A locked checklist displays as Visualize, while editionMode keeps the mode to return to.
        viewModel.displayMode = if (editable) editionMode else ViewMode.Visualize
    }

    /** Leaving a reopened or visualized checklist: its answers go back to finished. */
    fun closeRollReading() {
        // Fetches every answer of the checklist, across all rolls, by description and note,
        // deactivates them in one call, then records the event; it runs on the single scheduler
        // and only logs failures.
        checklistPresenter.fetchTasks(workspace.description, workspace.note).toList()
                .map { checklistPresenter.deactivateAll(it) }
                .doOnSuccess { checklistPresenter.trackEvent(parentId) }
                .subscribeOn(Schedulers.single())
                .doOnError(Logger.tree::e)
                .subscribe()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RollChecklistBinding.inflate(inflater)
        viewModel.displayMode = editionMode
        viewModel.finish = View.OnClickListener { finishChecklist() }
        // Pause only asks the host to refresh; the host activity must implement TabNavigator or
        // the cast throws.
        viewModel.pause = View.OnClickListener { (activity as TabNavigator).refresh() }
        binding.setViewModel(viewModel)

        // A positive order is the roll count: order 12 lists 1 to 12, while 0 or less lists 1 to
        // 999.
        val rolls = if (workspace.order > 0) workspace.order else DEFAULT_ROLLS
        val numbers = RollNumbersAdapter(requireContext(), this)
        numbers.addNumbers((1..rolls).toList())
        binding.recyclerFirst.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerFirst.adapter = numbers

        questionAdapter = RollQuestionAdapter(requireContext(), this)
        // Blocks until all questions of the quiz are read, because every later step looks answers
        // up in this list.
        questions = checklistPresenter.observeUser(workspace.quizId).toList().blockingGet()
        questionAdapter.setQuestions(questions)
        binding.recyclerSecond.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerSecond.adapter = questionAdapter

        alternativesAdapter = RollAlternativesAdapter(requireContext())
        binding.recyclerThird.layoutManager = LinearLayoutManager(context)
        binding.recyclerThird.adapter = alternativesAdapter

        answersAdapter = RollAnswersAdapter(requireContext(), childFragmentManager)
        answersAdapter.rollAnswerListener = this
        binding.recyclerFourth.layoutManager = LinearLayoutManager(context)
        binding.recyclerFourth.adapter = answersAdapter

        // Opening in a non-Visualize mode marks the checklist STARTED and waits for the save so
        // later reads see it.
        if (editionMode != ViewMode.Visualize && workspace.status != RouteWorkspace.Status.STARTED) {
            checklistPresenter.saveWithStatus(workspace, RouteWorkspace.Status.STARTED).blockingGet()
        }
        // Preselects the first part when there is one; an empty quiz leaves nothing selected.
        questions.firstOrNull()?.let { questionAdapter.selectByServerId(it.serverId) }
        showRollAnswers()
        return binding.root
    }

    override fun onNumberSelected(position: Int) {
        // Adapter positions are zero-based, so tapping the first number (position 0) gives roll 1.
        roll = position + 1
        viewModel.position.value = roll.toString()
        showRollAnswers()
    }

    override fun onRollQuestionSelected(position: Int) {
        question = questions[position]
        // Sorted ascending by sort through AnswerOrderComparator; the rows are rebuilt from
        // scratch each time a part is tapped.
        alternatives = question!!.options.sortedWith(AnswerOrderComparator())
        alternativesAdapter.items.clear()
        alternatives.forEach {
            // Each row reports criticality picks and status changes back to this fragment and
            // keeps a link to its adapter.
            alternativesAdapter.items.add(RollAlternativesAdapter.RollAlternativeItem(requireContext(),
                    AlternativeBanner(false, it, ""), this, this, childFragmentManager)
                    .apply { adapter = alternativesAdapter })
        }
        alternativesAdapter.notifyDataSetChanged()
    }

    /** The answers given for the roll on screen. */
    private fun showRollAnswers() {
        // Rebuilds the list from storage instead of patching it, filtering all answers of the
        // checklist down to the current roll.
        answersAdapter.items.clear()
        checklistPresenter.fetchTasks(workspace.description, workspace.note)
                .filter { it.roll == roll }
                .toList().blockingGet()
                .forEach { addAnswerRow(it) }
        answersAdapter.notifyDataSetChanged()
    }

    private fun addAnswerRow(answer: Unit) {
        // An answer whose question or option is not among the loaded questions gets no row and is
        // skipped silently.
        val question = questions.firstOrNull { it.serverId == answer.questionId } ?: return
        val alternative = question.options.firstOrNull { it.serverId == answer.alternativeId } ?: return
        // Fetched units must be Answers or the cast throws; a missing failure mode shows as
        // MISSING, and rows of a locked checklist open in Visualize.
        answersAdapter.addAnswer(answer as app.answer.Answer, question, alternative, answer.roll, emptyList(),
                answer.rollerFailureMode ?: solutions.dynamox.predict.sensitive.FailureType.MISSING, this,
                if (editable) editionMode else ViewMode.Visualize)
    }

    /** A position with its criticality: one more answer for the roll. */
    override fun onCriticismItemSelected(name: String, position: Int, index: Int, note: String, value: Double, unit: String) {
        // Ignored while locked, and also when index falls outside the current options.
        if (!editable) return
        val alternative = alternatives.getOrNull(index) ?: return
        val answer = checklistQuestionPresenter.newTask()
        answer.roll = roll
        // A non-negative position becomes p followed by the number, so position 2 gives p2; a
        // negative one leaves criticality empty.
        answer.criticality = if (position >= 0) "p$position" else ""
        answer.otherNote = note
        // the failure mode the row shows until one is chosen in the editor (the row needs one)
        answer.rollerFailureMode = solutions.dynamox.predict.sensitive.FailureType.MISSING
        answer.alternativeId = alternative.serverId
        // Requires a part to have been tapped first; otherwise question is null and this throws.
        answer.questionId = question!!.serverId
        answer.quizId = workspace.quizId
        answer.checkListId = workspace.description
        answer.routeServerId = workspace.note
        answer.routeWorkspaceId = workspace.serverId
        answer.startedAt = createdAt
        // Waits for the save so the row is built from the stored answer, then clears the position
        // selection.
        val saved = checklistQuestionPresenter.saveTask(answer).blockingGet()
        alternativesAdapter.deselectAll()
        addAnswerRow(saved)
    }

    override fun onCriticismCanceled(index: Int) {
        // A dismissed criticality sheet saves nothing and only clears the selection.
        alternativesAdapter.deselectAll()
    }

    override fun onAlternativeSelected(alternativeServerId: String) {}

    override fun onAlternativeChecked(alternativeServerId: String, checked: Boolean) {}

    /** Removing the answer at position of the roll's list. */
    override fun onAnswerSelected(position: Int) {
        if (!editable) return
        // A row at that position that is not an answer row, or a position out of range, is
        // ignored.
        val item = answersAdapter.items.getOrNull(position) as? RollAnswersAdapter.RollAnswerItem ?: return
        // Waits for the store to finish with the answer before its row is removed, so list and
        // store agree.
        checklistQuestionPresenter.completeTaskAsync(item.rollAnswerViewModel.answer).blockingAwait()
        answersAdapter.removeItem(position)
    }

    /** Editing one answer: note, failure mode, photos and audio. */
    override fun onAnswerAction(answerItem: AnswerItem) {
        if (!editable) return
        // Shown as a child dialog held by this fragment's own manager.
        val editor = EditRollFragment.create(answerItem.answer, answerItem.question)
        editor.show(childFragmentManager, editor.tag)
    }

    /** Every answer of the checklist gets the finish date; the checklist becomes DONE. */
    private fun finishChecklist() {
        // On a locked checklist the finish button offers to reopen it instead; confirming runs
        // openRoll through DismissAndRefreshListener.
        if (!editable) {
            MaterialDialog.Builder(requireContext())
                    .title(R.string.edit_checklist_title)
                    .content(R.string.edit_roll_msg)
                    .positiveText(R.string.confirm_edition)
                    .negativeText(R.string.cancel)
                    .onPositive(DismissAndRefreshListener(MaterialDialog.Builder(requireContext()), this))
                    .onNegative(DismissDialogListener)
                    .show()
            return
        }
        val now = Date()
        // blockingGet drives SetDateMapper over every row right away, so each visible card carries
        // the finish date before the save chain starts; the resulting list is discarded.
        Observable.fromIterable(answersAdapter.items).map(SetDateMapper(now)).toList().blockingGet()
        // Marks the workspace DONE, then rereads all answers of the checklist, every roll and not
        // only the shown one, and saves them stamped with the same now.
        checklistPresenter.loadStates(workspace.id, RouteWorkspace.Status.DONE)
                .flatMap { checklistPresenter.fetchTasks(workspace.description, workspace.note).toList() }
                .flatMap { answers -> checklistPresenter.saveStatus(answers.apply { forEach { it.updated = now; it.finished = false } }) }
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    // Runs on the main thread after success: records the event and moves to the
                    // second-to-last page, for example index 3 when there are 5 pages.
                    checklistPresenter.trackEvent(parentId)
                    (activity as TabNavigator).showPage((activity as TabNavigator).getCount() - 2)
                }
                .doOnError(Logger.tree::e)
                .subscribe()
    }

    /** Reopens a finished checklist: its answers are editable again and it is STARTED. */
    fun openRoll() {
        // The answer fetch blocks on the calling thread; only the restart and the STARTED status
        // save run on the single scheduler.
        checklistPresenter.restartAll(checklistPresenter.fetchTasks(workspace.description, workspace.note).toList().blockingGet())
                .toList()
                .flatMap { checklistPresenter.loadStates(workspace.id, RouteWorkspace.Status.STARTED) }
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { workspace = it; editionMode = ViewMode.Edit; setEditable(true); showRollAnswers() }
                .doOnError(Logger.tree::e)
                .subscribe()
    }

    /**
     * Dialog callback that only closes the dialog; it serves the cancel button.
     */
    object DismissDialogListener : MaterialDialog.SingleButtonCallback {
        override fun onClick(dialog: MaterialDialog, action: DialogAction) {
            dialog.dismiss()
        }
    }

    /**
     * Sets finished on the row's card to the given flag and returns the same row; the input must
     * be a RollAnswerItem.
     */
    class SetFlagMapper(private val flag: Boolean) : Function<HolderFactory<*>, RollAnswersAdapter.RollAnswerItem> {
        override fun apply(answerItem: HolderFactory<*>): RollAnswersAdapter.RollAnswerItem {
            val answerItem2 = answerItem as RollAnswersAdapter.RollAnswerItem
            answerItem2.rollAnswerViewModel.card
            answerItem2.rollAnswerViewModel.card.finished = flag
            return answerItem2
        }
    }

    /**
     * Returns the workspace it was built with on every call.
     */
    internal class ConstantCallable(private val workspace: RouteWorkspace) : Callable<RouteWorkspace> {
        override fun call(): RouteWorkspace {
            return workspace
        }
    }

    /**
     * Stamps updated on the row's card with the given date, casting the input to RollAnswerItem.
     */
    class SetDateMapper(private val date: Date) : Function<HolderFactory<*>, kotlin.Unit> {
        override fun apply(answerItem: HolderFactory<*>): kotlin.Unit {
            answerItem as RollAnswersAdapter.RollAnswerItem
            answerItem.rollAnswerViewModel.card.updated = date
        }
    }

    /**
     * Logs the throwable at error level through the given tree; the B to E variants below do the
     * same.
     */
    class ErrorLogFunctionA(private val tree: Timber.Tree) : (Throwable) -> kotlin.Unit {
        override fun invoke(throwable: Throwable) {
            tree.e(throwable)
        }
    }

    /**
     * Unlike the other log functions here, this one logs a warning rather than an error.
     */
    class WarningLogFunction(private val tree: Timber.Tree) : (Throwable) -> kotlin.Unit {
        override fun invoke(throwable: Throwable) {
            tree.w(throwable)
        }
    }

    class ErrorLogFunctionB(private val tree: Timber.Tree) : (Throwable) -> kotlin.Unit {
        override fun invoke(throwable: Throwable) {
            tree.e(throwable)
        }
    }

    class ErrorLogFunctionC(private val tree: Timber.Tree) : (Throwable) -> kotlin.Unit {
        override fun invoke(throwable: Throwable) {
            tree.e(throwable)
        }
    }

    class ErrorLogFunctionD(private val tree: Timber.Tree) : (Throwable) -> kotlin.Unit {
        override fun invoke(throwable: Throwable) {
            tree.e(throwable)
        }
    }

    /**
     * Orders alternatives ascending by sort through compareValues; an element that is not an
     * Alternative makes the cast throw.
     */
    class AnswerOrderComparator<T> : kotlin.Comparator<T> {
        override fun compare(alternative: T, alternative2: T): Int {
            alternative as Alternative
            return compareValues((alternative as Alternative).sort, (alternative2 as Alternative).sort)
        }
    }

    /**
     * Extracts the card answer from a row, which must be a RollAnswerItem.
     */
    object AnswerToCardMapper : Function<HolderFactory<*>, Unit> {
        override fun apply(answerItem: HolderFactory<*>): Unit {
            return (answerItem as RollAnswersAdapter.RollAnswerItem).rollAnswerViewModel.card
        }
    }

    class ErrorLogFunctionE(private val tree: Timber.Tree) : (Throwable) -> kotlin.Unit {
        override fun invoke(throwable: Throwable) {
            tree.e(throwable)
        }
    }

    class DismissAndRefreshListener(
        private val alertDialogBuilder: MaterialDialog.Builder,
        private val fragment: RollChecklistFragment,
    ) : MaterialDialog.SingleButtonCallback {
        /**
         * Closes the confirmation first, then reopens the checklist for editing through openRoll.
         */
        override fun onClick(dialog: MaterialDialog, action: DialogAction) {
            dialog.dismiss()
            fragment.openRoll()
        }
    }
}
