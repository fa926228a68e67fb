/*
 * Shows a list of PieElement view models as RecyclerView rows, each wrapped in a
 * RouteWorkspaceItem that creates and binds its own data-binding view holder. Binding sets the
 * icon, pie chart and label by entity type. It also puts a debounced click listener on the view
 * model, which opens checklist or route workspace fragments, the route details activity, or a spot
 * options dialog, depending on type and status. In-app navigation needs the context to implement
 * TabNavigator or ActionHandler; without them, clicks start RouteDetailsActivity instead.
 * setRouteWorkspaces rebuilds the rows and sets spot highlighting from the download state, and
 * setSpotsEnabled changes that highlighting later.
 */
package adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.alerts.ActionHandler
import app.alerts.HolderFactory
import app.alerts.TabNavigator
import app.binding.BindingViewHolder
import app.binding2.RouteWorkspaceListItemBinding
import com.afollestad.materialdialogs.MaterialDialog
import app.roles.RoleChecks
import checklist.PieElement
import app.quiz.ChecklistFragment
import app.quiz.RollChecklistFragment
import app.quiz.RouteWorkspaceFragment
import ixrino.DownloadState
import solutions.dynamox.predict.R
import solutions.dynamox.predict.measuring.MonitoringActivity
import solutions.dynamox.predict.sensitive.EntityType
import solutions.dynamox.predict.sensitive.RollMode
import solutions.dynamox.predict.sensitive.RouteDetailsActivity
import solutions.dynamox.predict.sensitive.common.SnackbarHelper
import solutions.dynamox.predict.sensitive.common.ViewMode
import solutions.dynamox.predict.spot.SpotData
import solutions.dynamox.predict.spot.create.CreateEditSpotActivity
import app.answer.RouteWorkspace

/**
 * The four-argument constructor delegates to the one-argument one, which is the only place items
 * and context are first assigned.
 */
class RouteWorkspaceListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The context is used for strings and is also cast to host interfaces for navigation, so what
     * a click can do depends on which activity built the adapter.
     */
    class RouteWorkspaceItem(
        val routeWorkspaceViewModel: PieElement,
        private val context: Context,
        private val routeWorkspaceListInterface: RouteWorkspaceListInterface
    ) : HolderFactory<BindingViewHolder<RouteWorkspaceListItemBinding>> {
        /**
         * Elapsed realtime of the last accepted click, kept per row. Starting at 0 lets the first
         * click through once the device has been up longer than debounceMillis.
         */
        private var lastClickTime: Long = 0
        private var debounceMillis = 1000

        override fun createViewHolder(
            inflater: LayoutInflater,
            container: ViewGroup
        ): RecyclerView.ViewHolder {
            // Inflates with attachToParent false, because RecyclerView attaches the row itself.
            return BindingViewHolder(
                RouteWorkspaceListItemBinding.inflate(inflater, container, false)
            )
        }

        /**
         * Any holder that is not a BindingViewHolder over RouteWorkspaceListItemBinding is
         * ignored. Views are only hidden here. onBindViewHolder runs right after this and sets
         * VISIBLE again where needed, because recycled rows may still carry GONE from another
         * type.
         */
        override fun bindViewHolder(holder: Any) {
            if (holder is BindingViewHolder<*>) {
                val binding = holder.binding
                if (binding is RouteWorkspaceListItemBinding) {
                    // Spot rows show extraIcon, checklist rows keep whatever icon the layout has,
                    // and every other type draws its pie chart and hides the icon.
                    when (routeWorkspaceViewModel.type) {
                        EntityType.spot -> {
                            binding.iconStart.setImageResource(routeWorkspaceViewModel.extraIcon)
                            binding.pieChart.visibility = View.GONE
                            binding.labelText.visibility = View.GONE
                        }
                        EntityType.checklist -> {
                            binding.pieChart.visibility = View.GONE
                            binding.labelText.visibility = View.GONE
                        }
                        else -> {
                            routeWorkspaceViewModel.bindChart(binding.pieChart)
                            binding.iconStart.visibility = View.GONE
                        }
                    }

                    // Falls back to the type's string resource when the view model has no title of
                    // its own.
                    val title = routeWorkspaceViewModel.title ?: context.getString(routeWorkspaceViewModel.type.res)


                    // The listener is replaced on every bind so that it captures this bind's
                    // title. It is set on the view model before the view model goes to the
                    // binding.
                    viewModelClickListener(title)

                    binding.viewModel = routeWorkspaceViewModel
                }
            }
        }

        /**
         * Debounce example: a click at 5000 ms is accepted. One at 5800 ms is dropped, since 800
         * is not greater than 1000. One at 6100 ms is accepted, since 1100 is greater. A gap of
         * exactly 1000 ms is also dropped.
         */
        private fun viewModelClickListener(title: String) {
            routeWorkspaceViewModel.onClickListener = object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Ignore clicks that arrive within the debounce window
                    if (SystemClock.elapsedRealtime() - lastClickTime > debounceMillis) {
                        lastClickTime = SystemClock.elapsedRealtime()
                        when (routeWorkspaceViewModel.type) {
                            EntityType.checklist -> performPrimaryAction(title)
                            EntityType.spot -> showOptionsDialog()
                            else -> openCollectFragment(title)
                        }
                    }

                }
            }
        }

        /**
         * CLOSED checklists do nothing unless the context is an ActionHandler. The handler gets
         * the item, which must be non-null or !! throws, plus a callback that marks the status
         * OPEN and runs this method again.
         */
        private fun performPrimaryAction(title: String) {
            when (routeWorkspaceViewModel.status) {
                RouteWorkspace.Status.CLOSED -> {
                    if (context is ActionHandler) {
                        val checklistTitle = routeWorkspaceViewModel.title ?: context.getString(routeWorkspaceViewModel.type.res)
                        // On the rerun the status is OPEN, so the else branch below opens the
                        // checklist for editing.
                        context.handle(routeWorkspaceViewModel.item!!) {
                            routeWorkspaceViewModel.status = RouteWorkspace.Status.OPEN
                            performPrimaryAction(checklistTitle)
                        }
                    }
                }

                // Justified and done checklists only open in Visualize mode. The ROLLS variant
                // accepts a nullable item, while ChecklistFragment needs a non-null one.
                RouteWorkspace.Status.JUSTIFIED, RouteWorkspace.Status.DONE -> {
                    // A null item compares as not ROLLS and reaches ChecklistFragment.create with
                    // item!!, which throws. So item must be set for this branch unless the
                    // assignee is ROLLS.
                    if (routeWorkspaceViewModel.item?.assignee == RollMode.ROLLS) {
                        showFragment(
                            title,
                            RollChecklistFragment.create(
                                routeWorkspaceViewModel.item,
                                routeWorkspaceViewModel.parentId,
                                routeWorkspaceViewModel.expirationDate,
                                ViewMode.Visualize
                            )
                        )
                    } else {
                        showFragment(
                            title,
                            ChecklistFragment.create(
                                routeWorkspaceViewModel.item!!,
                                routeWorkspaceViewModel.parentId,
                                routeWorkspaceViewModel.expirationDate,
                                ViewMode.Visualize
                            )
                        )
                    }
                }

                else -> {
                    // Any other status opens the checklist in the current tab when the host is a
                    // TabNavigator. Otherwise it starts RouteDetailsActivity for this workspace's
                    // serverId.
                    if (context is TabNavigator) {
                        if (routeWorkspaceViewModel.item?.assignee == RollMode.ROLLS) {
                            showFragment(
                                title,
                                RollChecklistFragment.create(
                                    routeWorkspaceViewModel.item,
                                    routeWorkspaceViewModel.parentId,
                                    routeWorkspaceViewModel.expirationDate
                                )
                            )
                        } else {
                            showFragment(
                                title,
                                ChecklistFragment.create(
                                    routeWorkspaceViewModel.item!!,
                                    routeWorkspaceViewModel.parentId,
                                    routeWorkspaceViewModel.expirationDate,
                                    ViewMode.Normal
                                )
                            )
                        }
                    } else {
                        openRouteDetails(routeWorkspaceViewModel.serverId)
                    }
                }
            }
        }

        /**
         * Inside a TabNavigator host, the context is also cast to
         * RouteWorkspaceFragment.ActionListener and to RouteDetailsActivity, and either cast
         * throws if the host is not both. The fragment is registered as the current presenter
         * before it is shown.
         */
        private fun openCollectFragment(title: String) {
            if (context is TabNavigator) {
                val routeWorkspaceFragment = RouteWorkspaceFragment(
                    null,
                    routeWorkspaceViewModel.serverId,
                    routeWorkspaceViewModel.expirationDate,
                    routeWorkspaceViewModel.openingDate,
                    context as RouteWorkspaceFragment.ActionListener
                )
                (context as RouteDetailsActivity).setCurrentFragmentPresenter(
                    routeWorkspaceFragment
                )
                showFragment(title, routeWorkspaceFragment)

            } else {
                openRouteDetails(routeWorkspaceViewModel.serverId)
            }
        }

        /**
         * Reached only from the spot options dialog, and only when the role check allows editing.
         */
        private fun openEditSpot(spotData: SpotData) {
            CreateEditSpotActivity.start(context, spotData)
        }


        /**
         * The context must implement TabNavigator, or the cast throws ClassCastException.
         */
        private fun showFragment(title: String, fragment: Fragment) {
            (context as TabNavigator).replaceFragment(title, fragment)
        }

        /**
         * The extras carry a boolean flag and the workspace id under these string keys, which must
         * match what RouteDetailsActivity reads.
         */
        private fun openRouteDetails(id: String) {
            val intent = Intent(context, RouteDetailsActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("reverse_navigation", true)
            bundle.putString("reverse_route_workspace_id", id)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Without an item, 0L is passed as the item id.
         */
        private fun openMonitoring(spotData: SpotData) {
            val item = routeWorkspaceViewModel.item
            if (item != null) {
                MonitoringActivity.launchWithoutDynalogger(
                    context,
                    spotData.id,
                    item.id
                )
            } else {
                MonitoringActivity.launchWithoutDynalogger(context, spotData.id, 0L)
            }
        }

        /**
         * Only highlighted spots react to a click, and spots are not highlighted while a download
         * runs. A JUSTIFIED spot gets a warning snackbar, which needs the context to be an
         * Activity. A spot without a description gets a dialog. A spot with a description launches
         * workspace monitoring directly.
         */
        private fun showOptionsDialog() {
            if (routeWorkspaceViewModel.highlighted) {
                // When there is no spot, the elvis fallback needs both
                // onSpotJustifyClickedListener and item to be non-null; !! throws if either is
                // missing.
                routeWorkspaceViewModel.spot?.let { spotData ->
                    spotData.run {
                        if (routeWorkspaceViewModel.status == RouteWorkspace.Status.JUSTIFIED) {
                            SnackbarHelper.showForActivity(
                                context as Activity,
                                context.getString(R.string.this_item_was_justified),
                                SnackbarHelper.SnackbarType.WARNING
                            )
                        } else {
                            MaterialDialog.Builder(context)
                                .title(R.string.alert)
                                .content(R.string.no_dynalogger_alert)
                                .run {
                                    // description and category are read from SpotData through the
                                    // run receiver.
                                    if (TextUtils.isEmpty(description)) {
                                        // The justify button is always offered. The edit and
                                        // portable buttons are added only when the owner's roles
                                        // pass the matching RoleChecks.
                                        positiveText(R.string.action_justify).onPositive { _, _ ->
                                            routeWorkspaceListInterface.onJustify(routeWorkspaceViewModel.item)
                                        }
                                        if (RoleChecks.canEditContent(category.owner.roles))
                                            negativeText(R.string.edit_spot).onNegative { _, _ ->
                                                openEditSpot(spotData)
                                            }
                                        if (RoleChecks.canEditOrCollect(category.owner.roles))
                                            neutralText(R.string.portable).onNeutral { _, _ ->
                                                openMonitoring(spotData)
                                            }
                                        show()
                                    } else {
                                        // If item is null, nothing is launched and this branch
                                        // still gives Unit, so the elvis below is not reached.
                                        routeWorkspaceViewModel.item?.let {
                                            MonitoringActivity.launchForWorkspace(
                                                context,
                                                spotData.id,
                                                it.id
                                            )
                                        }
                                        Unit
                                    }
                                }
                        }
                    }
                // Without a spot, hand the checklist over to the listener
                } ?: routeWorkspaceViewModel.onSpotJustifyClickedListener!!.onJustifyRequested(
                    routeWorkspaceViewModel.item!!,
                    routeWorkspaceViewModel.expirationDate
                )
            } else {
                // Shown for spots that are not highlighted: while the download state is
                // DOWNLOADING, or after setSpotsEnabled(false).
                Toast.makeText(
                    context,
                    context.getString(R.string.wait_for_collect_to_finish),
                    Toast.LENGTH_LONG
                ).show()
            }

        }
    }

    private var routeWorkspaceListInterface: RouteWorkspaceListInterface = RouteWorkspaceListInterface { }
    /**
     * Typed as HolderFactory<*>, but only RouteWorkspaceItem instances are ever added.
     * setSpotsEnabled and onBindViewHolder cast each entry back to that type.
     */
    private var items: MutableList<HolderFactory<*>>
    /**
     * Read only by setRouteWorkspaces. A later state change must go through setSpotsEnabled
     * instead.
     */
    private var downloadState: DownloadState? = null
    private val context: Context


    /**
     * Both fields are assigned before setRouteWorkspaces because it reads them while building
     * rows. In the other order, the rows would get a null state and the no-op listener.
     */
    constructor(
        context: Context,
        rws: MutableList<PieElement>,
        downloadState: DownloadState?,
        routeWorkspaceListInterface: RouteWorkspaceListInterface
    ) : this(context) {
        this.downloadState = downloadState
        this.routeWorkspaceListInterface = routeWorkspaceListInterface
        this.setRouteWorkspaces(rws)
    }

    constructor(
        context: Context
    ) {
        items = mutableListOf()
        this.context = context
    }


    /**
     * Changes highlighted only on spot rows, then redraws the whole list. The new value decides
     * whether showOptionsDialog opens or shows the wait toast.
     */
    fun setSpotsEnabled(enabled: Boolean) {

        items
            .forEach {
                val workspaceItem = it as RouteWorkspaceItem
                if (workspaceItem.routeWorkspaceViewModel.type == EntityType.spot) {
                    workspaceItem.routeWorkspaceViewModel.highlighted = enabled
                }
            }
        notifyDataSetChanged()

    }


    /**
     * This changes the PieElements passed in. Spots are disabled only while the state is
     * DOWNLOADING; a null state leaves them enabled. After the single-argument constructor (the
     * search screen) no screen listens for justify requests.
     */
    fun setRouteWorkspaces(routeWorkspaceList: MutableList<PieElement>) {

        // Every call builds new RouteWorkspaceItem wrappers, so each row's debounce timer starts
        // again.
        this.items.clear()
        for (rw in routeWorkspaceList) {
            if (rw.type == EntityType.spot) {
                // DOWNLOADING sets highlighted to false. Any other state, or null, sets it to
                // true. Rows of other types keep their current value.
                rw.highlighted = downloadState != DownloadState.DOWNLOADING
            }

            val rdItem = RouteWorkspaceItem(rw, context, routeWorkspaceListInterface)
            this.items.add(rdItem)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Long clicks are enabled on every row. After the item's own bind, visibility is set
     * explicitly for each type, including VISIBLE, so a recycled holder never keeps a view hidden
     * by a previous row. Checklist rows also get extraIcon here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.isLongClickable = true
        items[position].bindViewHolder(holder)
        if (holder is BindingViewHolder<*>) {
            val binding = holder.binding
            if (binding is RouteWorkspaceListItemBinding) {
                val viewHolder = items[position] as RouteWorkspaceItem
                when (viewHolder.routeWorkspaceViewModel.type) {
                    EntityType.spot -> {
                        binding.iconStart.setImageResource(viewHolder.routeWorkspaceViewModel.extraIcon)
                        binding.pieChart.visibility = View.GONE
                        binding.iconStart.visibility = View.VISIBLE
                        binding.labelText.visibility = View.GONE
                    }

                    EntityType.checklist -> {
                        binding.iconStart.setImageResource(viewHolder.routeWorkspaceViewModel.extraIcon)
                        binding.pieChart.visibility = View.GONE
                        binding.iconStart.visibility = View.VISIBLE
                        binding.labelText.visibility = View.GONE
                    }

                    else -> {
                        viewHolder.routeWorkspaceViewModel.bindChart(binding.pieChart)
                        binding.iconStart.visibility = View.GONE
                        binding.pieChart.visibility = View.VISIBLE
                        binding.labelText.visibility = View.VISIBLE

                    }
                }
            }
        }
    }

    /**
     * viewType is used as an index into items to pick the factory. Every RouteWorkspaceItem
     * inflates the same layout, so any entry produces a usable holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return items[viewType].createViewHolder(LayoutInflater.from(context), parent)
    }


}
