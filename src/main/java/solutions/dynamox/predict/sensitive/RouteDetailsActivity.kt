/*
 * Shows a route's workspace hierarchy as a stack of fragments under a breadcrumb bar, and hosts a
 * bottom sheet that drives the mass collect run by IxriNoPresenter. Forward navigation goes
 * through replaceFragment, which pushes one entry onto the breadcrumbs stack, the breadcrumbsView
 * and the fragment back stack together; showPage pops the same three in step, and onBackPressed
 * and the breadcrumb callback both go through showPage. The sheet is bound lazily: sheetContainer,
 * binding and bottomSheetBehavior stay null until setupIxriNo runs, null means "no sheet", and
 * resetState returns them to null. Presenter callbacks refresh the sheet views and forward each
 * DownloadState to currentFragmentPresenter. finish hands routeServerId back to the caller as the
 * activity result.
 */
package solutions.dynamox.predict.sensitive

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.binding2.PredictFragmentBinding
import app.quiz.ChecklistFragment
import app.quiz.RollChecklistFragment
import app.quiz.RouteWorkspaceFragment
import app.injection.InjectingActivity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ixrino.DownloadState
import ixrino.IxriNoSpotsAdapter
import ixrino.StateListener
import ixrino.ScanCallback2
import app.answer.RouteWorkspace
import app.answer.Schedulable
import moe.feng.common.view.breadcrumbs.BreadcrumbsCallback
import moe.feng.common.view.breadcrumbs.BreadcrumbsView
import moe.feng.common.view.breadcrumbs.model.BreadcrumbItem
import solutions.dynamox.predict.R
import solutions.dynamox.predict.ble.BleScanner
import solutions.dynamox.predict.sensitive.common.SnackbarHelper
import solutions.dynamox.predict.sensitive.common.ViewMode
import solutions.dynamox.predict.sensitive.presenter.LocationProvider
import solutions.dynamox.predict.sensitive.presenter.IxriNoPresenter
import solutions.dynamox.predict.sensitive.presenter.SensitivePresenter
import app.alerts.ActionHandler
import app.alerts.TabNavigator
import app.alerts.ViewAnimations
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import app.binding.ViewUtils
import java.util.Stack

/**
 * Acts as the navigator, BLE listener, fragment action listener, presenter view and justification
 * handler, so fragments and presenters reach this screen through these interfaces.
 */
class RouteDetailsActivity : InjectingActivity(), TabNavigator, BleScanner.DeviceFoundListener,
    RouteWorkspaceFragment.ActionListener, ScanCallback2, ActionHandler {

    companion object {
        /**
         * Intent extra key for the title of the root breadcrumb, read in onCreate when not
         * navigating in reverse.
         */
        private val ROUTE_NAME = "route_name"
        /**
         * Exposes the key so callers can put the route title into the launching intent.
         */
        fun routeTitleKey(): String = ROUTE_NAME
    }

    @Inject
    lateinit var sensitiveItemPresenter: SensitivePresenter
    @Inject
    lateinit var presenter: IxriNoPresenter
    @Inject
    lateinit var locationPresenter: LocationProvider

    private lateinit var breadcrumbsView: BreadcrumbsView
    /**
     * Kept one-to-one with the breadcrumbsView items and the fragment back stack entries; getCount
     * and getLastBreadcrumbIndex read its size.
     */
    private val breadcrumbs = Stack<Pair<String, Fragment>>()
    /**
     * Receives download state changes and reload requests; replaceFragment sets it to the last
     * RouteWorkspaceFragment pushed.
     */
    private var currentFragmentPresenter: StateListener? = null

    /**
     * Null until bindIxriNoLayout finds the sheet, and null again after resetState;
     * toggleBottomSheet, onBackPressed and updateContentPadding read null as "no sheet".
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var sheetContainer: ConstraintLayout? = null

    private lateinit var ixriNoSpotsAdapter: IxriNoSpotsAdapter
    private var binding: PredictFragmentBinding? = null
    /**
     * Used only as the angle handed to ViewAnimations.rotateX when the sheet is expanded.
     */
    private val bottomPadding: Float = 180.0f

    /**
     * Holds the collect subscriptions made by collectItem, so onDestroy can drop any that are
     * still pending.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Stays "0" until onCreate or openRouteHierarchy sets it; read by createCollectObservable and
     * returned in finish.
     */
    private var routeServerId: String = "0"
    /**
     * Set by onIxriNo or by reverse navigation, and read when the sheet view model is bound.
     */
    private var routeWorkspaceId: String = "0"

    /**
     * An expanded sheet collapses; any other state, dragging and settling included, expands. Does
     * nothing while the behaviour is null.
     */
    private fun toggleBottomSheet() {
        if (bottomSheetBehavior != null && bottomSheetBehavior?.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
        } else {
            bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    /**
     * Shows the container, but only expands it when no download is running, so a sheet collapsed
     * during a collect stays collapsed.
     */
    private fun showIxriNoSheet() {
        setSheetContainerVisible(false)
        if (presenter.getDownloadState() !== DownloadState.DOWNLOADING) {
            bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    /**
     * The container must be set visible while binding is still assigned, since that call reads
     * binding. With the behaviour null afterwards, updateContentPadding clears the bottom padding,
     * and a null sheetContainer makes the next onIxriNo start the presenter again.
     */
    private fun resetState() {
        setSheetContainerVisible(true)
        sheetContainer = null
        binding = null
        bottomSheetBehavior = null
        updateContentPadding()
    }

    /**
     * Gives -1 when the stack is empty; callers subtract one more to find the page to return to.
     */
    private fun getLastBreadcrumbIndex(): Int {
        return breadcrumbs.size - 1
    }

    /**
     * When the layout has no sheet container, binding stays null and the later steps of
     * setupIxriNo do nothing, since each of them checks binding or the behaviour first.
     */
    private fun bindIxriNoLayout() {
        sheetContainer = findViewById(R.id.bottomSheetIxriNoContainer)
        if (sheetContainer != null) {
            binding = DataBindingUtil.bind<PredictFragmentBinding>(sheetContainer!!)
        }
        if (binding?.toolbar != null) {
            binding!!.toolbar!!.setWidgetModel(presenter.getHeaderState())
        }
        if (binding != null) {
            // The sheet state depends on routeWorkspaceId, so that field has to be set before
            // binding, as onIxriNo does.
            binding?.setViewModel(presenter.getSheetState(routeWorkspaceId))
            binding!!.recyclerView.layoutManager = LinearLayoutManager(this)
            // BottomSheetBehavior.from throws when the container isn't a CoordinatorLayout child
            // with a bottom sheet behaviour.
            bottomSheetBehavior = BottomSheetBehavior.from(binding!!.container!!)
        }
    }

    /**
     * Rebuilds the whole breadcrumb path for a workspace opened directly. Example: spotDb C whose
     * parent is B, whose parent is A with no parent, gives the list [C, B, A] and pushes the route
     * root, then A, B and C, which makes four breadcrumbs with C on top. Every lookup blocks the
     * calling thread.
     */
    private fun openRouteHierarchy(spotDb: RouteWorkspace) {
        // The as cast throws when the lookup result isn't a Schedulable.
        val task = sensitiveItemPresenter.findRouteById(spotDb.routeServerId).blockingGet() as Schedulable
        routeServerId = task.serverId

        val workspaces = ArrayList<RouteWorkspace>()
        workspaces.add(spotDb)
        // The list runs from spotDb up to the first ancestor without a parentId, and fragments are
        // pushed in the reverse order (that ancestor first, spotDb last) after the route root. The
        // loop ends only when such an ancestor is reached.
        var workspace: RouteWorkspace = spotDb

        /*
         * Find out a breadcrumb path up to the parent.
         */
        while (workspace.parentId != null) {
            val parentId = workspace.parentId
            // Each pass climbs one level and blocks until the parent workspace is loaded.
            workspace = sensitiveItemPresenter.findRouteWorkspaceById(parentId!!).blockingGet() as RouteWorkspace
            workspaces.add(workspace)
        }

        /*
         * Build the path up to the checklists
         */
        val rootFragment = RouteWorkspaceFragment.create(routeServerId, null, task.expiration, task.openingDate, this)
        currentFragmentPresenter = rootFragment
        replaceFragment(task.name!!, rootFragment)

        // After this loop currentFragmentPresenter is the fragment for spotDb, the deepest page.
        for (e in workspaces.asReversed()) {
            val workspaceFragment = RouteWorkspaceFragment.create(null, e.serverId, task.expiration, task.openingDate, this)
            currentFragmentPresenter = workspaceFragment
            replaceFragment(e.name!!, workspaceFragment)
        }
    }

    /**
     * func runs on the main thread only after the update succeeds. The empty error handler
     * swallows failures, so func is skipped when the update fails.
     */
    private fun collectItem(spot: RouteWorkspace, func: () -> Unit) {
        disposables.add(
            createCollectObservable(spot)
                .doOnSuccess(CollectCallback(func))
                .subscribe({ }, { })
        )
    }

    /**
     * Adapts a Kotlin lambda to an RxJava Consumer and ignores the workspace that was emitted.
     */
    private class CollectCallback(private val p: () -> Unit) : Consumer<RouteWorkspace> {
        override fun accept(t: RouteWorkspace) {
            p()
        }
    }

    /**
     * Binding comes first because every later step reads binding or bottomSheetBehavior; the sheet
     * is expanded in setupBottomSheet and its container is shown last.
     */
    private fun setupIxriNo() {
        bindIxriNoLayout()
        setupClickListeners()
        setupBottomSheet()
        setupSpotsList()
        showIxriNoSheet()
    }

    /**
     * Each listener is attached only when that view exists in the bound layout.
     */
    private fun setupClickListeners() {
        if (binding?.saveButton != null) {
            binding!!.saveButton!!.setOnClickListener {
                // The fragment is told DOWNLOADING right away, before the presenter reports any
                // state of its own.
                presenter.startCollect()
                currentFragmentPresenter?.onStateChanged(DownloadState.DOWNLOADING)
            }
        }

        if (binding?.addButton != null) {
            binding!!.addButton!!.setOnClickListener {
                // This button doesn't add anything; it opens the cancel confirmation.
                showCancelCollectDialog()
            }
        }

        if (binding?.refreshButton != null) {
            binding!!.refreshButton!!.setOnClickListener {
                presenter.restartCollect()
            }
        }

        if (binding?.emptyLayout != null) {
            binding!!.emptyLayout!!.setOnClickListener {
                toggleBottomSheet()
            }
        }

        if (binding?.closeButton != null) {
            binding!!.closeButton!!.setOnClickListener {
                toggleBottomSheet()
            }
        }

        if (binding?.backButton != null) {
            binding!!.backButton!!.setOnClickListener {
                // While a download runs, the back button only asks for confirmation. Otherwise it
                // stops the collect, hides and collapses the sheet and clears the sheet state.
                if (presenter.getDownloadState() === DownloadState.DOWNLOADING) {
                    showCancelCollectDialog()
                } else {
                    presenter.stopCollect()
                    setSheetContainerVisible(true)
                    bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                    resetState()
                }
            }
        }
    }

    /**
     * The adapter reads the presenter's spot events and spot list, and loadSpots is called only
     * after the adapter is attached to the list.
     */
    private fun setupSpotsList() {
        if (binding != null) {
            ixriNoSpotsAdapter = IxriNoSpotsAdapter(
                presenter.getSpotEvents(),
                presenter.getSpots()
            )
            binding!!.recyclerView.adapter = ixriNoSpotsAdapter
            presenter.loadSpots()
        }
    }

    /**
     * The sheet can't be hidden, only expanded or collapsed. Each state change refreshes the
     * buttons and the content padding, and the expand at the end fires that callback too.
     */
    private fun setupBottomSheet() {
        bottomSheetBehavior?.setHideable(false)
        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                updateIxriNoState()
                updateContentPadding()
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * The route lookup blocks the caller as soon as this is called, before anything subscribes.
     * The update then runs on the io scheduler, persistStatus runs before the switch to the main
     * thread, and callers see success on the main thread.
     */
    private fun createCollectObservable(spot: RouteWorkspace): Single<RouteWorkspace> {
        val sensitiveItem = sensitiveItemPresenter.findRouteById(routeServerId).blockingGet() as Schedulable

        val operation = sensitiveItemPresenter.updateRouteWorkspace(spot, sensitiveItemPresenter.getRouteStatus(sensitiveItem))
            .doOnSuccess { t ->
                sensitiveItemPresenter.persistStatus(t.serverId)
            }

        return operation
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Bottom padding equals the action bar height while a sheet exists, and zero otherwise.
     * Example: an actionBarSize of 56dp at density 2.0 gives 112px.
     */
    private fun updateContentPadding() {
        val tv = TypedValue()
        val actionBarSize = this.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)

        if (bottomSheetBehavior != null && actionBarSize) {
            val actionBarHeight = TypedValue.complexToDimensionPixelSize(
                tv.data,
                resources.displayMetrics
            )
            (ViewUtils.findActivityView(this, R.id.fragmentLayout) as LinearLayout)
                .setPadding(0, 0, 0, actionBarHeight)
        } else {
            (ViewUtils.findActivityView(
                this,
                R.id.fragmentLayout
            ) as LinearLayout)
                .setPadding(0, 0, 0, 0)
        }
    }

    /**
     * In every case the close button turns back to 0 and refresh fades out. The rest depends on
     * the download state: STOPED shows only the back button on the primary color; DOWNLOADING
     * shows progress and title on denim; FAILED shows the warning icon and title on the warning
     * color; DONE shows the check icon and title on denim.
     */
    private fun updateButtonsCollapsed() {
        binding?.closeButton?.let {
            ViewAnimations.rotateX(it, 0f)
        }
        binding?.refreshButton?.let {
            ViewAnimations.fadeOut(it)
        }

        when (presenter.getDownloadState()) {
            DownloadState.STOPED -> {
                binding?.backButton?.let {
                    ViewAnimations.fadeIn(it)
                }
                binding?.progressBar?.let {
                    ViewAnimations.fadeOut(it)
                }
                binding?.emptyIcon?.let {
                    ViewAnimations.fadeOut(it)
                }
                binding?.titleText?.let {
                    ViewAnimations.fadeOut(it)
                }
                binding?.emptyLayout?.setBackgroundColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.colorPrimary
                    )
                )
            }

            DownloadState.DOWNLOADING -> {
                binding?.backButton?.let {
                    ViewAnimations.fadeOut(it)
                }
                binding?.emptyIcon?.let {
                    ViewAnimations.fadeOut(it)
                }
                binding?.progressBar?.let {
                    ViewAnimations.fadeIn(it)
                }
                binding?.titleText?.let {
                    ViewAnimations.fadeIn(it)
                }
                binding?.emptyLayout?.setBackgroundColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.denim
                    )
                )
            }

            DownloadState.FAILED -> {
                binding?.backButton?.let {
                    ViewAnimations.fadeOut(it)
                }
                binding?.emptyIcon?.let {
                    ViewAnimations.fadeIn(it)
                }
                binding?.progressBar?.let {
                    ViewAnimations.fadeOut(it)
                }
                binding?.titleText?.let {
                    ViewAnimations.fadeIn(it)
                }
                binding?.emptyLayout?.setBackgroundColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.colorWarning
                    )
                )

                binding?.emptyIcon?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_scan_warning_wifi
                    )
                )
            }
            DownloadState.DONE -> {
                binding?.backButton?.let {
                    ViewAnimations.fadeOut(it)
                }
                binding?.emptyIcon?.let {
                    ViewAnimations.fadeIn(it)
                }
                binding?.progressBar?.let {
                    ViewAnimations.fadeOut(it)
                }
                binding?.titleText?.let {
                    ViewAnimations.fadeIn(it)
                }
                binding?.emptyLayout?.setBackgroundColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.denim
                    )
                )
                binding?.emptyIcon?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_check_circle_white_24dp
                    )
                )
            }
            else -> {
            }
        }
    }

    /**
     * The expanded look never depends on the download state, except for the refresh button.
     */
    private fun updateButtonsExpanded() {
        binding?.backButton?.let {
            ViewAnimations.fadeIn(it)
        }
        binding?.emptyIcon?.let {
            ViewAnimations.fadeOut(it)
        }
        binding?.progressBar?.let {
            ViewAnimations.fadeOut(it)
        }
        binding?.titleText?.let {
            ViewAnimations.fadeOut(it)
        }

        binding?.closeButton?.let {
            ViewAnimations.rotateX(it, bottomPadding)
        }

        binding?.emptyLayout?.setBackgroundColor(
            ContextCompat.getColor(
                applicationContext,
                R.color.colorPrimary
            )
        )

        // Refresh is offered in STOPED, FAILED and DONE, but hidden while a download runs.
        when (presenter.getDownloadState()) {
            DownloadState.STOPED -> {
                binding?.refreshButton?.let {
                    ViewAnimations.fadeIn(it)
                }
            }
            DownloadState.DOWNLOADING -> {
                binding?.refreshButton?.let {
                    ViewAnimations.fadeOut(it)
                }
            }
            DownloadState.FAILED -> {
                binding?.refreshButton?.let {
                    ViewAnimations.fadeIn(it)
                }
            }
            DownloadState.DONE -> {
                binding?.refreshButton?.let {
                    ViewAnimations.fadeIn(it)
                }
            }
            else -> {
            }
        }
    }


    // Hides the sheet container when true, shows it when false.
    private fun setSheetContainerVisible(visible: Boolean) {
        binding?.container?.visibility = (if (visible) View.GONE else View.VISIBLE)
    }

    /**
     * Shows the mass collect sheet for the given route workspace, starting the presenter when
     * the sheet isn't set up yet.
     */
    override fun onIxriNo(routeWorkspaceId: String, isIxriNo: Boolean) {
        // Stored before branching, because both paths and bindIxriNoLayout read this field.
        this.routeWorkspaceId = routeWorkspaceId
        // A non-null container means the sheet is already bound, so it is only shown again.
        // Otherwise the presenter is attached and started, and the sheet gets set up later through
        // onRetry.
        if (sheetContainer != null) {
            showIxriNoSheet()
        } else {
            presenter.attachView(this)
            presenter.startIxriNo(routeWorkspaceId)
        }
    }

    /**
     * Only reports when the collect has failed. Any count above 1 uses the plural text, so 3 gives
     * the plural message and 1 or 0 the singular one.
     */
    override fun onProgress(errors: Int) {
        if (presenter.getDownloadState() === DownloadState.FAILED) {
            val message: String = if (errors > 1) getString(
                R.string.spots_with_error_plural_message,
                errors
            )
            else getString(
                R.string.spots_with_error_singular_message,
                errors
            )
            presenter.showMessage(message)
        }
    }

    override fun onSignal(progress: Int) {
        // The progress value is formatted into the message, and the presenter shows it.
        presenter.showMessage(getString(R.string.spots_collect_message, progress))
    }

    /**
     * Asks the user to confirm cancelling the mass collect. On confirmation the collect is
     * stopped, the sheet is reset and [listener] is run.
     */
    fun showCancelCollectDialog(listener: (() -> Unit)? = null) {
        // Callers pass a listener holding the navigation to do once the user confirms. Pressing no
        // only closes the dialog.
        val dialog = MaterialDialog.Builder(this)
            .title(R.string.cancel_collect_title)
            .content(R.string.cancel_collect_message)
            .positiveText(R.string.yes)
            .negativeText(R.string.no)
            .onPositive(object : MaterialDialog.SingleButtonCallback {
                override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                    dialog.dismiss()

                    // The fragment is told STOPED before the presenter is stopped.
                    currentFragmentPresenter?.onStateChanged(DownloadState.STOPED)

                    presenter.stopCollect()
                    // resetState runs before the listener, so the listener sees the sheet already
                    // cleared.
                    resetState()

                    if (listener != null) {
                        listener()
                    }
                }
            })
            .build()


        dialog.show()
    }

    /**
     * Returns the number of breadcrumb entries
     *
     * @return breadcrumb entry count
     */
    override fun getCount(): Int {
        return breadcrumbs.size
    }

    /**
     * Marks the mass collect for an update when the sheet is shown and no collect is running.
     */
    override fun onRouteUpdated() {
        // Only marks the update as pending; a running collect or an unbound sheet leaves the flag
        // untouched.
        if (sheetContainer != null && !presenter.isCollecting()) {
            presenter.setUpdatePending(true)
        }
    }

    /**
     * Lets other classes read the listener that gets download states and reload requests.
     */
    fun getCurrentFragmentPresenter(): StateListener? {
        return currentFragmentPresenter
    }

    /**
     * Lets other classes replace that listener, for example with null to stop the forwarding.
     */
    fun setCurrentFragmentPresenter(fragmentPresenter: StateListener?) {
        this.currentFragmentPresenter = fragmentPresenter
    }

    /**
     * Navigates back as if the back button was pressed.
     */
    override fun refresh() {
        onBackPressed()
    }

    /**
     * Warns that there are no spots to collect
     */
    override fun onNoSpotsToCollect() {
        SnackbarHelper.showForActivity(this, getString(R.string.there_are_no_spots_to_collect), SnackbarHelper.SnackbarType.WARNING)
    }

    /**
     * Returns the presenter's download state, which may be null.
     */
    fun getRouteStatus(): DownloadState? {
        return presenter.getDownloadState()
    }

    /**
     * Dragging or settling states skip the button refresh, but the download state is still
     * forwarded and pending bindings are still flushed right away.
     */
    override fun updateIxriNoState() {
        val state = bottomSheetBehavior?.getState()

        if (state != null && state == BottomSheetBehavior.STATE_EXPANDED) {
            updateButtonsExpanded()
        } else if (state != null && state == BottomSheetBehavior.STATE_COLLAPSED) {
            updateButtonsCollapsed()
        }

        val downloadState = presenter.getDownloadState()
        if (downloadState != null) {
            currentFragmentPresenter?.onStateChanged(downloadState)
        }

        binding?.executePendingBindings()
    }

    override fun onIxriNoUpdated() {
        // Asks the current workspace page to reload its content.
        currentFragmentPresenter?.onReloadRequested()
    }

    override fun finish() {
        // putExtras copies the launching intent's extras after this line, so a route_server_id
        // already in that intent replaces the value set here.
        val intent = Intent()
        intent.putExtra("route_server_id", routeServerId)
        intent.putExtras(getIntent())
        setResult(Activity.RESULT_OK, intent)

        super.finish()
    }


    /**
     * Forwards a found BLE device and its signal strength to the presenter while someone is
     * listening for them.
     */
    override fun onDeviceFound(device: BluetoothDevice?, rssi: Int) {
        // A found device is dropped when nothing observes the subject. Each emission is a
        // one-entry map from the device, which may be null, to its signal strength.
        if (presenter.getDeviceSubject().hasObservers()) {
            presenter.getDeviceSubject()
                .onNext(mapOf(device to rssi))
        }
    }

    /**
     * Goes back to the breadcrumb at [requestCode], popping every entry above it. A negative
     * value finishes the activity.
     *
     * A checklist currently shown or edited is closed first.
     *
     * @param requestCode the breadcrumb position to go back to
     */
    override fun showPage(requestCode: Int) {
        if (requestCode <= -1) {
            finish()
            return
        }

        // A checklist being shown or edited is closed before its page is popped, so its answers
        // are uploaded or its roll reading is closed first.
        val fragment = this.supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (fragment != null) {
            if (fragment is ChecklistFragment) {
                val viewMode = fragment.editionMode
                if (viewMode === ViewMode.Visualize || viewMode === ViewMode.Edit) {
                    fragment.uploadAnswers()
                }
            } else if (fragment is RollChecklistFragment) {
                val viewMode = fragment.getRollViewMode()
                if (viewMode === ViewMode.Visualize || viewMode === ViewMode.Edit) {
                    fragment.closeRollReading()
                }

                // After closing, the roll checklist is locked unless it is only being viewed or
                // the workspace is JUSTIFIED.
                if (fragment.getRollViewMode() !== ViewMode.Visualize && fragment.getWorkspaceStatus() !== RouteWorkspace.Status.JUSTIFIED) {
                    fragment.setEditable(false)
                }
            }
        }

        // Walks from the top index down and pops every index above requestCode. Example: with 4
        // items and requestCode 1, indexes 3 and 2 are popped from all three stacks, leaving 0 and
        // 1.
        val size = breadcrumbsView.getItems().size - 1
        runOnUiThread {
            for (i in size downTo 0) {
                if (i > requestCode) {
                    breadcrumbs.pop()
                    breadcrumbsView.removeItemAt(i)
                    supportFragmentManager.popBackStack()
                }
            }
        }
    }

    /**
     * The checks run in this order: an expanded sheet collapses first. With exactly 2 breadcrumbs,
     * going back to the root clears the sheet, asking first if a collect runs. With 1 item the
     * target index is -1, so showPage finishes the activity. With 3 or more, only the top page is
     * popped. With none, the default back handling runs.
     */
    override fun onBackPressed() {
        if (bottomSheetBehavior != null && bottomSheetBehavior?.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
        } else if (breadcrumbsView.getItems().size == 2) {
            /* Shows a confirm dialog if a mass collect is running in the background */
            if (presenter.isCollecting()) {
                showCancelCollectDialog { resetState(); showPage(getLastBreadcrumbIndex() - 1) }
            } else {
                resetState()
                showPage(getLastBreadcrumbIndex() - 1)
            }
        } else if (breadcrumbsView.getItems().size >= 1) {
            showPage(getLastBreadcrumbIndex() - 1)
            updateContentPadding()
        } else {
            super.onBackPressed()
            resetState()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The path is rebuilt from the intent below; the fragments of an earlier instance are not
        // restored, as their route and workspace are handed in only by their factories.
        super.onCreate(null)
        setContentView(R.layout.activity_route_details)
        val toolbar: Toolbar = ViewUtils.findActivityView(this, R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        // Add the back button
        supportActionBar?.setDisplayHomeAsUpEnabled(true);

        breadcrumbsView = findViewById<BreadcrumbsView>(R.id.breadcrumb_route_details)

        // Check if the intent has extra data
        val intent = intent
        // Without extras no page is pushed, and the breadcrumb bar stays empty.
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                // Reverse navigation opens the whole path down to the given workspace, and each
                // lookup blocks the main thread.
                if (extras.containsKey("reverse_navigation") && extras.getBoolean("reverse_navigation")) {  // Handle reverse navigation logic here
                    val routeWorkspaceId = extras.getString("reverse_route_workspace_id", "0")
                    this.routeWorkspaceId = routeWorkspaceId
                    val spotDb = sensitiveItemPresenter.findRouteWorkspaceById(routeWorkspaceId).blockingGet() as RouteWorkspace
                    openRouteHierarchy(spotDb)
                } else {
                    // Otherwise only the route root is pushed. The !! throws when the intent has
                    // no route name.
                    val name = extras.getString(ROUTE_NAME)
                    routeServerId = extras.getString("route_server_id", "0")
                    val task = sensitiveItemPresenter.findRouteById(routeServerId).blockingGet() as Schedulable
                    val rootFragment = RouteWorkspaceFragment.create(routeServerId, null, task.expiration, task.openingDate, this)
                    currentFragmentPresenter = rootFragment
                    replaceFragment(name!!, rootFragment)
                }
            }
        }

        // Tapping the current breadcrumb does nothing. Going back to the root clears the sheet
        // first, asking for confirmation if a collect runs. Any other position just pops the pages
        // above it.
        breadcrumbsView.setCallback(object : BreadcrumbsCallback<Any> {
            override fun onNavigateBack(p0: BreadcrumbsView, position: Int) {
                if (position == getLastBreadcrumbIndex()) {
                    return
                }

                val showAfterConfirm = position == 0

                if (showAfterConfirm) {
                    if (presenter.isCollecting()) {
                        showCancelCollectDialog {
                            resetState()
                            showPage(position)
                        }
                    } else {
                        resetState()
                        showPage(position)
                    }
                } else {
                    showPage(position)
                }
            }

            // Breadcrumb items open no other location, so this is empty.
            override fun onNavigateNewLocation(p0: BreadcrumbsView, position: Int, realItem: Any) {

            }
        })
    }

    /**
     * Release resources.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes pending collects, so their callbacks no longer run after the activity
        // is gone.
        disposables.clear()
        presenter.release()
    }

    /**
     * Called when an item in the options menu is selected.
     * @param item The menu item that was selected.
     * @return Boolean Return false to allow normal menu processing to
     * proceed, true to consume it here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button reuses onBackPressed, and super's result is still returned, so the event
        // isn't marked as consumed here.
        if (item.itemId == android.R.id.home) {
            // Handle back button click
            onBackPressed();
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Triggers the location resolver to update the collecting location.
     *
     */
    override fun onResume() {
        super.onResume()
        // requestLocation may give null, in which case nothing is asked for. The location is
        // requested again on every resume and handed to the presenter on success.
        locationPresenter.requestLocation(this)?.addOnSuccessListener { location -> presenter.updateLocation(location) }
    }

    /**
     * Shows [fragment] in the container and adds a breadcrumb named [name].
     */
    override fun replaceFragment(name: String, fragment: Fragment) {
        // The stack and the breadcrumb view are pushed before the transaction, so both already
        // count the new page while the commit is still pending.
        breadcrumbs.push(Pair(name, fragment))
        breadcrumbsView.addItem(BreadcrumbItem.createSimpleItem(name))
        if (fragment is RouteWorkspaceFragment) {
            currentFragmentPresenter = fragment
        }
        // The back stack entry is named after the breadcrumb, and showPage pops one entry per
        // breadcrumb removed.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(name)
            .commit()
        updateContentPadding()
    }

    /**
     * Sets up the mass collect bottom sheet.
     */
    override fun onRetry() {
        // Binds the sheet and sets all of it up again from the current layout.
        setupIxriNo()
    }


    /**
     * Refreshes the mass collect sheet bindings on the UI thread.
     */
    override fun onDone() {
        // The callback may come from another thread, so the binding flush is posted to the UI
        // thread.
        runOnUiThread {
            if (binding != null) {
                binding!!.executePendingBindings()
            }
        }
    }

    /**
     * Warns that the route workspace was justified. When it can still be edited, asks for
     * confirmation first and then collects it again, running [callback] afterwards.
     */
    override fun handle(routeWorkspace: RouteWorkspace, callback: () -> Unit) {
        // Justifications are loaded by blocking the calling thread. An empty list or a locked
        // first justification only warns. Otherwise a dialog asks for confirmation, and callback
        // runs only after a later successful collect.
        val justifications = sensitiveItemPresenter.getJustifications(routeWorkspace).toList().blockingGet()
        if (justifications != null) {
            if (justifications.isEmpty()) {
                SnackbarHelper.showForActivity(this, getString(R.string.this_item_was_justified), SnackbarHelper.SnackbarType.WARNING)
                var snackbar = getString(R.string.this_item_was_justified)
                SnackbarHelper.showForActivity(this, snackbar, SnackbarHelper.SnackbarType.WARNING)
                return
            } else {
                val justification = justifications.firstOrNull()
                if (justification != null && justification.isLocked()) {
                    val snackbar = getString(R.string.this_item_was_justified)
                    SnackbarHelper.showForActivity(this, snackbar, SnackbarHelper.SnackbarType.WARNING)
                    return
                } else {
                    var reasonResId = 0
                    if (justification != null) {
                        val reason = justification.getReason()
                        if (reason != null) {
                            reasonResId = reason.resId
                        }
                    }
                    // The message is the reason label, then the reason text (empty when its
                    // resource id is 0), then a line break and the edit confirmation.
                    val warningMessage = getString(R.string.justification_reason) + " " + (if (reasonResId != 0) getString(
                        reasonResId
                    ) else "") + " \n" + getString(
                        R.string.confirm_edit_checklist_msg
                    )

                    MaterialDialog.Builder(this)
                        .title(getString(R.string.checklist_justified))
                        .content(warningMessage)
                        .positiveText(getString(R.string.confirm_edit))
                        .onPositive(object : MaterialDialog.SingleButtonCallback {
                            override fun onClick(dialog: MaterialDialog, button: DialogAction) {
                                // The collect is started before the dialog is dismissed, and
                                // callback runs later on the main thread if the update succeeds.
                                collectItem(routeWorkspace, callback)
                                dialog.dismiss()
                            }
                        })
                        .negativeText(getString(R.string.cancel))
                        .show()
                }
            }
        } else {
            // A null list gets the same warning as a locked justification.
            val snackbar = getString(R.string.this_item_was_justified)
            SnackbarHelper.showForActivity(this, snackbar, SnackbarHelper.SnackbarType.WARNING)
        }
    }

}
