/*
 * Runs a paged questionnaire for one RouteWorkspace, adding one ViewPager page per answered
 * question and removing the newest page when the user steps back. A ChecklistItem view model holds
 * the cursors: score counts top-level questions shown, selection indexes the sub-questions of the
 * last chosen alternative (-1 when none), visibleCount numbers the next page and maxScore is the
 * newest page's index. Progress is written back into the workspace: durationMinutes takes score or
 * position, priority takes visibleCount and stage takes the current question. On opening, a
 * STARTED workspace is rebuilt by replaying answers from the first question; any other status
 * resumes from those saved fields. Question lists and workspace state come from
 * AssignmentPresenter through RxJava chains whose results are applied on the main thread.
 */
package app.quiz

import adapters.FragmentListPagerAdapter
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.answer.Answer
import app.answer.RouteWorkspace
import app.answer.Survey
import app.asset.JustifyFragment
import app.binding2.FragmentChecklistBinding
import app.injection.InjectingFragment
import app.media.hideKeyboard
import checklist.ChecklistItem
import dialogs.StyledDialog
import java.util.Date
import listeners.AlternativeSelectedListener
import listeners.ChecklistListener
import logging.Logger
import solutions.dynamox.predict.R
import solutions.dynamox.predict.sensitive.ChecklistQuestionFragment
import solutions.dynamox.predict.sensitive.common.SnackbarHelper
import solutions.dynamox.predict.sensitive.common.SnackbarHelper.SnackbarType
import solutions.dynamox.predict.sensitive.common.StopReason
import app.alerts.TabNavigator as UpdateBreadcrumbListener
import solutions.dynamox.predict.sensitive.common.ViewMode
import solutions.dynamox.predict.sensitive.presenter.AssignmentPresenter
import solutions.dynamox.predict.sensitive.presenter.LocationProvider

/**
 * The constructor values are held in fields, not in fragment arguments; checklist is replaced
 * after each server reload, and editionMode can change in onCreate and syncUnsyncedAnswers.
 */
class ChecklistFragment(checklist: RouteWorkspace, val parentId: String,
                        routeExpiration: Date, var editionMode: ViewMode) : InjectingFragment(),
        AlternativeSelectedListener, ChecklistListener {

    companion object Factory {
        /**
         * Hands the four values straight to the constructor.
         */
        fun create(
                routeWorkspace: RouteWorkspace,
                parentId: String,
                routeExpiration: Date,
                editionMode: ViewMode
        ): ChecklistFragment {
            return ChecklistFragment(routeWorkspace, parentId, routeExpiration, editionMode)
        }
    }

    var checklist: RouteWorkspace = checklist
        private set

    /**
     * Pages subtracted from the navigator's page count when leaving after a finish or
     * justification; with a count of 5, showPage(3) is called.
     */
    private val breadcrumbStep = 2
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    // Taken when the fragment is created and handed to every question page
    private val createdAt = Date()
    /**
     * Kept so a second tap on justify does not open another dialog while one is attached.
     */
    private var justifyDialog: JustifyFragment? = null
    /**
     * Assigned only in onCreate in Visualize mode; syncUnsyncedAnswers reads it, so that path
     * needs Visualize mode.
     */
    private lateinit var lastUnsyncAnswers: List<app.answer.Unit>
    /**
     * Both presenters are read in onCreate, so they must be assigned before it runs.
     */
    lateinit var checklistPresenter: AssignmentPresenter
    lateinit var locationPresenter: LocationProvider
    private lateinit var listQuestions: List<Survey>
    private lateinit var currentQuestionFragment: ChecklistQuestionFragment
    private lateinit var viewPagerAdapter: FragmentListPagerAdapter
    private lateinit var currentQuestion: Survey
    private lateinit var checklistViewModel: ChecklistItem
    private lateinit var checklistBinding: FragmentChecklistBinding

    /**
     * Set only when a non-null location fix arrives, which is why readers check isInitialized
     * first.
     */
    lateinit var location: Location
    /**
     * Sub-questions of the last chosen alternative, empty when there are none;
     * checklistViewModel.selection indexes into this list.
     */
    private var currentQuestions: List<Survey> = ArrayList()

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }

        override fun onPageScrollStateChanged(state: Int) { }

        // Both branches apply the same editability rules; the only difference is that done is true
        // on any page after the first. The rules re-run onAlternativeSelected for the page's last
        // choice, so an alternative with follow-up questions turns editable back off.
        override fun onPageSelected(position: Int) {
            if (position > 0) {
                checklistViewModel.done = true
                if (currentQuestionFragment.missingRequirement == ChecklistQuestionFragment.MissingRequirement.NONE) {
                    // Finishing is offered only once every top-level question has been shown and
                    // no sub-question is pending, meaning selection is -1 or points at the last
                    // sub-question.
                    if (checklistViewModel.score >= listQuestions.size && (checklistViewModel.selection == -1 || checklistViewModel.selection == currentQuestions.size - 1)) {
                        checklistViewModel.editable = true
                    }
                    if (currentQuestionFragment.selectedAlternatives.size > 0) {
                        val alternativeId = currentQuestionFragment.lastEntry.key
                        onAlternativeSelected(alternativeId)
                    }
                } else {
                    // A page that still lacks a required answer can never allow finishing.
                    checklistViewModel.editable = false
                }
            }
            if (position == 0) {
                checklistViewModel.done = false
                if (currentQuestionFragment.missingRequirement == ChecklistQuestionFragment.MissingRequirement.NONE) {
                    if (checklistViewModel.score >= listQuestions.size && (checklistViewModel.selection == -1 || checklistViewModel.selection == currentQuestions.size - 1)) {
                        checklistViewModel.editable = true
                    }
                    if (currentQuestionFragment.selectedAlternatives.size > 0) {
                        val alternativeId = currentQuestionFragment.lastEntry.key
                        onAlternativeSelected(alternativeId)
                    }
                } else {
                    checklistViewModel.editable = false
                }
            }
            // Forces the data binding to pick up the view model changes at once instead of on the
            // next frame.
            checklistBinding.invalidateAll(); checklistBinding.executePendingBindings()
        }
    }

    /**
     * Example: with 5 questions, score 5 (the fifth shown) and selection -1 give true.
     */
    private fun isLastQuestion(): Boolean {
        val stepCompleted = checklistViewModel.selection == -1
        val index = checklistViewModel.score
        // Being on the final top-level question is not enough; the sub-question cursor must also
        // be unset or on its last entry.
        return index == listQuestions.size && (stepCompleted || checklistViewModel.selection == currentQuestions.size - 1)
    }

    /**
     * Completes the workspace on the server, reloads it with status OPEN, then drops every page by
     * installing a new adapter and restores questions from the reloaded saved fields. It is
     * reached from clearing answers and from the justify dialog's start listener.
     */
    private fun openChecklistFromServer() {
        checklistPresenter.completeAll(checklist)
                .toSingle { checklist }
                .flatMap { checklistPresenter.loadStates(it.id, RouteWorkspace.Status.OPEN) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.single())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSuccess { checklist ->
                    this.checklist = checklist
                    setupViewPager()
                    checklistPresenter.trackEvent(checklist.parentId)
                    loadQuestions(checklist.quizId)
                    // Runs the page rules once for page 0, because installing the new adapter does
                    // not fire a selection.
                    pageChangeListener.onPageSelected(0)
                    requireActivity().invalidateOptionsMenu()
                }
                .doOnError(Logger.tree::e)
                .subscribe()
    }

    /**
     * Places the first top-level question as page number 1 and marks one question shown;
     * visibleCount is left for the caller to advance.
     */
    private fun showFirstQuestion() {
        currentQuestion = listQuestions[0]
        checklistViewModel.position = 1
        checklistViewModel.score = 1
        currentQuestionFragment = ChecklistQuestionFragment.create(1, listQuestions[0], createdAt, this@ChecklistFragment, checklist, false, editionMode)
        viewPagerAdapter.addFragment(currentQuestionFragment)
    }

    /**
     * Rebuilds a STARTED workspace by replaying its saved answers from the first question onward.
     */
    private fun initializeQuestions() {
        showFirstQuestion()
        currentQuestionFragment.missingRequirement
        // Sub-questions of whatever alternative the first page already has selected; loading them
        // blocks until done.
        currentQuestions = loadSubQuestions()
        // Only a single-question checklist with no sub-questions is finishable straight away; in
        // that case no page number is consumed.
        checklistViewModel.editable = shouldFinishChecklist()
        if (!checklistViewModel.editable) {
            checklistViewModel.visibleCount = checklistViewModel.visibleCount + 1
        }
        // Calls onNext page after page until a page lacks a required answer or finishing becomes
        // possible, which leaves the user on the first unanswered question.
        while (currentQuestionFragment.missingRequirement == ChecklistQuestionFragment.MissingRequirement.NONE && !checklistViewModel.editable) {
            onNext()
        }
        checklistBinding.invalidateAll(); checklistBinding.executePendingBindings()
    }

    private fun getInitialIndex(): Int {
        // Saved priority holds the next page number, so one less gives the number of the last page
        // shown; 0 or Visualize mode falls back to page 1.
        return if (checklist.priority == 0 || editionMode == ViewMode.Visualize) 1 else checklist.priority - 1
    }

    /**
     * Saved durationMinutes is treated as the count of top-level questions already shown; 0 or
     * Visualize mode gives 1.
     */
    private fun getInitialPageCount(): Int {
        return if (checklist.durationMinutes == 0 || editionMode == ViewMode.Visualize) 1 else checklist.durationMinutes
    }

    private fun getInitialQuestion(): Survey {
        // Saved stage is the question to resume on; it is ignored in Visualize mode so viewing
        // always starts from the first question.
        return if (checklist.stage == null || editionMode == ViewMode.Visualize) listQuestions.first() else checklist.stage!!
    }

    /**
     * Blocks the calling thread, which is the main thread in every shown caller, until the
     * follow-up questions of the current page's last selected alternative are collected; an empty
     * list means nothing is selected.
     */
    private fun loadSubQuestions(): List<Survey> {
        return if (currentQuestionFragment.selectedAlternatives.size > 0) {
            checklistPresenter.loadQuestionsByAlternative(currentQuestionFragment.lastEntry.key).toList().blockingGet()
        } else {
            ArrayList()
        }
    }

    /**
     * Collects the quiz's questions into one list on the main thread and resumes from the saved
     * fields; an empty list leaves the pager untouched.
     */
    private fun loadQuestions(quizId: String) {
        val disposable =
                checklistPresenter.observeUser(quizId)
                        .toList()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe { questions ->
                            initQuestions(questions)
                        }
        disposables.add(disposable)
    }

    /**
     * Same query as loadQuestions, but replays answers from the first question instead of resuming
     * from saved fields.
     */
    private fun loadChecklistQuestions() {
        val disposable =
                checklistPresenter.observeUser(checklist.quizId)
                        .toList()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe { questions ->
                            listQuestions = questions
                            if (!listQuestions.isEmpty()) {
                                initializeQuestions()
                            }
                        }
        disposables.add(disposable)
    }

    /**
     * Creates only the page being resumed, so earlier pages are not rebuilt. Example: saved
     * durationMinutes 3, priority 5 and stage S in Edit mode give page number 4 showing S, score 3
     * and visibleCount 5. Finishing is enabled at once when score equals the question count.
     */
    private fun initQuestions(questions: List<Survey>) {
        listQuestions = questions
        if (!listQuestions.isEmpty()) {
            currentQuestion = getInitialQuestion()
            checklistViewModel.position = getInitialPageCount()
            checklistViewModel.visibleCount = getInitialIndex()
            currentQuestionFragment = ChecklistQuestionFragment.create(checklistViewModel.visibleCount, currentQuestion, createdAt, this@ChecklistFragment, checklist, false, editionMode)
            viewPagerAdapter.addFragment(currentQuestionFragment)
            checklistViewModel.score = getInitialPageCount()
            checklistViewModel.visibleCount = checklistViewModel.visibleCount + 1
            if (checklistViewModel.score == listQuestions.size) {
                checklistViewModel.editable = true
            }
            checklistBinding.invalidateAll(); checklistBinding.executePendingBindings()
        }
    }

    /**
     * Restarts the stored unsynced answers, reopens the workspace as STARTED and switches to Edit
     * mode with a reset view model and an empty pager. Questions then load asynchronously from the
     * saved fields.
     */
    private fun syncUnsyncedAnswers() {
        checklistPresenter.restartAll(lastUnsyncAnswers)
                .toList()
                .flatMap { checklistPresenter.loadStates(checklist.id, RouteWorkspace.Status.STARTED) }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.single())
                .let {
                    it.doOnSuccess { checklist ->
                        this.checklist = checklist
                        setupViewPager()
                        editionMode = ViewMode.Edit
                        checklistViewModel.displayMode = editionMode
                        checklistViewModel.reset()
                        checklistPresenter.trackEvent(checklist.parentId)
                        loadQuestions(checklist.quizId)
                        requireActivity().invalidateOptionsMenu()
                        checklistBinding.invalidateAll(); checklistBinding.executePendingBindings()
                        // Runs before loadQuestions has added any page, using whatever maxScore
                        // the reset leaves.
                        syncPagerPosition()
                    }
                    .doOnError(Logger.tree::e)
                    .subscribe()
                }
    }

    /**
     * A fresh adapter discards every existing page; callers rebuild pages afterward.
     */
    private fun setupViewPager() {
        viewPagerAdapter = FragmentListPagerAdapter(childFragmentManager)
        checklistBinding.viewpagerChecklist.adapter = viewPagerAdapter
    }

    /**
     * The callback runs only when the user confirms.
     */
    private fun showClearAnswersDialog(callback: () -> Unit) {
        StyledDialog.AlertDialogBuilder(requireContext())
                .title(getString(R.string.attention))
                .message(getString(R.string.str_confirm_delete_answers))
                .positiveButton(getString(R.string.action_yes_clean))
                .negativeButton(getString(R.string.cancel))
                .onPositive { _, _ -> callback() }
                .show()
    }

    private fun showJustifyDialog() {
        // Returns early while a dialog from an earlier call is still attached.
        if (justifyDialog != null && justifyDialog!!.isAdded) {
            return
        }
        justifyDialog = JustifyFragment(checklist, requireContext())
        if (::location.isInitialized) {
            justifyDialog!!.setLocation(location)
        }
        // Starting a justification shows the loading overlay and reloads the workspace from the
        // server.
        justifyDialog?.setStartListener {
            checklistBinding.loadingContainer.visibility = View.VISIBLE
            openChecklistFromServer()
        }
        // The hosting activity must implement UpdateBreadcrumbListener, or the casts fail.
        justifyDialog?.setFinishListener {
            (activity as UpdateBreadcrumbListener).showPage((activity as UpdateBreadcrumbListener).getCount() - breadcrumbStep)
            SnackbarHelper.showForActivity(activity, requireContext().getString(R.string.checklist_justified), SnackbarType.WARNING)
        }
        justifyDialog?.show(requireActivity().supportFragmentManager, justifyDialog!!.tag)
    }

    /**
     * maxScore is the index of the newest page. At 0, the rules in onPageSelected are run directly, posted so
     * they run after the pager has taken its adapter. Otherwise the pager is moved to that page.
     */
    private fun syncPagerPosition() {
        if (checklistViewModel.maxScore == 0) {
            checklistBinding.viewpagerChecklist.post {
                pageChangeListener.onPageSelected(checklistViewModel.maxScore)
            }
        } else {
            checklistBinding.viewpagerChecklist.currentItem = checklistViewModel.maxScore
        }
    }

    /**
     * True only when the checklist has at most one question, that question has been shown, and it
     * opened no sub-questions.
     */
    private fun shouldFinishChecklist(): Boolean {
        val isFirstQuestion = listQuestions.size > 1
        val isLastQuestion = checklistViewModel.score == listQuestions.size
        val hasSubQuestions = currentQuestions.isNotEmpty()
        return !isFirstQuestion && isLastQuestion && !hasSubQuestions
    }

    /**
     * Removes the newest page and rolls back whichever cursor that page advanced. Example: pages
     * [q1, q2], maxScore 1 and q2 a top-level question: page 1 is removed, score drops by one and
     * page 0 becomes current.
     */
    override fun onPrevious() {
        requireActivity().hideKeyboard()
        requireView().clearFocus()
        // Answers are stored without a finish date before the page is discarded.
        currentQuestionFragment.submitAnswers(null)
        val indexToBeRemoved = checklistViewModel.maxScore
        checklistViewModel.position = checklistViewModel.position - 1
        checklistViewModel.visibleCount = checklistViewModel.visibleCount - 1
        checklistViewModel.maxScore = checklistViewModel.maxScore - 1

        try {
            // canEdit on the page being removed decides whether it advanced the sub-question
            // cursor or the top-level score, so only that counter is stepped back.
            val isAlternativeView = (viewPagerAdapter.getFragments()[indexToBeRemoved] as ChecklistQuestionFragment).canEdit
            if (isAlternativeView)
                checklistViewModel.selection = checklistViewModel.selection - 1
            else
                checklistViewModel.score = checklistViewModel.score - 1

            // The clamps keep the cursors at their floors: position 0, selection -1, maxScore 0.
            if (checklistViewModel.position < 0) {
                checklistViewModel.position = 0
            }

            if (checklistViewModel.position == 0)
                checklistViewModel.done = false

            if (checklistViewModel.selection < -1)
                checklistViewModel.selection = -1

            if (checklistViewModel.maxScore < 0)
                checklistViewModel.maxScore = 0

            if (checklistViewModel.score < listQuestions.size) {
                checklistViewModel.editable = false
            }

            // The remaining pages go into a new adapter set on the pager, and the page at the new
            // maxScore becomes current.
            val fragments = viewPagerAdapter.removeFragment(indexToBeRemoved)
            viewPagerAdapter = FragmentListPagerAdapter(childFragmentManager)
            viewPagerAdapter.setFragments(fragments)
            checklistBinding.viewpagerChecklist.adapter = viewPagerAdapter
            currentQuestionFragment = viewPagerAdapter.getFragments()[checklistViewModel.maxScore] as ChecklistQuestionFragment
        } catch (e: IndexOutOfBoundsException) {
            Logger.tree.log(e, "Force back")
            requireActivity().onBackPressed()
        }

        // Progress is persisted even after the forced back, using the page that was current at
        // that point.
        syncPagerPosition()
        checklist.durationMinutes = checklistViewModel.position
        checklist.priority = checklistViewModel.visibleCount
        checklist.stage = currentQuestionFragment.question
        currentQuestionFragment.saveAnswers()
        checklistPresenter.saveState(checklist).subscribe()
    }

    /**
     * Refuses to advance while the current page lacks a required answer. Otherwise it picks the
     * next question in this order: the next pending sub-question, then the first follow-up of the
     * current page's last choice, then the next top-level question. Example: with 3 questions,
     * score 1, and a choice on q1 with follow-ups [a, b], the next pages show a, then b, then q2
     * with score 2.
     */
    override fun onNext() {
        requireActivity().hideKeyboard()
        requireView().clearFocus()
        val missingRequirement = currentQuestionFragment.missingRequirement

        if (missingRequirement != ChecklistQuestionFragment.MissingRequirement.NONE) {
            SnackbarHelper.showForActivity(activity, requireContext().getString(missingRequirement.res), SnackbarType.DANGER)
        } else {
            val needSubQuestion = checklistViewModel.selection != -1
            // With selection -1 this compares against -1 or more, but it is used only together
            // with needSubQuestion.
            val isLastSubquestion = checklistViewModel.selection >= currentQuestions.size - 1

            currentQuestionFragment.submitAnswers(null)

            // Once finishing is allowed, no page is added, but maxScore still advances below.
            if (!checklistViewModel.editable) {
                val isAlternativeQuestion: Boolean

                if (needSubQuestion && !isLastSubquestion) {
                    checklistViewModel.selection = checklistViewModel.selection + 1
                    currentQuestion = currentQuestions[checklistViewModel.selection]
                    isAlternativeQuestion = true
                } else {
                    currentQuestions = loadSubQuestions()
                    if (currentQuestions.isEmpty()) {
                        if (checklistViewModel.score < listQuestions.size) {
                            // score counts the top-level questions shown, so it is also the index
                            // of the next one.
                            currentQuestion = listQuestions[checklistViewModel.score]
                            checklistViewModel.selection = -1
                            checklistViewModel.score = checklistViewModel.score + 1
                        } else {
                            // Every top-level question is done and nothing follows, so the
                            // checklist is submitted from here.
                            onFinish()
                        }
                        isAlternativeQuestion = false
                    } else {
                        currentQuestion = currentQuestions.first()
                        checklistViewModel.selection = 0
                        isAlternativeQuestion = true
                    }
                }

                currentQuestionFragment = ChecklistQuestionFragment.create(checklistViewModel.visibleCount, currentQuestion, createdAt, this@ChecklistFragment, checklist, isAlternativeQuestion, editionMode)
                viewPagerAdapter.addFragment(currentQuestionFragment)
                checklistViewModel.visibleCount = checklistViewModel.visibleCount + 1
                // Visualize mode only browses, so progress is never written back to the workspace
                // there.
                if (editionMode != ViewMode.Visualize) {
                    checklist.durationMinutes = checklistViewModel.score
                    checklist.stage = currentQuestion
                    checklist.priority = checklistViewModel.visibleCount
                    checklist.status = RouteWorkspace.Status.STARTED
                    checklistPresenter.saveState(checklist).subscribe()
                }
            }
            // Recomputed after every advance so the finish action appears exactly when the last
            // question is reached.
            checklistViewModel.editable = isLastQuestion()
            checklistViewModel.maxScore = checklistViewModel.maxScore + 1
            syncPagerPosition()
        }
    }

    /**
     * Blocks until the chosen alternative's follow-up questions are listed. Finishing is allowed
     * only if there are none, every top-level question has been shown and no sub-question is
     * pending. Example: 4 questions, score 4, selection -1 and a choice with no follow-ups make it
     * editable and return false.
     */
    override fun onAlternativeSelected(alternativeServerId: String): Boolean {
        val list = checklistPresenter.loadQuestionsByAlternative(alternativeServerId).toList().blockingGet()
        val hasMoreQuestions = list.isNotEmpty()
        val isDone = listQuestions.size == checklistViewModel.score
        checklistViewModel.editable = !hasMoreQuestions && isDone && (checklistViewModel.selection == -1 || checklistViewModel.selection == currentQuestions.size - 1)
        checklistBinding.invalidateAll(); checklistBinding.executePendingBindings()
        return hasMoreQuestions
    }

    /**
     * The location request is asynchronous, so location may still be unset when the justify dialog
     * opens.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val reasons = StopReason.values()
                .map { requireContext().getString(it.resId) }
                .toTypedArray()
        setHasOptionsMenu(true)
        locationPresenter.requestLocation(activity)?.addOnSuccessListener { location ->
            location?.let { this.location = it }
        }
        if (editionMode == ViewMode.Visualize) {
            // Blocks while the unsynced answers for this workspace's description and note are
            // loaded; their presence decides whether the visualization menu appears.
            lastUnsyncAnswers = checklistPresenter.getUnsyncAnswers(checklist.description, checklist.note).toList().blockingGet()
        } else if (editionMode == ViewMode.Normal && checklist.status == RouteWorkspace.Status.STARTED) {
            editionMode = ViewMode.Edit
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        when (editionMode) {
            ViewMode.Normal -> {
                if (checklist.status == RouteWorkspace.Status.STARTED) {
                    inflater.inflate(R.menu.checklist_started, menu)
                } else {
                    inflater.inflate(R.menu.checklist_justification, menu)
                }
            }
            ViewMode.Edit -> {
                inflater.inflate(R.menu.checklist_on_edit, menu)
            }
            ViewMode.Visualize -> {
                // Visualize mode shows a menu only when unsynced answers were found; the remaining
                // modes inflate nothing.
                if (::lastUnsyncAnswers.isInitialized && lastUnsyncAnswers.size > 0) {
                    inflater.inflate(R.menu.checklist_visualization, menu)
                }
            }
            else -> { }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding, view model and pager are built only once per fragment instance; later calls
        // return the same root view.
        if (::checklistBinding.isInitialized.not()) {
            checklistBinding = FragmentChecklistBinding.inflate(inflater)
            checklistViewModel = ChecklistItem(0, this)
            checklistViewModel.displayMode = editionMode
            viewPagerAdapter = FragmentListPagerAdapter(childFragmentManager)
            checklistBinding.viewpagerChecklist.adapter = viewPagerAdapter
            checklistBinding.viewpagerChecklist.addOnPageChangeListener(pageChangeListener)

            // The stored status is checked before the line below overwrites it, so an already
            // started workspace is replayed and any other status resumes from its saved fields.
            when (checklist.status) {
                RouteWorkspace.Status.STARTED ->
                    loadChecklistQuestions()
                else ->
                    loadQuestions(checklist.quizId)
            }

            if (editionMode != ViewMode.Visualize) {
                // Marked STARTED only in memory here; it is persisted later by onNext or
                // onDestroy.
                checklist.status = RouteWorkspace.Status.STARTED
            }
            val ws = ViewGroup.LayoutParams.WRAP_CONTENT
            checklistBinding.viewpagerChecklist.measure(ViewGroup.LayoutParams.MATCH_PARENT, ws)
            checklistBinding.viewModel = checklistViewModel
        }

        return checklistBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unfinished progress is saved when the fragment is destroyed, except when only viewing or
        // when the workspace was justified or finished.
        if (editionMode != ViewMode.Visualize &&
                checklist.status != RouteWorkspace.Status.JUSTIFIED &&
                checklist.status != RouteWorkspace.Status.DONE) {
            // A page exists only after the questions have loaded.
            if (::currentQuestionFragment.isInitialized) {
                currentQuestionFragment.submitAnswers(null)
            }
            checklistPresenter.saveState(checklist).subscribe()
        }
    }

    /**
     * Fetches the answers tied to this workspace's description and note, passes them to
     * deactivateAll, and records an event for parentId on the main thread.
     */
    fun uploadAnswers() {
        checklistPresenter.fetchTasks(checklist.description, checklist.note)
                .toList()
                .map { checklists -> checklistPresenter.deactivateAll(checklists) }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSuccess { checklistPresenter.trackEvent(parentId) }
                .doOnError(Logger.tree::e)
                .subscribe()

    }

    /**
     * Submits the current page with a finish time, then marks the workspace DONE. Every answer
     * fetched for it gets updated set to that same time and finished set to false before being
     * saved.
     */
    override fun onFinish() {
        requireActivity().hideKeyboard()
        requireView().clearFocus()
        val missingRequirement = currentQuestionFragment.missingRequirement
        if (missingRequirement == ChecklistQuestionFragment.MissingRequirement.NONE) {
            checklistBinding.loadingContainer.visibility = View.VISIBLE
            val now = Date()
            currentQuestionFragment.submitAnswers(now)

            checklistPresenter.loadStates(checklist.id, RouteWorkspace.Status.DONE)
                    .flatMap { checklistPresenter.fetchTasks(checklist.description, checklist.note).toList() }
                    .flatMap { checklistPresenter.saveStatus(it.apply { forEach { answer -> answer.updated = now ; answer.finished = false } }) }
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSuccess {
                        // After saving, the activity navigates back by breadcrumbStep pages and a
                        // success message is shown.
                        checklistPresenter.trackEvent(parentId)
                        (activity as UpdateBreadcrumbListener).showPage((activity as UpdateBreadcrumbListener).getCount() - breadcrumbStep)
                        SnackbarHelper.showForActivity(activity, requireContext().getString(R.string.checklist_finished), SnackbarType.SUCCESS)
                    }
                    .doOnError(Logger.tree::e)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.single())
                    .subscribe()
        } else {
            SnackbarHelper.showForActivity(activity, requireContext().getString(missingRequirement.res), SnackbarType.WARNING)
        }
    }

    /**
     * Each action either confirms through a dialog or checks the status first; super decides the
     * returned value in every case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_edit -> {
                StyledDialog.AlertDialogBuilder(requireContext())
                        .title(requireContext().getString(R.string.edit_checklist_title))
                        .message(requireContext().getString(R.string.edit_roll_msg))
                        .positiveButton(requireContext().getString(R.string.confirm_edition))
                        .negativeButton(requireContext().getString(R.string.cancel))
                        .onPositive { dialog, _ -> dialog.dismiss(); syncUnsyncedAnswers() }
                        .onNegative{ dialog, _ -> dialog.dismiss() }
                        .show()
            }
            R.id.action_clean_answers -> showClearAnswersDialog { openChecklistFromServer() }
            R.id.action_justify -> {
                // A workspace that is already justified only gets a warning.
                if (checklist.status != RouteWorkspace.Status.JUSTIFIED) {
                    showJustifyDialog()
                } else {
                    SnackbarHelper.showForActivity(activity,
                            requireContext().getString(R.string.this_item_was_justified),
                            SnackbarType.WARNING)
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
