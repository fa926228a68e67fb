/*
 * Shows one row per integer, each a NumberedItem wrapped in a RollNumberItem that inflates and
 * binds its row. A tap on a row reports its current position to the RollNumberListener.
 * selectNumberAt then expands that row, collapses every other row and redraws. Because
 * getItemViewType returns the position, onCreateViewHolder can ask the matching item to build its
 * own holder.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.alerts.HolderFactory
import app.binding.BindingViewHolder
import app.binding2.RollNumberItemBinding
import checklist.NumberedItem

class RollNumbersAdapter(
    private val context: Context,
    private val numberItemListener: RollNumberListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: MutableList<HolderFactory<*>> = mutableListOf()

    /**
     * Appends rather than replaces: calling it twice with [1, 2] gives four rows.
     */
    fun addNumbers(numbers: List<Int>) {
        numbers.forEach {
            items.add(
                RollNumberItem(
                    NumberedItem(it),
                    context,
                    numberItemListener
                )
            )
        }
        notifyDataSetChanged()
    }

    /**
     * With three rows, selectNumberAt(1) expands row 1 and collapses rows 0 and 2, so at most one
     * row stays expanded. A position outside the list throws before anything changes.
     */
    fun selectNumberAt(position: Int) {
        (items[position] as RollNumberItem).rollNumberViewModel.expanded = true
        items.filterIndexed { index, _ ->
            index != position
        }.map {
            (it as RollNumberItem).rollNumberViewModel.expanded = false
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        return items[position].bindViewHolder(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Works only because viewType is the position, so the index is always within items.
        val item: HolderFactory<*> = items[viewType]
        return item.createViewHolder(LayoutInflater.from(context), parent)
    }

    // The view type is the position, so onCreateViewHolder can look up the item by it
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class RollNumberItem(
        val rollNumberViewModel: NumberedItem,
        context: Context,
        private val numberItemListener: RollNumberListener
    ) : HolderFactory<BindingViewHolder<RollNumberItemBinding>> {

        override fun createViewHolder(
            inflater: LayoutInflater,
            container: ViewGroup
        ): RecyclerView.ViewHolder {
            return BindingViewHolder(RollNumberItemBinding.inflate(inflater, container, false))
        }

        override fun bindViewHolder(holder: Any) {
            val viewHolder = holder as BindingViewHolder<RollNumberItemBinding>
            val binding: RollNumberItemBinding = viewHolder.binding

            // Replaced on every bind; adapterPosition is read at tap time, so a recycled holder
            // reports the row it currently shows.
            rollNumberViewModel.onClick = View.OnClickListener {
                numberItemListener.onNumberSelected(viewHolder.adapterPosition)
            }
            binding.item = rollNumberViewModel
        }
    }

    interface RollNumberListener {
        fun onNumberSelected(position: Int)
    }
}
