/*
 * Feeds a RecyclerView with a mixed list of machine rows and spot rows, each row wrapping its view
 * model in a BindableHolderAdapter that inflates and binds its own data-binding layout. Machine
 * and spot view models get their click listeners wired here, so taps start activities, open
 * dialogs or send analytics events through the shared context and eventSender. The items list
 * alone decides counts, view types and binding, and every mutating method changes it before
 * issuing the matching notify call so the RecyclerView stays in step.
 */
package app.machine

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.alerts.BindableHolderAdapter
import analytics.AnalyticsEvent
import analytics.EventSender
import app.binding2.MachineItemBinding
import app.binding2.SpotItemBinding
import app.roles.RoleChecks
import app.binding.BindingViewHolder
import com.afollestad.materialdialogs.MaterialDialog
import solutions.dynamox.predict.R
import solutions.dynamox.predict.machine.CreateMachineActivity
import solutions.dynamox.predict.machine.MachineStatus
import solutions.dynamox.predict.measuring.MonitoringActivity
import solutions.dynamox.predict.spot.MachineChildrenActivity
import solutions.dynamox.predict.spot.SpotData
import solutions.dynamox.predict.spot.SpotViewModel
import solutions.dynamox.predict.spot.create.CreateEditSpotActivity
import solutions.dynamox.predict.ui.widget.SpotStatusDialog
import solutions.dynamox.predict.ui.widget.StatusHelpDialog
import solutions.dynamox.predict.util.WifiSignalLevel

class MachineSpotAdapter(mContext: Context, mEventSend: EventSender) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val context: Context
    private val eventSender: EventSender
    /**
     * Keeps the last list given to setSpots; buildItems turns it into rows.
     */
    private var spots: MutableList<SpotViewModel>
    /**
     * Positions in this list are the adapter positions; clear replaces the list object, so no
     * reference to it should be kept elsewhere.
     */
    private var items = ArrayList<BindableHolderAdapter<*>>()

    init {
        spots = ArrayList()
        context = mContext
        eventSender = mEventSend
    }

    /**
     * Records an analytics event naming the spot, then opens the spot editor with the fixed
     * arguments false and 0.
     */
    private fun editSpot(spot: SpotData) {
        eventSender.send(AnalyticsEvent("Spot Edit Request").putString("Spot", spot.name))
        CreateEditSpotActivity.start(context, spot, false, 0)
    }

    private fun showSpotStatus(
        spot: SpotData, status: MachineStatus, level: WifiSignalLevel?
    ) {
        eventSender.send(AnalyticsEvent("Spot Status Request").putString("Spot", spot.name))
        SpotStatusDialog(context, status, level).show()
    }

    private fun showMachineStatus(item: MachineListItem) {
        eventSender.send(AnalyticsEvent("Machine Status").putString("Machine", item.name))
        StatusHelpDialog(context, item).show()
    }

    private fun editMachine(machine: MachineEntity) {
        CreateMachineActivity.start(context, machine)
    }

    /**
     * Appends one SpotItem per spot after whatever rows items already holds; it neither clears nor
     * notifies, so callers handle both.
     */
    private fun buildItems() {
        for (spot in spots) {
            val item = SpotItem(spot)
            items.add(item)
        }
    }

    /**
     * A spot with an empty description gets an alert whose edit and portable buttons appear only
     * when its category owner's roles allow them. Roles passing canEditOrCollect but not
     * canEditContent show OK and portable only. A spot with a description opens monitoring
     * directly.
     */
    private fun showSpotMenu(spot: SpotData) {
        val builder = MaterialDialog.Builder(context).title(R.string.alert).content(R.string.no_dynalogger_alert)
            .positiveText(android.R.string.ok)
        if (TextUtils.isEmpty(spot.description)) {
            if (RoleChecks.canEditContent(spot.category.owner.roles))
                builder.neutralText(R.string.edit_spot).onNeutral { dialog, action -> editSpot(spot) }
            if (RoleChecks.canEditOrCollect(spot.category.owner.roles))
                builder.negativeText(R.string.portable).onNegative { dialog, action -> openPortableMonitoring(spot) }
            builder.show()
        } else {
            MonitoringActivity.launch(context, spot.id)
        }
    }

    private fun openPortableMonitoring(spot: SpotData) {
        MonitoringActivity.launchWithoutDynalogger(context, spot.id, 0)
    }

    /**
     * Wires the same listeners as setMachines, with the delete listener opening the status dialog,
     * then inserts the row at the top. notifyItemInserted(0) shifts existing rows down by one
     * instead of rebinding them all.
     */
    fun addMachine(itemViewModel: MachineListItem) {
        itemViewModel.detailsClickListener = View.OnClickListener {
            // Passes the machine's type plus one.
            MachineChildrenActivity.start(
                context, itemViewModel.machineId,
                itemViewModel.name, itemViewModel.type + 1
            )
        }
        itemViewModel.deleteClickListener = View.OnClickListener { showMachineStatus(itemViewModel) }
        itemViewModel.editClickListener = View.OnClickListener { editMachine(itemViewModel.machine) }
        items.add(0, MachineItem(itemViewModel))
        notifyItemInserted(0)
    }

    fun clear() {
        // The size is read before items is replaced so the removed range covers every old row,
        // e.g. five rows give notifyItemRangeRemoved(0, 5).
        val size = count()
        items = ArrayList()
        notifyItemRangeRemoved(0, size)
    }

    fun getItem(position: Int): BindableHolderAdapter<*> {
        return items[position]
    }

    fun count(): Int {
        return items.size
    }

    /**
     * Matches on the wrapped MachineEntity by equality. When nothing matches, firstOrNull yields
     * null, the cast to MachineItem throws, and the catch returns null.
     */
    fun findMachineItem(machine: MachineEntity?): MachineListItem? {
        return try {
            (items.firstOrNull { it is MachineItem && it.machine.machine == machine } as MachineItem).machine
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Finds the row by equality with the given MachineListItem, removes it at its index and
     * notifies only that position.
     */
    fun removeMachine(machine: MachineListItem?) {
        val found = items.firstOrNull { it is MachineItem && it.machine == machine }
        val index = items.indexOf(found)
        items.removeAt(index)
        notifyItemRemoved(index)
    }

    /**
     * With clearFirst false the machine rows are appended after the existing ones; a single
     * notifyDataSetChanged covers the whole batch.
     */
    fun setMachines(machines: List<MachineListItem>, clearFirst: Boolean) {
        if (clearFirst) items.clear()
        for (itemViewModel in machines) {
            itemViewModel.detailsClickListener = View.OnClickListener {
                MachineChildrenActivity.start(
                    context, itemViewModel.machineId,
                    itemViewModel.name, itemViewModel.type + 1
                )
            }
            itemViewModel.deleteClickListener = View.OnClickListener { showMachineStatus(itemViewModel) }
            itemViewModel.editClickListener = View.OnClickListener { editMachine(itemViewModel.machine) }
            items.add(MachineItem(itemViewModel))
        }
        notifyDataSetChanged()
    }

    fun setSpots(spotList: List<SpotViewModel>, title: String?, clearFirst: Boolean) {
        if (clearFirst) items.clear()
        for (itemViewModel in spotList) {
            // Primary opens the spot menu, tertiary the status dialog, and secondary the editor.
            itemViewModel.primaryClickListener = View.OnClickListener { showSpotMenu(itemViewModel.data) }
            itemViewModel.tertiaryClickListener =
                View.OnClickListener {
                    showSpotStatus(itemViewModel.data, itemViewModel.status, itemViewModel.level)
                }
            itemViewModel.secondaryClickListener =
                View.OnClickListener { editSpot(itemViewModel.data) }
        }
        // A copy is stored, so later changes to the caller's list do not alter spots; buildItems
        // then appends one row per spot.
        spots = ArrayList(spotList)
        buildItems()
        notifyDataSetChanged()
    }

    fun refresh() {
        notifyDataSetChanged()
    }

    fun updateMachineStatus(
        machine: MachineListItem?, statusSync: String,
        machineStatus: MachineStatus
    ) {
        // A null machine does nothing. Otherwise the view model is updated in place first, so
        // notifyItemChanged rebinds only that row with the new status.
        if (machine != null) {
            val found = items.firstOrNull { it is MachineItem && it.machine == machine }
            val index = items.indexOf(found)
            machine.update(statusSync, machineStatus)
            notifyItemChanged(index)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The holder was built by a row of the same view type, matching what this row binds.
        item.bindViewHolderSafely(holder)
    }

    /**
     * viewType is the row's kind (see getItemViewType), so a row of that kind inflates its layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any row of the requested kind can serve as the factory, because createViewHolder in
        // SpotItem and MachineItem reads none of the row's own data.
        val item = items.first { viewTypeOf(it) == viewType }
        val inflater = LayoutInflater.from(parent.context)
        return item.createViewHolder(inflater, parent)
    }

    /**
     * Machine rows and spot rows each have their own view type, so a holder is only reused for a
     * row of its kind, also after the list changes.
     */
    override fun getItemViewType(position: Int): Int {
        return viewTypeOf(items[position])
    }

    /**
     * Machine rows are type 0 and every other row, here spot rows, is type 1.
     */
    private fun viewTypeOf(item: BindableHolderAdapter<*>): Int = if (item is MachineItem) 0 else 1

    /**
     * Wraps one spot view model; its layout is inflated without attaching to the container,
     * leaving attachment to the RecyclerView.
     */
    class SpotItem(val spot: SpotViewModel) :
        BindableHolderAdapter<BindingViewHolder<SpotItemBinding>> {

        override fun createViewHolder(
            inflater: LayoutInflater, container: ViewGroup
        ): RecyclerView.ViewHolder {
            return BindingViewHolder(SpotItemBinding.inflate(inflater, container, false))
        }

        override fun bindViewHolder(holder: BindingViewHolder<SpotItemBinding>) {
            val binding: SpotItemBinding = holder.binding
            binding.setSpotItem(spot)
        }
    }

    /**
     * Wraps one machine view model and binds it to MachineItemBinding's item variable, inflating
     * unattached like SpotItem.
     */
    class MachineItem(val machine: MachineListItem) :
        BindableHolderAdapter<BindingViewHolder<MachineItemBinding>> {

        override fun createViewHolder(
            inflater: LayoutInflater, container: ViewGroup
        ): RecyclerView.ViewHolder {
            return BindingViewHolder(MachineItemBinding.inflate(inflater, container, false))
        }

        override fun bindViewHolder(holder: BindingViewHolder<MachineItemBinding>) {
            val binding: MachineItemBinding = holder.binding
            binding.setItem(machine)
        }
    }
}
