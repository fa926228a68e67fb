/*
 * Shows the user's machines as a paged RecyclerView list, with a status filter, a create button
 * and two notification banners. updateFilterView resets the page counter and calls
 * loadMachines(true), which queries one page off the main thread, keeps the rows matching the
 * selected filter, and hands them to displayMachines. The scroll listener calls
 * loadMachines(false) for each further page. The shared loadState field gates this: LOADING and
 * END stop new loads. A local broadcast receiver, registered between onStart and onStop, reruns
 * updateFilterView when the sync-complete action arrives.
 */
package solutions.dynamox.predict.machine

import android.app.Activity
import android.app.ActivityOptions
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton

import dagger.android.support.DaggerFragment

import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import analytics.AnalyticsEvent
import analytics.EventSender

import app.machine.MachineEntity
import app.machine.MachineRepository2
import app.machine.MachineRepository3
import app.machine.MachineSpotAdapter
import app.machine.MachineListItem

import app.settings.PredictPreferences

import app.roles.RoleChecks

import service.MachineJobIntentService

import app.media.ActionsBottomSheet

import app.workspace.WorkspaceRepository

import app.context.ContextRepository

import solutions.dynamox.predict.R
import solutions.dynamox.predict.log.LogRepository
import solutions.dynamox.predict.login.SessionGuard
import solutions.dynamox.predict.search.SearchActivity
import solutions.dynamox.predict.spectral.SpectralRepository2
import solutions.dynamox.predict.splash.SplashActivity
import solutions.dynamox.predict.spot.SpotRepository
import solutions.dynamox.predict.support.rest.controller.PushController
import solutions.dynamox.predict.sync.SynchronizationActivity
import solutions.dynamox.predict.ui.widget.SpotStatusDialog
import solutions.dynamox.predict.util.WifiSignalLevel

/**
 * Implements ActionListener so the filter bottom sheet built in showFilterSheet reports the chosen
 * row back through onActionClicked.
 */
class MachineListFragment : DaggerFragment(), ActionsBottomSheet.ActionListener {
    private lateinit var machineAdapter: MachineSpotAdapter
    private lateinit var filterTextView: TextView
    private lateinit var noResultTextView: TextView
    private lateinit var machinesRecyclerView: RecyclerView
    private lateinit var filterOptions: Array<String>
    /**
     * Index into filterOptions; 0 means no filter, and any other value is turned into a status by
     * MachineStatus.from.
     */
    private var selectedFilterIndex = 0
    private lateinit var notificationView: ConstraintLayout

    private var filterSheet: ActionsBottomSheet? = null
    private lateinit var filterLabels: ArrayList<ActionsBottomSheet.ActionItem>
    /**
     * Never reassigned, so it stays 0; every filter ActionItem carries it, and onActionClicked
     * only reacts to clicks that carry the same code.
     */
    private var filterRequestCode = 0

    /**
     * Page index for the next query; loadMachines post-increments it and updateFilterView resets
     * it, so after the first load it is 1 and the next scroll asks for page 1.
     */
    private var pageOffset = 0
    private lateinit var localBroadcastReceiver: BroadcastReceiver

    enum class LoadState { LOADING, LOADED, END }

    /**
     * Set in onCreateView; onStop reports the time elapsed since then to analytics.
     */
    private var listStartTime: Long = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Placed after super.onAttach because DaggerFragment injects its fields there, and
        // mPredictPreferences and authorizationManager must already be set.
        MachineJobIntentService.schedule(context, mPredictPreferences.isBackgroundSync)
        authorizationManager.hasAccess(this, "onStart", SplashActivity::class.java)
    }

    init {
        // Needed so the host calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true)
    }

    @Inject
    lateinit var authorizationManager: SessionGuard

    @Inject
    lateinit var machinePresenter: MachineRepository2

    @Inject
    lateinit var mEventSend: EventSender

    @Inject
    lateinit var mPredictPreferences: PredictPreferences

    @Inject
    lateinit var mLogRepository: LogRepository

    @Inject
    lateinit var mSpectralRepository: SpectralRepository2

    @Inject
    lateinit var mSpotRepository: SpotRepository

    @Inject
    lateinit var mMachineRepository: MachineRepository3

    @Inject
    lateinit var mWorkspaceRepository: WorkspaceRepository

    @Inject
    lateinit var syncHelper: ContextRepository

    private var loadState = LoadState.LOADED

    /**
     * Blocks the calling thread on blockingGet and is called from the main thread. It is true when
     * any workspace from queryFalse is not lean and its roles pass RoleChecks.canEdit; the result
     * drives the FAB.
     */
    private fun hasUnsyncedWorkspace(): Boolean {
        return mWorkspaceRepository.queryFalse().toList().blockingGet()
            .any { !it.isLean && RoleChecks.canEdit(it.roles) }
    }

    override fun onActionClicked(position: Int, requestCode: Int) {
        if (requestCode == filterRequestCode) {
            // Same steps as resetFilter and selectPendingFilter with the clicked index;
            // updateFilterView then reloads the list from page 0.
            mEventSend.send(AnalyticsEvent("Machine Filter Request").putString("Type", filterOptions[position]))
            filterTextView.text = filterOptions[position]
            selectedFilterIndex = position
            updateFilterView()
            filterSheet?.dismiss()
        }
    }

    private lateinit var progressBar: ProgressBar

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.main, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    private val disposables = CompositeDisposable()

    // Loads the next page once the last visible row reaches the end of the list
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Skips while a page is in flight or after a page came back empty, so one scroll
            // cannot start overlapping loads.
            if (loadState != LoadState.LOADING && loadState != LoadState.END) {
                val scrollOffset = recyclerView.layoutManager!!.childCount
                val listTotal = recyclerView.layoutManager!!.itemCount
                val lastVisibleIndex = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                // The value named lastVisibleIndex is the first visible position. With 5 children
                // on screen, the first at 15 and 20 items in total, 5 + 15 >= 20 triggers the next
                // page.
                if (scrollOffset + lastVisibleIndex >= listTotal)
                    loadMachines(false)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.machine_list, container, false)

        val fab = view.findViewById<FloatingActionButton>(R.id.fab)
        // Set here as well because, while onCreateView runs, getView() is still null, so the FAB
        // lookup inside updateFilterView finds nothing on this first call.
        if (hasUnsyncedWorkspace()) fab?.show() else fab?.hide()
        fab.setOnClickListener { openCreateMachine() }

        val notification = view.findViewById<View>(R.id.pending_notification)
        // A swipe in either direction hides the pending banner until updatePendingNotification
        // shows it again; touches are passed to the listener's detector.
        notification.setOnTouchListener(object : SwipeListener(context) {
            override fun onSwipeRight() {
                notification.visibility = View.GONE
            }

            override fun onSwipeLeft() {
                notification.visibility = View.GONE
            }

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return detector.onTouchEvent(event)
            }
        })
        notification.findViewById<ImageButton>(R.id.pending_shortcut)
            .setOnClickListener { selectPendingFilter() }
        notification.findViewById<ImageButton>(R.id.pending_info)
            .setOnClickListener { showPendingDialog() }
        // Kept as a field because updateSyncNotification toggles it after each restarting load.
        notificationView = view.findViewById(R.id.sync_notification)
        view.findViewById<View>(R.id.sync_shortcut)
            .setOnClickListener { startSync() }
        view.findViewById<View>(R.id.sync_info)
            .setOnClickListener { showSyncDialog() }

        view.findViewById<ImageButton>(R.id.close_filter)
            .setOnClickListener { resetFilter() }
        noResultTextView = view.findViewById(R.id.no_result_message)
        filterTextView = view.findViewById<View>(R.id.filter_label) as TextView
        // Starts on the first option to match selectedFilterIndex 0.
        filterTextView.text = resources.getStringArray(R.array.filter_options)[0]

        machinesRecyclerView = view.findViewById(R.id.machines_list)
        // The context is cast to Activity here and for the adapter, so the host must be an
        // Activity.
        machinesRecyclerView.layoutManager = LinearLayoutManager(context as Activity)
        machinesRecyclerView.setHasFixedSize(true)
        machineAdapter = MachineSpotAdapter(context as Activity, mEventSend)
        machinesRecyclerView.adapter = machineAdapter
        machinesRecyclerView.addOnScrollListener(scrollListener)

        progressBar = view.findViewById(R.id.machine_loading)
        listStartTime = System.currentTimeMillis()
        // Starts the first load; the filter chip and FAB lookups inside it are no-ops because the
        // view is not yet returned.
        updateFilterView()

        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> {
                mEventSend.send(AnalyticsEvent("Machine Search Clicked"))
                val searchActivity = Intent(context, SearchActivity::class.java)
                searchActivity.putExtra("search_mode", SearchActivity.SearchMode.MACHINE)
                // Started from the activity with request code 8, so the result goes to the host
                // activity, not to this fragment.
                requireActivity().startActivityForResult(
                    searchActivity,
                    8,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity()).toBundle()
                )
            }
            R.id.action_filter -> showFilterSheet()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun resetFilter() {
        // Returns to index 0, which shows every machine; unlike onActionClicked, it dismisses no
        // sheet.
        mEventSend.send(AnalyticsEvent("Machine Filter Request").putString("Type", filterOptions[0]))
        filterTextView.text = filterOptions[0]
        selectedFilterIndex = 0
        updateFilterView()
    }

    private fun matchesSelectedFilter(event: MachineEntity): Boolean {
        // Index 0 accepts every entity; otherwise the status for the index must equal the state
        // the presenter computes for the entity.
        return when (selectedFilterIndex) {
            0 -> true
            else -> MachineStatus.from(selectedFilterIndex) == machinePresenter.getMachineState(event)
        }
    }

    private fun selectPendingFilter() {
        // Uses the PENDING enum ordinal as an index into filterOptions, so the order of the
        // filter_options array must follow the MachineStatus order.
        val pendingIndex = MachineStatus.PENDING.ordinal
        mEventSend.send(AnalyticsEvent("Machine Filter Request").putString("Type", filterOptions[pendingIndex]))
        filterTextView.text = filterOptions[pendingIndex]
        selectedFilterIndex = pendingIndex
        updateFilterView()
    }

    fun updateFilterView() {
        (view?.findViewById<View>(R.id.filter_enabled))?.visibility = View.GONE
        // The chip is hidden first, then shown only when a filter other than index 0 is active.
        if (selectedFilterIndex != 0)
            (view?.findViewById<View>(R.id.filter_enabled))?.visibility = View.VISIBLE

        val fab = view?.findViewById<FloatingActionButton>(R.id.fab)
        if (hasUnsyncedWorkspace()) fab?.show() else fab?.hide()

        // The reset must come before loadMachines(true) so that the restart queries page 0 again.
        pageOffset = 0
        loadMachines(true)
    }

    private fun showFilterSheet() {
        // Stops a second sheet from being added while one is still attached.
        if (filterSheet?.isAdded == true) return
        filterSheet = ActionsBottomSheet(
            this, filterLabels, resources.getString(R.string.action_filter)
        ).also { it.show(childFragmentManager, tag) }
    }

    private fun loadMachines(restart: Boolean) {
        // The current pageOffset is passed and the field then advances, so a retry below fetches
        // the following page. The disposable is tracked so that onDestroyView cancels loads still
        // running.
        disposables.add(machinePresenter.queryPage(0, pageOffset++)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setLoadState(LoadState.LOADING) }
            .switchIfEmpty(ObservableSource<MachineEntity> { displayMachines(ArrayList(), restart) })
            .filter { matchesSelectedFilter(it) }
            // The whole page was filtered out, so request the next one
            .switchIfEmpty(ObservableSource<MachineEntity> { loadMachines(restart) })
            .map {
                // Runs on the main thread because observeOn comes earlier in the chain; toList
                // then collects the page into one list for displayMachines.
                MachineListItem.create(
                    it,
                    machinePresenter.getMachineName(it),
                    machinePresenter.getMachineState(it),
                    context
                )
            }
            .toList()
            .doOnError { timber.log.Timber.e(it) }
            .subscribe { items -> displayMachines(items, restart) })
    }

    private fun openCreateMachine() {
        // Also started from the activity, with request code 9, so the host activity gets the
        // result.
        requireActivity().startActivityForResult(
            Intent(context, CreateMachineActivity::class.java),
            9
        )
    }

    private fun displayMachines(entryList: List<MachineListItem>, restart: Boolean) {
        // Branch order matters: with an empty adapter, an empty result ends in LOADED even on a
        // restart; only a non-empty adapter reaches the END branches.
        when {
            entryList.isEmpty() && 0 == machineAdapter.itemCount -> {
                machinesRecyclerView.visibility = View.GONE
                noResultTextView.visibility = View.VISIBLE
                setLoadState(LoadState.LOADED)
            }
            // An empty restart hides the list and shows the no-result text without clearing the
            // adapter, then sets END so scrolling loads nothing more.
            entryList.isEmpty() && restart -> {
                machinesRecyclerView.visibility = View.GONE
                noResultTextView.visibility = View.VISIBLE
                setLoadState(LoadState.END)
            }
            // An empty later page just ends paging; the rows already shown stay.
            entryList.isEmpty() -> setLoadState(LoadState.END)
            else -> {
                // The restart flag is passed along, letting the adapter tell a fresh first page
                // from an appended one.
                machineAdapter.setMachines(entryList, restart)
                machinesRecyclerView.visibility = View.VISIBLE
                noResultTextView.visibility = View.GONE
                setLoadState(LoadState.LOADED)
            }
        }
        // Banners are recomputed only on restarting loads, not on every appended page.
        if (restart) {
            updatePendingNotification()
            updateSyncNotification()
        }
    }

    private fun setLoadState(loadState: LoadState) {
        // Changes apply only when the state differs. runOnUiThread runs at once when already on
        // the UI thread, so the field and the progress bar change together on that thread.
        if (loadState != this.loadState) requireActivity().runOnUiThread(Runnable {
            this@MachineListFragment.loadState = loadState
            when (loadState) {
                LoadState.LOADING -> {
                    progressBar.bringToFront()
                    progressBar.visibility = View.VISIBLE
                }
                LoadState.LOADED, LoadState.END -> progressBar.visibility = View.GONE
            }
        })
    }

    private fun showPendingDialog() =
        SpotStatusDialog(
            context, MachineStatus.PENDING, WifiSignalLevel.GONE
        ).show()

    private fun showSyncDialog() {
        com.afollestad.materialdialogs.MaterialDialog.Builder(requireContext())
            .title(R.string.data_to_sync)
            .content(R.string.data_to_sync_content)
            .negativeText(android.R.string.ok)
            .show()
    }

    private fun startSync() {
        // Stops the PushController service before opening the sync screen, which is told through
        // the shouldStartSync extra to begin at once, with request code 1.
        requireActivity().stopService(Intent(context, PushController::class.java))
        requireActivity().startActivityForResult(
            Intent(context, SynchronizationActivity::class.java).apply {
                putExtra("shouldStartSync", true)
            },
            1,
            ActivityOptions.makeCustomAnimation(context, R.anim.slide_up, R.anim.stay).toBundle()
        )
    }

    private fun updateSyncNotification() {
        val start = System.currentTimeMillis()
        // The && short-circuits, so the pending-data checks are skipped when the sync warning
        // preference is off; the elapsed time is logged in ms.
        if (mPredictPreferences.isSyncWarning && hasPendingData()) notificationView.visibility =
            View.VISIBLE
        else notificationView.visibility = View.GONE
        val end = System.currentTimeMillis()
        timber.log.Timber.d("verifyIfAllDataSynced = %s ms", end - start)
    }

    private fun updatePendingNotification() {
        // A filter counts as applied when the label is non-empty and differs from the "all"
        // string, so the banner is shown only on the unfiltered list.
        val filterApplied =
            filterTextView.text.toString().isNotEmpty() && filterTextView.text != getString(R.string.all)

        if (mPredictPreferences.isPendingWarning && !filterApplied && machinePresenter.hasRecords(
                mSpotRepository
            )
        ) {
            view?.findViewById<View>(R.id.pending_notification)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<View>(R.id.pending_notification)?.visibility = View.GONE
        }
    }

    fun hasPendingData(): Boolean {
        // True as soon as any of the four repositories passes hasMachinesOrDefault; the || chain
        // stops at the first one.
        if (machinePresenter.hasMachinesOrDefault(mLogRepository)
            || machinePresenter.hasMachinesOrDefault(mSpotRepository)
            || machinePresenter.hasMachinesOrDefault(mMachineRepository)
            || machinePresenter.hasMachinesOrDefault(mSpectralRepository)
        )
            return true
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loaded here so the filter labels below and the click handlers share one array.
        filterOptions = resources.getStringArray(R.array.filter_options)
        mEventSend.send(AnalyticsEvent("Machine List Accessed").putString("Type", "Created"))
        setHasOptionsMenu(true)
        // Registered in onStart and removed in onStop; each broadcast restarts the list from page
        // 0.
        localBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                updateFilterView()
            }
        }
        filterLabels = ArrayList()
        val imgs = resources.obtainTypedArray(R.array.filter_predictive_icons)
        // Builds one sheet item per filter option, taking the icon at the same index in
        // filter_predictive_icons; getResourceId falls back to 0 when no icon is present.
        filterOptions.withIndex().forEach {
            filterLabels.add(
                ActionsBottomSheet.ActionItem(
                    filterOptions[it.index], imgs.getResourceId(it.index, 0), it.index, filterRequestCode
                )
            )
        }
        // Releases the TypedArray once every icon id has been read.
        imgs.recycle()
    }

    fun refresh() {
        // updateFilterView only starts an asynchronous load, so the two banner calls run on the
        // current data, and the restart load recomputes the banners when it completes.
        updateFilterView()
        updatePendingNotification()
        updateSyncNotification()
    }

    fun updateMachine(entryId: Long): Boolean {
        val machine = machinePresenter.findById(entryId)
        // An active machine is removed from the list. Otherwise its row gets a message, the sync
        // string if deleted and the modified string if not, plus its recomputed state. Both paths
        // always return true.
        if (machine.isActive) {
            machineAdapter.removeMachine(machineAdapter.findMachineItem(machine))
        } else {
            val message =
                requireContext().getString(if (machine.isDeleted) R.string.sync else R.string.modified)
            val status = machinePresenter.getMachineState(machine)
            machineAdapter.updateMachineStatus(
                machineAdapter.findMachineItem(machine), message, status
            )
        }
        updatePendingNotification()
        updateSyncNotification()
        return true
    }

    fun refreshMachine(entryId: Long): Boolean {
        val entry = machinePresenter.findById(entryId)
        val listItem = MachineListItem.create(
            entry,
            machinePresenter.getMachineName(entry),
            machinePresenter.getMachineState(entry),
            context
        )
        // After adding the item and scrolling to the top, updateFilterView reloads from page 0.
        machineAdapter.addMachine(listItem)
        machinesRecyclerView.scrollToPosition(0)
        updateFilterView()
        updatePendingNotification()
        updateSyncNotification()
        return true
    }

    /**
     * Must match the action used by whatever sends the sync-complete broadcast; only local
     * broadcasts reach this receiver.
     */
    private val syncCompleteFilter = IntentFilter("solutions.dynamox.predict.SYNC_COMPLETE")

    override fun onStart() {
        super.onStart()
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(localBroadcastReceiver, syncCompleteFilter)
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(localBroadcastReceiver)
        // Reports the time since onCreateView, in ms, each time the fragment stops.
        mEventSend.send(AnalyticsEvent("Machine List Time").putLong("Time[ms]", System.currentTimeMillis() - listStartTime))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes pending loads but leaves the CompositeDisposable usable for the next view
        // of this fragment.
        disposables.clear()
    }
}
