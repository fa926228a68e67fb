/*
 * Runs the bottom-sheet step where the user picks a context from a tree and synchronizes it,
 * showing progress on a two-slice progress view. On creation it either resumes a pending sync,
 * when observeServerTime yields a value, or wires up search, builds an empty tree and loads the
 * top-level contexts after observeCount emits and one second passes. Clicking a row stores it in
 * SyncViewModel.selectedContext, fetches its children when its arrow is unrotated and it has none
 * yet, and moves the highlight. Search swaps the tree for a flat list of matches, and clearing the
 * search restores the cached top-level list. Starting a sync saves the context, streams phase
 * progress into the slices and reports through AuthCallbacks when it finishes, while isInteractive
 * and the loading flag block clicks and typing during fetches.
 */
package app.login

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Pair
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.EditText
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.SynchronizationBottomSheetBinding
import app.context.Context2
import app.media.paddingTop
import app.tree.TreeAdapter
import app.tree.TreeNode
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import solutions.dynamox.predict.R
import solutions.dynamox.predict.login.ProgressTracker
import solutions.dynamox.predict.login.SessionGuard
import solutions.dynamox.predict.login.SliceType
import solutions.dynamox.predict.sensitive.common.SnackbarHelper
import solutions.dynamox.predict.ui.widget.ProgressStackView
import solutions.dynamox.predict.ui.widget.SliceModel
import solutions.dynamox.predict.workspace.assetTree.DirectoryNodeBinder
import timber.log.Timber
import we.ContextDir

/**
 * Callbacks share state here: currentNode and currentHolder point at the highlighted row, and
 * contexts caches the first top-level list. Every Rx subscription except the sync chain goes into
 * disposables, which onDestroy disposes along with syncSubscription.
 */
class SynchronizationFragment : BottomSheetDialogFragment() {

    /**
     * Cleared when a child fetch starts and set again by updateTree or showResetError. While it is
     * false, row clicks are swallowed by returning true.
     */
    var isInteractive = true
    private lateinit var syncSubscription: Disposable
    /**
     * Holds the top-level contexts. updateTree assigns it only while it is empty, so child fetches
     * never overwrite it and search resets rebuild from it.
     */
    private var contexts: List<Context2> = ArrayList()
    private lateinit var treeViewAdapter: TreeAdapter
    lateinit var loginActionListener: AuthCallbacks
    lateinit var syncPresenter: ProgressTracker
    lateinit var authManager: SessionGuard
    /**
     * The previously selected row. Both fields are assigned together, and an initialized
     * currentHolder is the sign that some row is already highlighted.
     */
    private lateinit var currentNode: TreeNode<*>
    lateinit var currentHolder: RecyclerView.ViewHolder
    private val disposables = CompositeDisposable()
    private lateinit var binding: SynchronizationBottomSheetBinding
    private lateinit var progressStackView: ProgressStackView
    /**
     * Height of the progress-text row in dp. setupProgressView converts it to pixels.
     */
    private val progressHeightDp = 25
    private lateinit var syncViewModel: SyncViewModel
    /**
     * Angle the expand arrow turns to. An angle of 0 means collapsed, which is what the
     * child-fetch check tests.
     */
    private val arrowRotation = 180f
    private val treeNodeListener = object : TreeAdapter.TreeNodeListener {
        // Returns true while interaction is locked, otherwise false. It then runs in order: record
        // the selection, maybe fetch children, rotate the arrow, clear the old highlight,
        // highlight the new row and reset the progress slices.
        override fun onNodeClicked(node: TreeNode<*>, holder: RecyclerView.ViewHolder): Boolean {
            if (!isInteractive) return true; else {
                if (node.content is ContextDir) {
                    syncViewModel.selectedContext = (node.content as ContextDir).context
                    syncViewModel.progressVisible.set(true)
                    // Refresh is offered only while no sync progress is showing.
                    if (!syncViewModel.sensitiveVisible.get()) {
                        syncViewModel.refreshVisible.set(true)
                    }
                    Timber.d("Selected Context: %s", syncViewModel.selectedContext.name)
                    // The arrow is visible only on rows that can still expand. Loaded leaves have
                    // it hidden below, so they skip the fetch and the rotation.
                    val root = (holder as DirectoryNodeBinder.ViewHolder).ivArrow
                    if (root.visibility == View.VISIBLE) {
                        // a collapsed node without children loads its sub contexts first
                        if (root.rotation <= 0
                            && (node.children == null || node.children.size == 0)) {
                            syncSelectedContext((node.content as ContextDir).context)
                            syncViewModel.loading.set(true)
                            isInteractive = false
                        }
                        // A node that reports itself expanded turns its arrow back to 0. Any other
                        // node turns it to arrowRotation.
                        if (node.isExpanded) {
                            root.animate().rotation(0f).start()
                        } else {
                            root.animate().rotation(arrowRotation).start()
                        }
                    }
                }
                // reset selected
                if (this@SynchronizationFragment::currentHolder.isInitialized) {
                    (currentNode.content as ContextDir).setSelected(false)
                    // Restores the previous row's white background. If that row was loaded and
                    // turned out to be a leaf, its arrow is hidden so it no longer looks
                    // expandable.
                    val infoView = currentHolder.itemView.findViewById<View>(R.id.context_info) as ConstraintLayout
                    infoView.setBackgroundColor(resources.getColor(R.color.white))
                    val subAreaContent = currentNode.content as ContextDir
                    if (subAreaContent.isLoaded() && currentNode.isLeaf) {
                        val subButton = (currentHolder as DirectoryNodeBinder.ViewHolder).ivArrow
                        subButton.visibility = View.INVISIBLE
                    }
                }
                // UI Update
                val subAreaContent = node.content as ContextDir
                subAreaContent.setSelected(true)
                // Highlight selection item
                val selectedHolder = holder.itemView.findViewById<View>(R.id.context_info) as ConstraintLayout
                selectedHolder.setBackgroundResource(R.color.selectedItemBackground)
                // Update current
                currentNode = node
                currentHolder = holder

                // Rebuilds both slices at zero and hides the sensitive text, so each new selection
                // starts with empty progress.
                setupProgressView()
                val root = binding.scrollContainer
                root.paddingTop(resources.getDimensionPixelSize(R.dimen.margin_25))
            }
            return false
        }

        // Expansion changes need no handling here, because arrow rotation is done in
        // onNodeClicked.
        override fun onExpandChanged(isExpanded: Boolean, holder: RecyclerView.ViewHolder) {}
    }

     /**
      * Loads all top-level contexts. Results go to updateTree, which posts to the UI thread
      * itself, and errors are posted there explicitly before onSyncError runs.
      */
     private fun loadAllContexts() {
        disposables.add(syncPresenter.loadAllItems().subscribe({ contextsList ->
            updateTree(contextsList)
        }, { e: Throwable -> requireActivity().runOnUiThread { onSyncError(e) } }))
    }

     /**
      * Handles both top-level loads and child fetches, choosing by whether a context has been
      * selected. Example: a first load of 5 contexts fills contexts and shows 5 rows. Fetching 3
      * children of a selected row later adds 3 child nodes under currentNode and leaves contexts
      * at 5.
      */
     private fun updateTree(contextsList: List<Context2>) {
        requireActivity().runOnUiThread {
            if (contexts.isEmpty()) {
                contexts = contextsList
            }
            // With a selection, the incoming list is treated as the children of currentNode.
            if (syncViewModel.hasSelectedContext()) {
                (currentNode.content as ContextDir).setLoaded(true)
                for (child in contextsList) {
                    val childNode = TreeNode<ContextDir>(ContextDir(child))
                    currentNode.addChild(childNode)
                }
                // Shows the child count on the row, so 3 children fill count_subareas with 3.
                val subSize = currentHolder.itemView.findViewById<View>(R.id.text_sub) as TextView
                subSize.text = String.format(
                    getString(R.string.count_subareas, contextsList.size)
                )
                subSize.visibility = View.VISIBLE
                val handler = Handler()
                // After 300 ms the current row is clicked again, which reruns its click handling.
                // Because the node now has children, the fetch branch is skipped.
                handler.postDelayed({ currentHolder.itemView.performClick() }, 300)
            } else {
                // Shows contexts rather than contextsList, so any top-level load after the first
                // one redisplays the cached list.
                showContextTree(contexts)
            }
            // Both branches end by unlocking row clicks and clearing the loading state.
            isInteractive = true
            syncViewModel.loading.set(false)
        }
    }

    /**
     * Copies the phase threshold into the integer progress for its slice type and animates that
     * slice from its stored value to the new one. Example: a predictive phase with threshold 55.5
     * over a stored 40 sets predictiveProgress to 55 and animates the slice from 40 to 55.5.
     */
    private fun updateSyncProgress(phase: Pair<SliceType, PredictionSettings>) {
        requireActivity().runOnUiThread {
            val progress = phase.second
            when (progress.mode) {
                SliceType.PREDICTIVE -> syncViewModel.predictiveProgress = progress.threshold.toInt()
                SliceType.SENSITIVE -> syncViewModel.sensitiveProgress = progress.threshold.toInt()
                else -> {}
            }
            // The slice is picked by mode.sliceIndex, so models must have an entry at that index.
            // setupProgressView creates those entries only when at least two colors are
            // configured.
            val index = progress.mode.sliceIndex
            val startAngle = (progressStackView.models[index] as SliceModel).value
            val endAngle = progress.threshold
            (progressStackView.models[index] as SliceModel).value = endAngle
            // The stored value is updated before the animation starts, so the next phase animates
            // from this end angle.
            progressStackView.animateProgress(startAngle, endAngle, index)
            // Pushes the changed view-model numbers into the bound views right away.
            binding.executePendingBindings()
        }
    }

    /**
     * Resets the progress view: a 270-degree sweep, the sensitive text hidden, the text row sized
     * to progressHeightDp, and two fresh slices at value 0.
     */
    private fun setupProgressView() {
        requireActivity().runOnUiThread {
            val colors = resources.getStringArray(R.array.progress_colors)
            val bgColors = resources.getStringArray(R.array.progress_background_colors)
            progressStackView.setSweepAngle(270f)
            binding.sensitiveProgressText.visibility = View.GONE
            val constraintLayout = binding.progressTexts
            val layoutParams = constraintLayout.layoutParams as ConstraintLayout.LayoutParams
            // Converts 25 dp to pixels using the display density, for example 50 px at density
            // 2.0.
            val dpHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                progressHeightDp.toFloat(),
                resources.displayMetrics
            )
            layoutParams.height = dpHeight.toInt()
            constraintLayout.layoutParams = layoutParams
            val progressColors = IntArray(colors.size)
            val backgroundColors = IntArray(bgColors.size)
            val models = ArrayList<SliceModel>()
            // Slice i takes colors[i] and bgColors[i]. With fewer than two configured colors no
            // slices are added and models stays empty.
            for (i in 0 until 2) {
                if (colors.size >= 2) {
                    progressColors[i] = Color.parseColor(colors[i])
                    backgroundColors[i] = Color.parseColor(bgColors[i])
                    models.add(SliceModel("", 0f, backgroundColors[i], progressColors[i]))
                }
            }
            progressStackView.setModels(models)
        }
    }

    /**
     * Runs before updateSyncProgress for every phase. The sensitive text's GONE state acts as a
     * first-time flag, and setupProgressView sets it back to GONE, so the sensitive slice is
     * recolored once after each reset.
     */
    private fun updateSensitiveProgress(sliceType: SliceType) {
        if (sliceType === SliceType.SENSITIVE) {
            // show the sensitive slice the first time its progress arrives
            if (binding.sensitiveProgressText.visibility == View.GONE) {
                (progressStackView.models[SliceType.SENSITIVE.sliceIndex] as SliceModel).color =
                    resources.getColor(R.color.progress_sensitive_color)
                (progressStackView.models[SliceType.SENSITIVE.sliceIndex] as SliceModel).rank =
                    resources.getColor(R.color.progress_sensitive_background_color)
                binding.sensitiveProgressText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Waits for observeCount to emit, delays one second and then loads all contexts on the main
     * thread. Every later count emission triggers another full load.
     */
    private fun loadContextsWithDelay() {
        disposables.add(syncPresenter.observeCount()
            .delay(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { e: Throwable -> onSyncError(e) }
            .subscribe({ loadAllContexts() }, { e: Throwable -> onSyncError(e) }))
    }

    /**
     * Puts the sheet into its failed state: loading and sync progress are hidden, the error is
     * shown, the select button is disabled and a danger snackbar appears in error_container.
     * Retrying then goes through onRefreshClick.
     */
    private fun onSyncError(throwable: Throwable) {
        Timber.e(throwable)
        syncViewModel.loading.set(false)
        syncViewModel.sensitiveVisible.set(false)
        syncViewModel.errorVisible.set(true)
        syncViewModel.buttonEnabled.set(false)
        SnackbarHelper.show(
            requireView().findViewById<View>(R.id.error_container),
            getString(R.string.synchronization_failure),
            SnackbarHelper.SnackbarType.DANGER
        )
        binding.executePendingBindings()
    }

    /**
     * The search reruns on each text change, and an empty field restores the top-level list.
     * Changes are ignored while loading, which also keeps resetSearchState's own setText from
     * re-entering here.
     */
    private fun setupSearchListeners() {
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (syncViewModel.loading.get()) {
                    return
                }
                if (TextUtils.isEmpty(s)) {
                    resetSearchState()
                } else {
                    searchContexts(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.edtSearch
            .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                    // Only the search and go actions are consumed. Any other action returns false
                    // and gets default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO) {
                        dismissKeyboard()
                        searchContexts(v.text.toString())
                        return true
                    }
                    return false
                }
            })
    }

    /**
     * Hides the keyboard using the fragment view's window token, so the view must already exist.
     */
    private fun dismissKeyboard() {
        val inputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(requireView().windowToken, 0)
    }

    /**
     * Starts the tree empty with one DirectoryNodeBinder. Rows appear once showContextTree
     * supplies nodes.
     */
    private fun setupContextTree() {
        val nodeList: List<TreeNode<*>> = ArrayList()
        binding.contextsList.setLayoutManager(LinearLayoutManager(requireContext()))
        treeViewAdapter = TreeAdapter(nodeList, listOf(DirectoryNodeBinder()))
        treeViewAdapter.setListener(treeNodeListener)
        binding.contextsList.setAdapter(treeViewAdapter)
        binding.executePendingBindings()
    }

    /**
     * With no argument it uses selectedContext, so a row click must have set that first.
     */
    private fun selectAndSync(context: Context2 = syncViewModel.selectedContext) {
        syncViewModel.searchText = context.name
        syncViewModel.errorVisible.set(false)
        syncViewModel.sensitiveVisible.set(true)
        syncViewModel.buttonEnabled.set(false)
        syncViewModel.refreshVisible.set(false)
        // Each progress phase first updates the sensitive slice's visibility and then the slice
        // values, both on the main thread. Errors are routed to onSyncError.
        disposables.add(
            syncPresenter.getProgressStream()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { binding.executePendingBindings() }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { phase: Pair<SliceType, PredictionSettings> ->
                    updateSensitiveProgress(
                        phase.first
                    )
                }
                .doOnError(::onSyncError)
                .doOnNext { phase: Pair<SliceType, PredictionSettings> ->
                    updateSyncProgress(
                        phase
                    )
                }
                .subscribe({ }, { })
        )
        // Saves the context, then starts the sync. The flag passed to startSync is whether
        // observeServerTime yields a value, the same test onCreateView uses to resume. On success,
        // control returns through onSynchronizationDone, and this subscription is disposed in
        // onDestroy.
        syncSubscription = syncPresenter.saveItem(context)
            .andThen(syncPresenter.startSync(syncPresenter.observeServerTime().blockingGet() != null))
            .doOnSuccess { loginActionListener.onSynchronizationDone() }
            .doOnError { e: Throwable ->
                onSyncError(e)
            }
            .subscribe({ }, { })
    }

    /**
     * Fetches the children of one context. Because the click has already set selectedContext, the
     * results take updateTree's child branch, and errors unlock the tree through showResetError.
     */
    private fun syncSelectedContext(context: Context2) {
        syncViewModel.loading.set(true)
        disposables.add(syncPresenter.fetchDetails(context)
            .doOnError { throwable: Throwable ->
                showResetError(
                    throwable
                )
            }
            .subscribe({ contexts ->
                updateTree(contexts)
            }, { }))
    }

    /**
     * Milder than onSyncError: it restores interaction and shows the error, but leaves the select
     * button and the sync-progress flags as they were.
     */
    private fun showResetError(error: Throwable) {
        Timber.e(error)
        isInteractive = true
        syncViewModel.loading.set(false)
        syncViewModel.errorVisible.set(true)
        SnackbarHelper.show(
            requireView().findViewById<View>(R.id.error_container),
            getString(R.string.synchronization_failure),
            SnackbarHelper.SnackbarType.DANGER
        )
        binding.executePendingBindings()
    }

    /**
     * Replaces the whole tree with flat nodes, one per context, so children added earlier under
     * currentNode are no longer shown. The adapter update is posted to the UI thread because
     * callers such as searchContexts run off it.
     */
    private fun showContextTree(contextList: List<Context2>) {
        val nodes: MutableList<TreeNode<*>> = ArrayList()
        for (context in contextList) {
            val node = TreeNode<ContextDir>(ContextDir(context))
            nodes.add(node)
        }
        requireActivity().runOnUiThread { treeViewAdapter.setNodes(nodes) }
    }

    /**
     * Shows the matches for searchKey as a flat list and hides progress and refresh meanwhile.
     * Results arrive on an io thread, so the loading flag is cleared there and the tree update is
     * posted to the UI thread.
     */
    private fun searchContexts(searchKey: String) {
        syncViewModel.searchVisible.set(true)
        syncViewModel.loading.set(true)
        syncViewModel.progressVisible.set(false)
        syncViewModel.refreshVisible.set(false)
        disposables.add(syncPresenter.findByKey(searchKey)
            .observeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread())
            .toList().subscribe { contextsList ->
                showContextTree(contextsList)
                syncViewModel.loading.set(false)
            })
    }

    /**
     * Retry reloads the top-level list when none has been loaded yet. Otherwise it restarts the
     * sync for the selected context.
     */
    private fun onRefreshClick() {
        if (contexts.isEmpty()) {
            loadContextsWithDelay()
        } else {
            selectAndSync()
        }
    }

    /**
     * loading is raised before the text is cleared so the watcher ignores the setText call. The
     * cached top-level list is then shown again.
     */
    private fun resetSearchState() {
        syncViewModel.loading.set(true)
        binding.edtSearch.setText("")
        syncViewModel.searchVisible.set(false)
        syncViewModel.progressVisible.set(false)
        syncViewModel.refreshVisible.set(false)
        showContextTree(contexts)
        syncViewModel.loading.set(false)
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Applies the sheet theme before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.MyBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Setup runs once per fragment instance, guarded by binding. A recreated view reuses the
        // existing binding and subscriptions.
        if (!(::binding.isInitialized)) {
            binding = SynchronizationBottomSheetBinding.inflate(inflater)
            progressStackView = binding.progressStackview
            setupProgressView()
            binding.textVersion2.setText(
                resources.getString(R.string.version_short, "4.15.6"))
            syncViewModel = SyncViewModel()
            // Back logs out and returns to the first login step.
            syncViewModel.onBackClick = View.OnClickListener {
                authManager.logoutAndStart(null, null)
                loginActionListener.showLoginStep(0)
            }
            syncViewModel.onClearSearch = View.OnClickListener {
                if (syncViewModel.loading.get()) {
                    return@OnClickListener
                }
                dismissKeyboard()
                resetSearchState()
            }
            syncViewModel.onSelectContext = View.OnClickListener { view: View ->
                selectAndSync()
            }
            syncViewModel.onRetryClick = View.OnClickListener { onRefreshClick() }
            binding.contextsList.setLayoutManager(LinearLayoutManager(requireContext()))
            // A value from observeServerTime marks an interrupted sync. The sheet then resumes
            // with the first context from observeAll instead of showing the tree, and these
            // blocking calls wait on the calling thread.
            if (syncPresenter.observeServerTime().blockingGet() != null) {
                Toast.makeText(requireContext(), R.string.recovering_sync, Toast.LENGTH_LONG).show()
                val context = syncPresenter.observeAll().blockingFirst()
                selectAndSync(context)
            } else {
                // loading starts true, so search input is ignored until updateTree clears it after
                // the first list arrives.
                setupSearchListeners()
                setupContextTree()
                loadContextsWithDelay()
            }
            binding.setViewModel(syncViewModel)
        }

        // set full height of the bottom sheet
        val displayMetrics = DisplayMetrics()
        val windowManager = requireActivity().windowManager
        windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // Each time the dialog is shown, the sheet's container is made non-hideable and fully
        // expanded, and the content's minimum height is set to the display height.
        dialog?.setOnShowListener { dialog ->
            val bottomSheetInternal = (dialog as BottomSheetDialog)
                .findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetInternal)
            bottomSheetBehavior.isHideable = false
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            val root = binding.scrollContainer
            root.setMinHeight(displayMetrics.heightPixels)
            val headerContainer = binding.header
            headerContainer.height
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes everything in disposables. syncSubscription is disposed separately because it
        // was never added to them.
        disposables.dispose()
        if (::syncSubscription.isInitialized) syncSubscription.dispose()
    }

    override fun onCancel(dialog: DialogInterface) {
        // Cancelling returns to login step 0 only when nothing is loading.
        if (!syncViewModel.loading.get()) {
            loginActionListener.showLoginStep(0)
        }
    }

    companion object SynchronizationFragmentFactory {
        /**
         * Creates the fragment with no arguments. The lateinit collaborators still have to be
         * assigned before its view is created.
         */
        fun createFragment(): SynchronizationFragment {
            return SynchronizationFragment()
        }
    }

    /**
     * State bound by the layout. loading starts true and buttonEnabled starts true, and all other
     * flags start false.
     */
    class SyncViewModel : ViewModel() {
        lateinit var selectedContext: Context2
        val loading = ObservableBoolean(true)
        val sensitiveVisible = ObservableBoolean(false)
        val errorVisible = ObservableBoolean(false)
        val progressVisible = ObservableBoolean(false)
        val searchVisible = ObservableBoolean(false)
        val buttonEnabled = ObservableBoolean(true)
        val refreshVisible = ObservableBoolean(false)
        var predictiveProgress = 0
        var sensitiveProgress = 0
        var searchText = ""
        lateinit var onBackClick: View.OnClickListener
        lateinit var onRetryClick: View.OnClickListener
        lateinit var onSelectContext: View.OnClickListener
        lateinit var onClearSearch: View.OnClickListener

        /**
         * True once a row click has set selectedContext. updateTree uses it to tell child fetches
         * apart from top-level loads.
         */
        fun hasSelectedContext(): Boolean {
            return ::selectedContext.isInitialized
        }
    }
}

// The views of the sheet's layout that its binding does not hold
private val SynchronizationBottomSheetBinding.contextsList: RecyclerView get() = root.findViewById(R.id.contexts_list)
/**
 * Each access looks the view up again from the binding's root.
 */
private val SynchronizationBottomSheetBinding.edtSearch: EditText get() = root.findViewById(R.id.edt_search)
private val SynchronizationBottomSheetBinding.progressStackview: ProgressStackView get() = root.findViewById(R.id.progress_stackview)
private val SynchronizationBottomSheetBinding.scrollContainer: ConstraintLayout get() = root.findViewById(R.id.scroll_container)
private val SynchronizationBottomSheetBinding.header: ConstraintLayout get() = root.findViewById(R.id.header)
private val SynchronizationBottomSheetBinding.textVersion2: TextView get() = root.findViewById(R.id.text_version_2)
private val SynchronizationBottomSheetBinding.sensitiveProgressText: TextView get() = root.findViewById(R.id.sensitive_progress_text)
private val SynchronizationBottomSheetBinding.progressTexts: View get() = root.findViewById(R.id.progress_texts)
