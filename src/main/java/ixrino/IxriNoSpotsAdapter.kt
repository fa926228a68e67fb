/*
 * Shows spot view models in a RecyclerView, wrapping each in a binder that inflates and binds the
 * spot row layout. The binders are built once, in init, one per spot in list order, so an event
 * index picks the same row in both lists. A PublishSubject drives refreshes on the main thread:
 * RefreshAll redraws every row, while ItemChanged only flushes the pending bindings of that row's
 * last bound holder.
 */
package ixrino

import app.alerts.BindableHolderAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.MassCollectorSpotItemBinding
import io.reactivex.subjects.PublishSubject
import io.reactivex.android.schedulers.AndroidSchedulers
import solutions.dynamox.predict.R
import solutions.dynamox.predict.spot.SpotData
import app.binding.BindingViewHolder

class IxriNoSpotsAdapter(
    private val spotsUpdater: PublishSubject<ListEvent>,
    private val spots: MutableList<IxriNoItemViewModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: MutableList<BindableHolderAdapter<*>> = ArrayList()

    init {
        rebuildItems()
        observeSpotEvents()
    }

    /**
     * Matches by identity, not equality, so an equal but separate spot object returns null.
     */
    fun findItem(spot: SpotData): IxriNoItemViewModel? {
        for (item in spots) {
            if (item.spot === spot) {
                return item
            }
        }
        return null
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        items[position].bindViewHolderSafely(holder)
    }

    /**
     * viewType indexes the binder list; getItemViewType is not overridden, so it is 0 and the
     * first binder inflates every row, which works because all rows share one layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinder = items[viewType]
        val inflater = LayoutInflater.from(parent.context)
        return itemBinder.createViewHolder(inflater, parent)
    }

    private fun rebuildItems() {
        items.clear()
        for (item in spots) {
            items.add(IxriNoSpotItemViewHolder(item))
        }
    }

    /**
     * ItemChanged expects the view model fields to be updated already; it only makes the bound
     * layout apply them now rather than on the next frame.
     */
    private fun observeSpotEvents() {
        spotsUpdater.observeOn(AndroidSchedulers.mainThread())
            .doOnNext { event ->
                if (event is ListEvent.RefreshAll) {
                    notifyDataSetChanged()
                } else if (event is ListEvent.ItemChanged) {
                    // holder is lateinit; a row never bound has nothing to refresh.
                    val binder: IxriNoSpotItemViewHolder = items[event.index] as IxriNoSpotItemViewHolder
                    try {
                        binder.holder.binding.executePendingBindings()
                    } catch (e: UninitializedPropertyAccessException) {
                        // Not bound yet; the next bind draws the current state.
                    }
                }
            }
            .subscribe()
    }

    class IxriNoSpotItemViewHolder(
        private var itemViewModel: IxriNoItemViewModel
    ) : BindableHolderAdapter<BindingViewHolder<MassCollectorSpotItemBinding>> {
        /**
         * Set on each bind to the holder most recently bound for this row.
         */
        lateinit var holder: BindingViewHolder<MassCollectorSpotItemBinding>

        override fun createViewHolder(
            inflater: LayoutInflater,
            container: ViewGroup
        ): RecyclerView.ViewHolder {

            val binding = MassCollectorSpotItemBinding.inflate(inflater, container, false)
            return BindingViewHolder(binding)
        }

        /**
         * Stores the holder so that later ItemChanged events can reach this row's binding.
         */
        override fun bindViewHolder(holder: BindingViewHolder<MassCollectorSpotItemBinding>) {
            holder.binding.setViewModel(itemViewModel)
            this.holder = holder

            // An empty subtitle means none was given, so one is built from the spot's category
            // name, description and rule label, filled into the format string in that order.
            if (itemViewModel.subTitle == "") {
                val subtitle = holder.itemView.context.getString(R.string.simultaneous_spectral_item_subtitle)
                val settingsDetails = String.format(subtitle, *arrayOf<Any>(
                    itemViewModel.spot.category.name,
                    itemViewModel.spot.description,
                    holder.itemView.context.getString(itemViewModel.spot.rule.resId)
                ))
                holder.binding.valueText.text = settingsDetails
            } else {
                holder.binding.valueText.text = itemViewModel.subTitleText

            }
            // Applies the new view model at once, so a recycled holder does not keep showing the
            // previous row's data.
            holder.binding.executePendingBindings()
        }
    }
}
