/*
 * Shows the child workspaces of either a route or a parent workspace as a list, with an adherence
 * header, a status filter, an actions sheet, justification dialogs and a search shortcut. On each
 * onResume, loadRouteOrWorkspace fetches the route (and the workspace, if one was given) and then
 * calls loadItems. loadItems runs an Rx pipeline that sorts, maps each workspace to a PieElement
 * through createListItem, filters by selectedStatusFilter and replaces the adapter only when the
 * list changed. The download state is pushed into the adapter through onStateChanged and kept in
 * currentStatus. onCreate must run before onCreateView, because the filter labels read there are
 * loaded in onCreate.
 */
package app.quiz

import app.media.ActionsBottomSheet
import adapters.RouteWorkspaceListAdapter
import adapters.RouteWorkspaceListInterface
import android.content.Intent
import android.content.res.TypedArray
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.FragmentRouteworkspaceListBinding
import app.alerts.TabNavigator as UpdateBreadcrumbListener
import checklist.InfoDialogState
import checklist.PieElement
import app.injection.InjectingFragment
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import app.asset.JustifyFragment
import ixrino.DownloadState
import ixrino.StateListener
import app.answer.Schedulable
import app.answer.RouteWorkspace
import solutions.dynamox.predict.R
import solutions.dynamox.predict.search.SensitiveSearchActivity
import solutions.dynamox.predict.sensitive.EntityType
import solutions.dynamox.predict.sensitive.RouteDetailsActivity
import solutions.dynamox.predict.sensitive.common.SnackbarHelper
import solutions.dynamox.predict.sensitive.common.StopReason
import solutions.dynamox.predict.sensitive.presenter.LocationProvider
import solutions.dynamox.predict.sensitive.presenter.SensitivePresenter
import solutions.dynamox.predict.spot.SpotStatusCalculator
import java.util.ArrayList
import java.util.Date

/**
 * Which of the two ids is non-null selects route mode or workspace mode. If both are set,
 * loadRouteOrWorkspace takes only the route branch, because the ?: branch runs only when the first
 * let yields null.
 */
class RouteWorkspaceFragment(
    private val routeServerId: String?,
    private val routeWorkspaceServerId: String?,
    private val routeExpirationDate: Date,
    private val routeOpeningDate: Date,
    private val actionListener: ActionListener) :
    InjectingFragment(),
    ActionsBottomSheet.ActionListener,
    StateListener, RouteWorkspaceListInterface {

    /**
     * Injected dependencies. They must be assigned before onCreate, which calls locationPresenter,
     * and before onResume, which uses sensitiveItemPresenter.
     */
    lateinit var sensitiveItemPresenter: SensitivePresenter
    lateinit var spotPresenter: SpotStatusCalculator
    lateinit var locationPresenter: LocationProvider

    /**
     * Built once in onCreateView and kept for the fragment's lifetime, so the same root view is
     * returned each time the view is recreated.
     */
    private lateinit var fragmentRouteListBinding : FragmentRouteworkspaceListBinding
    /**
     * Holds the filter bar's label text and the click handler that opens the adherence help
     * dialog.
     */
    private lateinit var filterViewModel: InfoDialogState
    private lateinit var routeWorkspaceRecyclerView: RecyclerView
    /**
     * Assigned on every loadRouteOrWorkspace call, in both modes; routeWorkspace is assigned only
     * in workspace mode, which is why onCreateOptionsMenu checks isInitialized.
     */
    lateinit var route : Schedulable
    lateinit var routeWorkspace: RouteWorkspace
    /**
     * Holds every list subscription; cleared in onDestroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * Applied inside loadItems after the data is mapped, so changing it requires a reload to take
     * effect.
     */
    private var selectedStatusFilter = SensitivePresenter.StatusFilter.ALL

    /**
     * statusFilter, srcFilter and statusColor are read by the same position i, and
     * StatusFilter.values()[i] is the filter chosen for that position in onActionClicked.
     */
    private lateinit var statusFilter: Array<String>
    private lateinit var srcFilter: TypedArray
    private lateinit var statusColor: IntArray
    /**
     * Last download state applied to the adapter; null until the first onStateChanged. It is
     * passed to each new adapter so a rebuilt list keeps the enabled state.
     */
    private var currentStatus: DownloadState? = null
    /**
     * Maps a drawable resource id to a label for the "more" sheet; the key also serves as the
     * action value. Because it is a HashMap, the sheet order follows hash order, not insertion
     * order.
     */
    private lateinit var list: HashMap<Int,String>

    /**
     * Last list shown, kept so loadItems can skip rebuilding the adapter when nothing changed.
     */
    private var routeWorkspaces: List<PieElement> = ArrayList()
    /**
     * Mode tags that tell onActionClicked which sheet a click came from.
     */
    private val FILTER_MODE = 1
    private val MORE_MODE = 2
    /**
     * Filled asynchronously by the location request in onCreate; readers check isInitialized,
     * because it stays unset if no fix arrives.
     */
    lateinit var location: Location

    private lateinit var txtAdherencePercent: TextView
    private lateinit var txtAdherenceTitle: TextView
    private lateinit var adherenceProgress: ProgressBar

    private lateinit var justifyBottomSheetFragment: JustifyFragment
    private lateinit var filterBottomSheetFragment: ActionsBottomSheet
    /**
     * Nullable so showMoreSheet can tell whether a sheet is already on screen.
     */
    private var menuBottomSheetFragment: ActionsBottomSheet? = null

    /**
     * Casts the host to RouteDetailsActivity, so any other host throws a ClassCastException. A
     * null status leaves the adapter unchanged.
     */
    private fun syncStatusFromActivity() {
        (activity as RouteDetailsActivity).getRouteStatus()?.let { status ->
            onStateChanged(status)
        }
    }

    /**
     * With q null, lists the route's workspaces; otherwise lists q's children. Each call adds a
     * new subscription without removing the earlier ones.
     */
    private fun loadItems(o: Schedulable, q: RouteWorkspace? = null) {
        val n: Observable<RouteWorkspace> =
            if (q == null) loadWorkspacesByRoute(o.serverId)
            else listWorkspacesByParent(q.serverId)

        // Items are sorted by ascending timestamp, resolved against the route expiration and
        // mapped to PieElements. Errors are logged and turned into an empty stream, so the
        // subscriber still runs, with an empty list. toList emits one list after filtering on the
        // main thread.
        disposables.add(
            n
                .switchIfEmpty(
                    Observable.empty<RouteWorkspace>().doOnComplete {
                        // The fallback stream completes at once and only triggers the empty
                        // handling, and only in workspace mode; an empty route just shows an empty
                        // list.
                        q?.let { w ->
                            showEmptyWorkspace(w)
                        }
                    }
                )
                .sorted(DateComparator)
                .map { w ->
                    val item = sensitiveItemPresenter.resolveStatus(w, o.expiration)
                    // Called on the single scheduler, so createListItem and the presenter lookups
                    // it makes run off the main thread.
                    createListItem(item)
                }
                .doOnError(ErrorLogger)
                .onErrorResumeNext(Observable.empty<PieElement>())
                .subscribeOn(io.reactivex.schedulers.Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { item ->
                    selectedStatusFilter.compareStatus(item.status)
                }
                .toList()
                .subscribe { list ->
                    if (!routeWorkspaces.sameItems(list)) {
                        // A new adapter replaces the old one only when sameItems reports a
                        // difference; it receives currentStatus so the spot enablement carries
                        // over.
                        routeWorkspaceRecyclerView.adapter = RouteWorkspaceListAdapter(
                            requireContext(), list, currentStatus, this
                        )
                        routeWorkspaceRecyclerView.invalidate()
                        routeWorkspaces = list
                    }
                    // Runs after every load, including when the list is unchanged; onStateChanged
                    // ignores the call if the state equals currentStatus.
                    syncStatusFromActivity()
                }
        )
    }

    /**
     * Chooses among four builders: unnamed items get the type label, named non-spot items use
     * fromItem, and named spots use fromSpot when findSpot finds a spot, or fromSpotWithJustify
     * with a dialog listener when it does not.
     */
    private fun createListItem(b: RouteWorkspace) : PieElement {
        return if (b.name != null) {
            if (b.type == EntityType.spot) {
                sensitiveItemPresenter.findSpot(b.spotId)?.let { spot ->
                    PieElement.fromSpot(b, routeExpirationDate, routeOpeningDate, spot)
                }
                    ?: run {

                    // Used only for spots whose spot record was not found; tapping such an item
                    // offers to justify it.
                    val justifyListener: JustifyListener =
                        object : JustifyListener {
                            override fun onJustifyRequested(routeWorkspace: RouteWorkspace, expiration: Date) {
                                // Already justified items get a warning snackbar instead of the
                                // dialog.
                                if (routeWorkspace.status != RouteWorkspace.Status.JUSTIFIED) {
                                    com.afollestad.materialdialogs.MaterialDialog.Builder(requireContext())
                                        .title(R.string.unavailable)
                                        .content(R.string.spot_unavailable_msg)
                                        .positiveText(R.string.action_justify)
                                        .onPositive(object : com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
                                            override fun onClick(
                                                dialog: com.afollestad.materialdialogs.MaterialDialog,
                                                action: com.afollestad.materialdialogs.DialogAction
                                            ) {
                                                // The location may not have arrived yet, so the
                                                // justification then gets null.
                                                if (this@RouteWorkspaceFragment::location.isInitialized) {
                                                    sensitiveItemPresenter.justifyWorkspace(
                                                        routeWorkspace,
                                                        expiration,
                                                        location
                                                    )
                                                } else sensitiveItemPresenter.justifyWorkspace(
                                                    routeWorkspace,
                                                    expiration,
                                                    null
                                                )
                                                // Calls onResume directly to reload the route, the
                                                // list and the menu; this also fires
                                                // actionListener.onRouteUpdated.
                                                onResume()
                                            }
                                        })
                                        .build()
                                        .show()
                                } else {
                                    SnackbarHelper.showForActivity(
                                        activity, requireContext()
                                            .getString(R.string.this_item_was_justified),
                                        SnackbarHelper.SnackbarType.WARNING
                                    )
                                }
                            }
                        }
                    PieElement.fromSpotWithJustify(
                        b,
                        routeExpirationDate,
                        routeOpeningDate,
                        b.name,
                        justifyListener
                    )

                }
            } else {
                PieElement.fromItem(b, routeExpirationDate, routeOpeningDate)
            }
        } else {
            // For an unnamed item, the label is the string resource of its entity type.
            PieElement.create(
                b,
                routeExpirationDate,
                routeOpeningDate,
                requireContext().getString(b.type.res)
            )
        }
    }

    /**
     * Shows the toast on every empty load, but persists the EMPTY status and walks up the parents
     * only on the first transition, so repeated loads do not re-save.
     */
    private fun showEmptyWorkspace(s: RouteWorkspace) {
        Toast.makeText(context, R.string.empty_route_workspace, Toast.LENGTH_LONG).show()
        if (s.status != RouteWorkspace.Status.EMPTY) {
            s.status = RouteWorkspace.Status.EMPTY
            sensitiveItemPresenter.persistStatus(s.serverId)
            updateParentStatus(s)
        }
    }

    /**
     * In route mode, checks the presenter's justified flag and opens the route sheet. In workspace
     * mode, checks the workspace status and opens the workspace sheet. If both ids are set, both
     * branches run.
     */
    private fun onJustifyClicked(){
        routeServerId?.let {
            if(!sensitiveItemPresenter.isJustified(route))
            showJustifySheet()
            else   SnackbarHelper.showForActivity(
                activity, requireContext()
                    .getString(R.string.this_item_was_justified),
                SnackbarHelper.SnackbarType.WARNING
            )
        }
        routeWorkspaceServerId?.let {
            if(routeWorkspace.status != RouteWorkspace.Status.JUSTIFIED)
            onJustify(routeWorkspace)
            else SnackbarHelper.showForActivity(
                activity, requireContext()
                    .getString(R.string.this_item_was_justified),
                SnackbarHelper.SnackbarType.WARNING
            )
        }
    }

    /**
     * Order-sensitive, element by element. For example, [A,B] against [B,A] fails at index 0, so
     * the adapter is rebuilt even though the same items are present.
     */
    private fun List<PieElement>.sameItems(list: List<PieElement>): Boolean {
        if (this.size != list.size) return false
        for (i in this.indices) {
            if (!this[i].isSameAs(list[i])) {
                return false
            }
        }
        return true
    }

    /**
     * blockingGet waits on the calling thread, so route and routeWorkspace are assigned before
     * loadItems and the options menu read them.
     */
    private fun loadRouteOrWorkspace() {
        routeServerId?.let {
            route = sensitiveItemPresenter.findRouteById(it).blockingGet()
            loadItems(route)
            showAdherence(route.adherence, getString(R.string.route))
        } ?: routeWorkspaceServerId?.let {
            routeWorkspace = sensitiveItemPresenter.findRouteWorkspaceById(it).blockingGet()
            // In workspace mode, the route is looked up through the workspace's routeId, so the
            // route's expiration still drives the status resolution.
            route = sensitiveItemPresenter.findRouteById(routeWorkspace.routeId).blockingGet()
            loadItems(route, routeWorkspace)
            val label = getString(routeWorkspace.type.res)
            showAdherence(routeWorkspace.adherence, label)
            // Machine workspaces get the mass-collect action. put with the same key overwrites, so
            // repeated resumes add it only once.
            if(routeWorkspace.type == EntityType.machine) list.put(R.drawable.ic_mass_collect_blue,  getString(R.string.collect_all_visible_spots))
        }
    }

    /**
     * Walks upward. Example: C turns EMPTY; if every child of its parent B is EMPTY, then B is set
     * to EMPTY, saved and checked against its own parent A. The walk stops at a node with no
     * parentId, or when any sibling is not EMPTY. A parent with no children counts as all EMPTY.
     */
    private fun updateParentStatus(r : RouteWorkspace) {
        r.parentId?.let {
            val w : RouteWorkspace = sensitiveItemPresenter.findRouteWorkspaceById(r.parentId).blockingGet()
            disposables.add(
                sensitiveItemPresenter.listByParent(r.parentId, SensitivePresenter
                    .StatusFilter.ALL
                ).toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { list ->
                        if( list.all { c -> c.status == RouteWorkspace.Status.EMPTY }){
                            w.status = RouteWorkspace.Status.EMPTY
                            sensitiveItemPresenter.persistStatus(w.serverId)
                            updateParentStatus(w)
                        }
                    }
            )

        }
    }

    /**
     * Lists with no status filter, because loadItems applies selectedStatusFilter itself after
     * mapping.
     */
    private fun loadWorkspacesByRoute(routeSId: String):  Observable<RouteWorkspace> {
        return sensitiveItemPresenter.listByRoute(routeSId, SensitivePresenter
            .StatusFilter.ALL
        ).subscribeOn(io.reactivex.schedulers.Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun listWorkspacesByParent(routeWorkspaceServerId: String): Observable<RouteWorkspace> {
        return sensitiveItemPresenter.listByParent(routeWorkspaceServerId, SensitivePresenter
            .StatusFilter.ALL
        ).subscribeOn(io.reactivex.schedulers.Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * One action per filter label. The action value is the label's position, later used as an
     * index into StatusFilter.values(); an entry with no icon falls back to resource id 0.
     */
    private fun showFilterSheet() {
        val fragmentTitle = getString(R.string.title_filter)
        val actions = ArrayList<ActionsBottomSheet.ActionItem>()

        for (i in statusFilter.indices) {
            actions.add(
                ActionsBottomSheet.ActionItem(
                    statusFilter[i],
                    srcFilter.getResourceId(i, 0),
                    i,
                    FILTER_MODE
                )
            )
        }

        // Shown on the activity's fragment manager, unlike the "more" sheet, which uses the child
        // fragment manager.
        filterBottomSheetFragment = ActionsBottomSheet(this, actions,
            fragmentTitle)
        filterBottomSheetFragment.show(requireActivity().supportFragmentManager,
            filterBottomSheetFragment.tag)
    }

    private fun showMoreSheet() {
        // Returns early while a previous "more" sheet is still added, so repeated taps do not
        // stack sheets.
        if(menuBottomSheetFragment != null && menuBottomSheetFragment!!.isAdded) return
        val actions = ArrayList<ActionsBottomSheet.ActionItem>()
        for ((res, label) in list) {
            // The drawable id is passed both as the icon and as the value, so onActionClicked
            // dispatches on drawable ids.
            actions.add(ActionsBottomSheet.ActionItem(label, res, res, MORE_MODE))
        }
        menuBottomSheetFragment = ActionsBottomSheet(this@RouteWorkspaceFragment, actions,
            getString(R.string.menu_sensitive))
        menuBottomSheetFragment!!.show(childFragmentManager,
            menuBottomSheetFragment!!.tag)
    }

    /**
     * Closing the filter selects position 0 through the normal filter path, which resets the label
     * and color and reloads the list.
     */
    private fun bindCloseFilter() {
        fragmentRouteListBinding.closeFilter.setOnClickListener {
            onActionClicked(0, FILTER_MODE)
        }
    }

    /**
     * Example: i = 75 gives the text "75%", progress 75 and a title made of the adherence string,
     * a space and the title, such as the route label.
     */
    private fun showAdherence(i: Int, title: String) {
        txtAdherencePercent.text = "$i%"
        adherenceProgress.progress = i
        txtAdherenceTitle.text =
            String.format("%s " , getString(R.string.adherence) ) + title
    }

    /**
     * Route-level justification. When it finishes, the loading overlay is shown and the activity's
     * showPage is called with -1.
     */
    private fun showJustifySheet() {
        justifyBottomSheetFragment = JustifyFragment(route, context)
        if(this::location.isInitialized) justifyBottomSheetFragment.setLocation(location)
        justifyBottomSheetFragment.setFinishListener(object : JustifyFragment.OnFinishListener{
            override fun onFinish() {
                (fragmentRouteListBinding.loadingContainerRoute as ViewGroup).visibility = View.VISIBLE
                (activity as UpdateBreadcrumbListener).showPage(-1)
            }
        })
        justifyBottomSheetFragment.show(
                parentFragmentManager,
                justifyBottomSheetFragment.tag
        )
    }

    private fun showAdherenceHelp() {
        com.afollestad.materialdialogs.MaterialDialog.Builder(requireContext())
            .title(getString(R.string.adherence_info_title))
            .content(R.string.adherence_info_description)
            .positiveText(android.R.string.ok)
            .onPositive(DismissListener)
            .build()
            .show()
    }

    /**
     * Order matters: the data loads first, then the download state is synced, the close button is
     * bound, the menu is rebuilt from the freshly set route, and the listener is notified.
     */
    override fun onResume() {
        super.onResume()
        loadRouteOrWorkspace()
        syncStatusFromActivity()
        bindCloseFilter()
        requireActivity().invalidateOptionsMenu()
        actionListener.onRouteUpdated()
    }

    /**
     * In filter mode, value is a position in the filter arrays. In "more" mode, value is a
     * drawable id taken from list.
     */
    override fun onActionClicked(value: Int, mode: Int) {
        if (mode == FILTER_MODE) {
            // A value outside the enum's range throws ArrayIndexOutOfBoundsException.
            selectedStatusFilter = SensitivePresenter.StatusFilter.values()[value]

            // The close button is shown only while a filter other than ALL is active.
            if (selectedStatusFilter != SensitivePresenter.StatusFilter.ALL) {
                fragmentRouteListBinding.closeFilter.visibility = View.VISIBLE
            } else {
                fragmentRouteListBinding.closeFilter.visibility = View.GONE
            }

            filterViewModel.infoText.set(statusFilter.get(value))
            fragmentRouteListBinding.filterContainer.setBackgroundColor(statusColor.get(value))
            filterBottomSheetFragment.dismiss()

            // Both lets can run; each reloads with the current filter, using the route or
            // workspace already fetched in onResume.
            routeServerId?.let {
                loadItems(route)
            }
            routeWorkspaceServerId?.let {
                loadItems(route, routeWorkspace)
            }
        } else  if (mode == MORE_MODE) {
            menuBottomSheetFragment?.dismiss()
            // Ids that are not matched here are ignored after the sheet is dismissed.
            when (value) {
                R.drawable.ic_action_justify_blue -> onJustifyClicked()
                R.drawable.ic_filter_blue -> showFilterSheet()
                // The boolean flag follows which id is present, as described on ActionListener.
                R.drawable.ic_mass_collect_blue -> {
                    routeWorkspaceServerId?.let { serverId ->
                        actionListener.onIxriNo(serverId, false)
                    }
                     routeServerId?.let { serverId ->
                         actionListener.onIxriNo(serverId, true)
                    }
                }
            }
        }

    }

    /**
     * A null workspace is ignored. Element-type workspaces hide the overlay and reload in place
     * when justification finishes; other types ask the activity to refresh.
     */
    override fun onJustify(routeWorkspace: RouteWorkspace?) {
        routeWorkspace ?: return
        justifyBottomSheetFragment = JustifyFragment(routeWorkspace, context)
        if(this::location.isInitialized) justifyBottomSheetFragment.setLocation(location)
        justifyBottomSheetFragment.setStartListener(object : JustifyFragment
                .OnStartListener {
            override fun onStart() {
                (fragmentRouteListBinding.loadingContainerRoute as ViewGroup).visibility = View.VISIBLE
            }
        })
        justifyBottomSheetFragment.setFinishListener(object : JustifyFragment
                .OnFinishListener {
            override fun onFinish() {
                if (routeWorkspace.type.isElement) {
                    (fragmentRouteListBinding.loadingContainerRoute as ViewGroup).visibility =
                        View.GONE
                    onResume()
                } else {
                    (activity as UpdateBreadcrumbListener).refresh()
                }
            }
        })
        justifyBottomSheetFragment.show(
            parentFragmentManager,
            justifyBottomSheetFragment.tag
        )
    }

    /**
     * Repeats of the same state are skipped. DOWNLOADING disables the spot items and any other
     * state enables them. The cast relies on the adapter always being a RouteWorkspaceListAdapter,
     * which onCreateView and loadItems ensure.
     */
    override fun onStateChanged(status: DownloadState) {
        if (currentStatus == status) {
            return
        }
        when (status) {
            DownloadState.DOWNLOADING -> {
                (routeWorkspaceRecyclerView.adapter as RouteWorkspaceListAdapter).setSpotsEnabled(false)
            }
            else -> {
                (routeWorkspaceRecyclerView.adapter as RouteWorkspaceListAdapter).setSpotsEnabled(true)
            }
        }
        currentStatus = status
    }

    /**
     * Delegates to the interface's default implementation.
     */
    override fun onDismissed() {
        super<ActionsBottomSheet.ActionListener>.onDismissed()
    }

    /**
     * clear disposes every pending list and parent-status subscription so none delivers results
     * after destruction.
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * May be called off the main thread, so the reload is posted to the UI thread.
     */
    override fun onReloadRequested() {
        requireActivity().runOnUiThread(Runnable { loadRouteOrWorkspace() })
    }

    /**
     * Loads the filter labels, icons and colors, seeds the "more" actions, and starts the location
     * request; onCreateView reads statusFilter, so this must run first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        val reasons = ArrayList<String>()
        for (reason in StopReason.values()) {
            reasons.add(requireContext().getString(reason.resId))
        }
        val reasonLabels = reasons.toTypedArray()
        list = hashMapOf(
            R.drawable.ic_filter_blue to getString(R.string.action_filter),
            R.drawable.ic_action_justify_blue to  getString(R.string.action_justify)
        )
        statusFilter = resources.getStringArray(R.array.sensitive_status_filter)
        srcFilter = resources.obtainTypedArray(R.array.filter_sensitive_icons)

        // The colors are copied into an IntArray so the TypedArray can be recycled immediately; a
        // missing color reads as 0.
        statusColor = requireContext().resources.obtainTypedArray(R.array.sensitive_colors).let { typedArray ->
            IntArray(typedArray.length()) { i -> typedArray.getColor(i, 0) }.also { typedArray.recycle() }
        }
        // requestLocation may return null, in which case no listener is attached; a null fix is
        // ignored, so location stays unset.
        locationPresenter.requestLocation(activity)?.addOnSuccessListener(object : com.google.android.gms.tasks.OnSuccessListener<Location> {
            override fun onSuccess(location: Location?) {
                if (location != null) {
                    this@RouteWorkspaceFragment.location = location
                }
            }
        })
    }

    /**
     * The menu with justification is used only while the item is neither done nor justified.
     * Before the route is loaded, nothing is inflated.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater)  {
        if (this::route.isInitialized) {
            if(!sensitiveItemPresenter.isDone(this.route) && !sensitiveItemPresenter.isJustified(this.route))
                inflater.inflate(R.menu.sensitive_menu_with_justification, menu)
            else inflater.inflate(R.menu.sensitive_menu, menu)
        } else if (this::routeWorkspace.isInitialized) {
            if(routeWorkspace.status != RouteWorkspace.Status.DONE &&
            routeWorkspace.status != RouteWorkspace.Status.JUSTIFIED) {
                inflater.inflate(R.menu.sensitive_menu_with_justification, menu)
            }
            else inflater.inflate(R.menu.sensitive_menu, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Builds the binding only once, so filter state and the adapter survive view recreation.
        if( !this::fragmentRouteListBinding.isInitialized){
            fragmentRouteListBinding =
                 FragmentRouteworkspaceListBinding.inflate(inflater)
            filterViewModel = InfoDialogState()
            // Starts the filter bar on the first label, matching the default ALL filter.
            filterViewModel.infoText.set(statusFilter.get(0))
            fragmentRouteListBinding.setFilterViewModel(filterViewModel)
            txtAdherencePercent = fragmentRouteListBinding.txtAdherencePercent
            txtAdherenceTitle = fragmentRouteListBinding.txtAdherenceTitle
            adherenceProgress = fragmentRouteListBinding.adherenceProgress
            filterViewModel.openInfoDialog = View.OnClickListener { showAdherenceHelp() }

            routeWorkspaceRecyclerView = fragmentRouteListBinding.routeWorkspaceRecyclerView
            routeWorkspaceRecyclerView.layoutManager = LinearLayoutManager(context)

            // A placeholder adapter, so the cast in onStateChanged works before the first load
            // finishes.
            routeWorkspaceRecyclerView.adapter =
                RouteWorkspaceListAdapter(requireContext())
        }

        // A retained root view may still be attached to the previous container
        fragmentRouteListBinding.root.parent?.let { parent ->
            (parent as ViewGroup).endViewTransition(fragmentRouteListBinding.root)
            (parent).removeView(fragmentRouteListBinding.root)
        }
        return fragmentRouteListBinding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        // Each handled item still falls through to the superclass result below.
        when (item.itemId) {
            R.id.action_filter  ->  showFilterSheet()
            R.id.action_more    ->  showMoreSheet()
            R.id.action_justify ->  onJustifyClicked()

            // Passes only the id that is present, plus both dates as epoch milliseconds, so the
            // search screen can rebuild the same scope.
            R.id.action_search ->{
                val searchIntent = Intent(context, SensitiveSearchActivity::class.java)
                searchIntent.putExtra(
                    "search_mode",
                    SensitiveSearchActivity.SearchMode.ROUTE_WORKSPACE
                )

                routeServerId?.let {id -> searchIntent.putExtra("route.serverId",id)  }

                routeWorkspaceServerId?.let {id -> searchIntent.putExtra("routeWorkspace.serverId",id)  }

                searchIntent.putExtra("route.expirationDate",
                    routeExpirationDate.time
                )
                searchIntent.putExtra("route.openingDate"  ,
                    routeOpeningDate.time
                )
                startActivity(searchIntent, ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity()).toBundle())
            }
        }
            return super.onOptionsItemSelected(item)
    }

    /**
     * Invoked by spot items without a spot record, with the route expiration used for
     * justification.
     */
    interface JustifyListener {
        fun onJustifyRequested(routeWorkspace: RouteWorkspace, expiration: Date)
    }

    /**
     * In onIxriNo, collect is true when serverId is a route id and false for a workspace id.
     */
    interface ActionListener {
        fun onIxriNo(serverId: String, collect : Boolean)
        fun onRouteUpdated();
    }

    /**
     * Logs stream errors before loadItems falls back to an empty stream.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            timber.log.Timber.e(throwable)
        }
    }

    /**
     * Ascending by timestamp. Example: timestamps 5 and 9 give -1, so the older item is listed
     * first, and equal timestamps give 0.
     */
    private object DateComparator : Comparator<RouteWorkspace> {
        override fun compare(s: RouteWorkspace, s1: RouteWorkspace): Int {
            val d = s.timestamp
            val d1 = s1.timestamp
            return if (d < d1) -1 else if (d == d1) 0 else 1
        }
    }

    /**
     * Closes the adherence help dialog.
     */
    private object DismissListener : com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
        override fun onClick(dialog: com.afollestad.materialdialogs.MaterialDialog, action: com.afollestad.materialdialogs.DialogAction) {
            dialog.dismiss()
        }
    }

    /**
     * Builds the fragment with its constructor arguments unchanged.
     */
    companion object Factory {
        fun create(
            routeServerId: String?,
            routeWorkspaceServerId: String?,
            routeExpirationDate: Date,
            routeOpeningDate: Date,
            actionListener: ActionListener
        ) = RouteWorkspaceFragment(
            routeServerId,
            routeWorkspaceServerId,
            routeExpirationDate,
            routeOpeningDate,
            actionListener
        )
    }
}
