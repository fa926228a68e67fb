/*
 * Shows a list of multi-select alternatives in a RecyclerView, and each row is built and bound by
 * its own HolderFactory held in items. Binding an AlternativeItem puts edit and click listeners on
 * its AssetItemState and hands that state to the row's data binding. A click toggles the
 * alternative and reports it to the status listener. It then settles the criticality, either by
 * passing a preset level to the criticism listener or by opening a CriticismBottomSheet.
 * onBindViewHolder gives each item a reference back to this adapter, which the click handler needs
 * to redraw the list.
 */
package adapters

import app.alerts.HolderFactory
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.answer.FindingSource
import app.asset.AssetItemState
import app.binding2.AnomalyItemBinding
import app.binding.BindingViewHolder
import listeners.AlternativeStatusListener
import app.media.CriticismBottomSheet
import app.media.CriticismBottomSheet.CriticismListener
import solutions.dynamox.predict.R

/**
 * This is an adapter for a [RecyclerView] that contains more than one alternative item.
 *
 * This adapters works using an item [HolderFactory] list with
 * predefined items. The items will be showed with one after the other
 * in creation order.
 */
class MultipleAlternativeListAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: MutableList<HolderFactory<*>> = ArrayList()

    /**
     * One row's factory: it inflates an AnomalyItemBinding and wires the row's state to the
     * criticism and status listeners. Every item in the adapter must be this type, since
     * onBindViewHolder casts to it.
     */
    class AlternativeItem(
        var context: Context,
        var alternativeViewModel: AssetItemState,
        private val criticismSelectedListener: CriticismListener,
        private val alternativeStatusChangeListener: AlternativeStatusListener,
        var fragmentManager: FragmentManager,
        isSuggestion: Boolean
    ) : HolderFactory<BindingViewHolder<AnomalyItemBinding>> {
        // Set by onBindViewHolder on every bind and read only inside the click listener, which
        // runs after binding, so it is filled by then.
        lateinit var adapter: MultipleAlternativeListAdapter

        override fun createViewHolder(
            inflater: LayoutInflater,
            container: ViewGroup
        ): RecyclerView.ViewHolder {
            val view = AnomalyItemBinding.inflate(inflater, container, false)
            return BindingViewHolder(view)
        }

        override fun bindViewHolder(o: Any) {
            val holder = o as BindingViewHolder<AnomalyItemBinding>
            val binding = holder.binding

            // Editing reopens the criticality sheet only for SUGGESTION and INSPECTOR;
            // AUTOMATICALLY, NO_CRITICALITY and any other mode do nothing.
            alternativeViewModel.onEditClickListener = View.OnClickListener {
                val validation = alternativeViewModel.alternative
                when (validation.criticalityMode) {
                    FindingSource.AUTOMATICALLY -> {
                    }
                    FindingSource.SUGGESTION, FindingSource.INSPECTOR -> {
                        // The sheet gets the row's current adapter position, so the criticality it
                        // returns reaches the listener tagged with this row.
                        val criticismBottomSheet = CriticismBottomSheet(
                            context,
                            criticismSelectedListener,
                            holder.adapterPosition,
                            validation.isOther,
                            validation.question.type, validation.units
                        )
                        criticismBottomSheet.show(
                            fragmentManager,
                            criticismBottomSheet.tag
                        )
                    }
                    FindingSource.NO_CRITICALITY -> {
                    }
                    else -> {
                    }
                }
            }

            alternativeViewModel.onClickListener = View.OnClickListener {
                // Blocks the item while the click is handled, so repeat clicks are dropped; the
                // flag is cleared once it is handled.
                if (alternativeViewModel.isBlocked.value != true) {
                    alternativeViewModel.isBlocked.value = true

                    // A second click on a selected alternative clears its choice, criticality and
                    // note, then reports it as unchecked.
                    if (alternativeViewModel.selected) {
                        alternativeViewModel.selected = false
                        alternativeViewModel.criticality = ""
                        alternativeViewModel.otherNote = ""

                        // Redraws the whole list so the cleared state shows.
                        adapter.notifyDataSetChanged()
                        alternativeStatusChangeListener.onAlternativeChecked(
                            alternativeViewModel.alternative.serverId,
                            false
                        )
                    } else {
                        alternativeViewModel.selected = true
                        alternativeStatusChangeListener.onAlternativeChecked(
                            alternativeViewModel.alternative.serverId,
                            true
                        )


                        val validation = alternativeViewModel.alternative

                        // The criticality level indexes the criticism_options string array; for
                        // example, level 2 gives the third entry. With no criticality the name is
                        // empty.
                        val criticismName = validation.criticality?.let {
                            context.resources.getStringArray(R.array.criticism_options)[it.level]
                        } ?: ""
                        when (validation.criticalityMode) {
                            // Preset modes report the stored name and level at once, and the
                            // criticality is asserted non-null here.
                            FindingSource.AUTOMATICALLY, FindingSource.SUGGESTION -> criticismSelectedListener.onCriticismItemSelected(
                                criticismName,
                                validation.criticality!!.level, holder.adapterPosition
                            )
                            // Inspector mode lets the user pick the criticality in the sheet.
                            FindingSource.INSPECTOR -> {
                                val criticismBottomSheet = CriticismBottomSheet(
                                    context,
                                    criticismSelectedListener,
                                    holder.adapterPosition,
                                    validation.isOther,
                                    validation.question.type, validation.units
                                )
                                criticismBottomSheet.show(
                                    fragmentManager,
                                    criticismBottomSheet.tag
                                )
                            }
                            // Without a criticality the listener is still called, with -1 as the
                            // level.
                            FindingSource.NO_CRITICALITY -> criticismSelectedListener.onCriticismItemSelected(
                                "",
                                -1,
                                holder.adapterPosition
                            )
                            else -> {
                            }
                        }
                    }
                    alternativeViewModel.isBlocked.value = false
                }
            }

            // Assigned last, so the layout receives the listeners set above.
            binding.anomalyModel = alternativeViewModel
        }
    }

    /**
     * Get the item's list.
     * @return the item's list.
     */
    fun getItems(): MutableList<HolderFactory<*>> {
        return items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Each item gets this adapter after binding; the cast assumes every item is an
     * AlternativeItem.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (items[position] as HolderFactory<RecyclerView.ViewHolder>).bindViewHolder(holder)
        (items[position] as AlternativeItem).adapter = this
    }

    /**
     * Uses viewType as an index into items to pick the factory that inflates the row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val factory = items[viewType]
        val layoutInflater = LayoutInflater.from(context)
        return factory.createViewHolder(layoutInflater, parent)
    }
}
