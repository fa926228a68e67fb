/*
 * Lists portable spots in a RecyclerView. Each spot's dyId and mac go into a PortableSpotViewModel
 * held by a PortableSpotItem, which inflates and binds its row. Binding sets the view model's
 * click and delete listeners, which forward to the PortableSpotListener given to the adapter. The
 * adapter never removes a row on delete by itself; a caller does that through removeAt.
 */
package app.portable

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.alerts.HolderFactory
import app.binding2.PortableDynaloggerItemBinding
import app.binding.BindingViewHolder
import solutions.dynamox.predict.portable.PortableSpotListActivity

class PortableSpotListAdapter(private val context: Context, private val listener: PortableSpotListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    private val items: MutableList<HolderFactory<*>> = mutableListOf()

    fun clear() {
        this.items.clear()
        notifyDataSetChanged()
    }

    fun removeAt(position: Int) {
        this.items.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Appends after the existing rows, one item per spot, then notifies once for the whole batch;
     * an empty list still triggers a full refresh.
     */
    fun addSpots(portableSpotsList: List<PortableSpotListActivity.PortableSpot>) {
        portableSpotsList.forEach {spot ->
            this.items.add(
                PortableSpotItem(
                    PortableSpotViewModel(spot.dyId, spot.mac),
                    listener
                )
            )
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        this.items[position].bindViewHolder(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Looks up the item at index viewType to inflate the row.
        val item = this.items[viewType]

        return item.createViewHolder(LayoutInflater.from(this.context), parent)
    }

    /**
     * Callbacks the rows invoke; onSpotDelete gets the row's position at the moment of the tap.
     */
    interface PortableSpotListener {
        fun onSpotClick(dyId: String, mac: String)

        fun onSpotDelete(position: Int)
    }

    class PortableSpotItem(
        private val portableDynaloggerItemViewModel: PortableSpotViewModel,
        private val listener: PortableSpotListener
    ) :
        HolderFactory<BindingViewHolder<PortableDynaloggerItemBinding>> {

        override fun createViewHolder(
            inflater: LayoutInflater,
            container: ViewGroup
        ): RecyclerView.ViewHolder {
            return BindingViewHolder(
                PortableDynaloggerItemBinding.inflate(inflater, container, false)
            )
        }

        override fun bindViewHolder(holder: Any) {
            val bvh = holder as BindingViewHolder<PortableDynaloggerItemBinding>

            val binding = bvh.binding

            // The listeners are set before setViewModel so the layout reads them already assigned;
            // both are replaced on every bind.
            portableDynaloggerItemViewModel.onClickListener = View.OnClickListener {
                listener.onSpotClick(portableDynaloggerItemViewModel.dyId, portableDynaloggerItemViewModel.mac)
            }

            portableDynaloggerItemViewModel.onDeleteClickListener = View.OnClickListener {
                // adapterPosition is read when tapped, so it reflects rows removed since binding.
                listener.onSpotDelete(bvh.adapterPosition)
            }

            binding.setViewModel(portableDynaloggerItemViewModel)
        }

    }

}
