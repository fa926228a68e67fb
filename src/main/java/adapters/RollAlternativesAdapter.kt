/*
 * Shows a list of alternatives that can be checked, one row per entry in items, each row built and
 * bound by a RollAlternativeItem. Tapping an unchecked row opens a CriticismBottomSheet for that
 * row's position. Tapping a checked row resets it (unchecked, empty criticism, white background),
 * redraws the list and reports the change to the statusListener by serverId. deselectAll applies
 * the same reset to every row. Each item keeps a reference to the adapter, assigned when it is
 * bound, and uses it for those redraws.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.alerts.HolderFactory
import listeners.AlternativeStatusListener
import app.binding.BindingViewHolder
import app.binding2.RollPositionItemBinding
import app.media.CriticismBottomSheet
import checklist.AlternativeBanner
import solutions.dynamox.predict.R

/**
 * Callers fill items directly; deselectAll and onBindViewHolder cast every entry to
 * RollAlternativeItem, so any other HolderFactory type throws ClassCastException.
 */
class RollAlternativesAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: MutableList<HolderFactory<*>> = mutableListOf()

    /**
     * The listener gets one false call per item, including items that were already unchecked. Each
     * item's adapter is lateinit and is set only in onBindViewHolder, so every item must have been
     * bound before this runs.
     */
    fun deselectAll() {
        items.forEach {
            val item = it as RollAlternativeItem
            item.alternativeViewModel.apply {
                checked = false
                criticism = ""
                color = R.color.white
            }
            item.adapter.notifyDataSetChanged()
            item.statusListener.onAlternativeChecked(
                item.alternativeViewModel.alternative.serverId,
                false
            )
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        items[position].bindViewHolder(holder)
        (items[position] as RollAlternativeItem).adapter = this
    }

    /**
     * The entry at index viewType creates the holder, and the unchecked cast lets it return its
     * own BindingViewHolder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item: HolderFactory<RecyclerView.ViewHolder> =
            items[viewType] as HolderFactory<RecyclerView.ViewHolder>
        return item.createViewHolder(LayoutInflater.from(context), parent)
    }

    class RollAlternativeItem(
        val context: Context,
        val alternativeViewModel: AlternativeBanner,
        private val criticismSelectedListener: CriticismBottomSheet.CriticismListener,
        val statusListener: AlternativeStatusListener,
        val fragmentManager: FragmentManager
    ) : HolderFactory<BindingViewHolder<RollPositionItemBinding>> {

        /**
         * Keeps the bottom sheet this row last opened, so a second tap while it is visible does
         * not open another one.
         */
        private var criticism: CriticismBottomSheet? = null
        lateinit var adapter: RollAlternativesAdapter

        override fun createViewHolder(
            inflater: LayoutInflater,
            container: ViewGroup
        ): RecyclerView.ViewHolder {
            return BindingViewHolder(RollPositionItemBinding.inflate(inflater, container, false))
        }

        override fun bindViewHolder(holder: Any) {
            val viewHolder = holder as BindingViewHolder<RollPositionItemBinding>
            val binding = viewHolder.binding
            // The listener lives on the view model the layout reads. It is replaced on every bind,
            // so it always captures the current holder.
            alternativeViewModel.onClickListener = View.OnClickListener {
                if (alternativeViewModel.checked) {
                    alternativeViewModel.apply {
                        checked = false
                        criticism = ""
                        color = R.color.white
                    }
                    adapter.notifyDataSetChanged()
                    statusListener.onAlternativeChecked(
                        alternativeViewModel.alternative.serverId,
                        false
                    )
                } else {
                    // return@OnClickListener leaves only this lambda, so a visible sheet makes the
                    // tap do nothing.
                    criticism?.let {
                        if (it.isVisible) return@OnClickListener
                    }
                    // adapterPosition is read at tap time, so the sheet gets the row's current
                    // position, or -1 (NO_POSITION) if the holder is no longer bound.
                    criticism   = CriticismBottomSheet(
                        context,
                        criticismSelectedListener,
                        viewHolder.adapterPosition
                    )
                    criticism?.show(fragmentManager, criticism!!.tag)
                }
            }
            // color holds a color resource id rather than a color value, so it is resolved here;
            // the reset paths set it to R.color.white.
            binding.root.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    alternativeViewModel.color
                )
            )
            binding.item = alternativeViewModel
        }

    }
}
