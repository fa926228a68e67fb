/*
 * Shows a single-choice list of alternatives as radio-button rows, and each row is built and bound
 * by its HolderFactory in items. Binding a RadioButtonItem puts edit and click listeners on its
 * AlternativeItem state and hands that state to the row's data binding. A click reports the choice
 * to two listeners, then sets the row's criticality directly or through a CriticismBottomSheet.
 * deselectAllExcept resets and unblocks every other row. The click handler itself never clears the
 * blocked flag of its own row.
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
import app.binding2.RadioButtonViewBinding
import checklist.AlternativeItem
import app.binding.BindingViewHolder
import listeners.AlternativeSelectedListener
import listeners.AlternativeStatusListener
import app.media.CriticismBottomSheet
import app.media.CriticismBottomSheet.CriticismListener
import solutions.dynamox.predict.R

/**
 * This is an adapter for a [RecyclerView] that contains more than one alternative item.
 *
 * This adapter works using an item [HolderFactory] list with
 * predefined items. The items will be showed with one after the other
 * in creation order.
 */
class RadioButtonListAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: MutableList<HolderFactory<*>> = ArrayList()

    /**
     * One radio row: it inflates a RadioButtonViewBinding and ties the row's AlternativeItem to
     * the criticism, status and selection listeners.
     */
    class RadioButtonItem(
        var context: Context,
        val radioButtonViewModel: AlternativeItem,
        private val criticismSelectedListener: CriticismListener,
        private val alternativeStatusChangeListener: AlternativeStatusListener,
        private val alternativeSelectedListener: AlternativeSelectedListener,
        var fragmentManager: FragmentManager
    ) :
        HolderFactory<BindingViewHolder<RadioButtonViewBinding>> {

        override fun createViewHolder(
            inflater: LayoutInflater,
            container: ViewGroup
        ): RecyclerView.ViewHolder {
            val viewBinding = RadioButtonViewBinding.inflate(
                inflater,
                container,
                false
            )
            return BindingViewHolder(viewBinding)
        }

        override fun bindViewHolder(o: Any) {
            val holder = o as BindingViewHolder<RadioButtonViewBinding>
            val radioButtonViewBinding = holder.binding
            // Edit opens the criticality sheet for SUGGESTION and INSPECTOR alternatives, with the
            // same arguments in both; every other mode ignores the click.
            radioButtonViewModel.onEditClickListener = View.OnClickListener {

                val alternativeOption = radioButtonViewModel.alternative

                when (alternativeOption.criticalityMode) {
                    FindingSource.SUGGESTION -> {
                        // The row's current adapter position goes to the sheet, so the criticality
                        // it returns is matched to this row.
                        val criticismBottomSheetSuggestions = CriticismBottomSheet(
                            context,
                            criticismSelectedListener,
                            holder.adapterPosition,
                            alternativeOption.isOther,
                            alternativeOption.question.type, alternativeOption.units
                        )
                        criticismBottomSheetSuggestions.show(
                            fragmentManager,
                            criticismBottomSheetSuggestions.tag
                        )
                    }
                    FindingSource.INSPECTOR -> {
                        val criticismBottomSheetInspectionCriticism = CriticismBottomSheet(
                            context,
                            criticismSelectedListener,
                            holder.adapterPosition,
                            alternativeOption.isOther,
                            alternativeOption.question.type, alternativeOption.units
                        )
                        criticismBottomSheetInspectionCriticism.show(
                            fragmentManager,
                            criticismBottomSheetInspectionCriticism.tag
                        )
                    }
                    else -> {
                    }
                }
            }

            radioButtonViewModel.onClickListener = View.OnClickListener {
                // Blocks the item before handling, so repeat clicks are dropped. The flag is
                // cleared when another row is chosen (deselectAllExcept).
                if (radioButtonViewModel.isBlocked.value != true) {
                    radioButtonViewModel.isBlocked.value = true

                    // The status listener hears of the choice first, before the selection listener
                    // is asked about follow-up questions.
                    alternativeStatusChangeListener.onAlternativeSelected(radioButtonViewModel.alternative.serverId)
                    // When the alternative opens further questions, the criticality is reset to an
                    // empty name and level -1 rather than chosen.
                    if (alternativeSelectedListener.onAlternativeSelected(
                            radioButtonViewModel.alternative.serverId
                        )
                    ) {
                        criticismSelectedListener.onCriticismItemSelected("", -1, holder.adapterPosition)
                    } else {
                        val alternativeOption = radioButtonViewModel.alternative
                        // The name comes from the criticism_options array at the criticality's
                        // level; for example, level 1 gives the second entry. It is empty when
                        // there is no criticality.
                        val criticismName = alternativeOption.criticality?.let {
                            context.resources.getStringArray(R.array.criticism_options)[it.level]
                        } ?: ""
                        when (alternativeOption.criticalityMode) {
                            // Preset modes report the name and level straight away and assert that
                            // the criticality is present.
                            FindingSource.AUTOMATICALLY, FindingSource.SUGGESTION -> criticismSelectedListener.onCriticismItemSelected(
                                criticismName,
                                alternativeOption.criticality!!.level, holder.adapterPosition
                            )
                            // Inspector mode defers the choice to the sheet, which reports back
                            // through criticismSelectedListener.
                            FindingSource.INSPECTOR -> {
                                val criticismBottomSheetInspectionCriticism =
                                    CriticismBottomSheet(
                                        context,
                                        criticismSelectedListener,
                                        holder.adapterPosition,
                                        alternativeOption.isOther,
                                        alternativeOption.question.type, alternativeOption.units
                                    )
                                criticismBottomSheetInspectionCriticism.show(
                                    fragmentManager,
                                    criticismBottomSheetInspectionCriticism.tag
                                )
                            }
                            // A mode without criticality still calls the listener, with -1 as the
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
                }
            }

            // Set after the listeners so the layout binds to them.
            radioButtonViewBinding.viewModel = radioButtonViewModel
        }
    }

    /**
     * Resets every row whose alternative has a different serverId: it unselects, unblocks, clears
     * note and title, and redraws just that row. For example, with rows a, b, c and serverId b,
     * rows 0 and 2 are reset. Row 1, including its blocked flag, is left as it is. Every item must
     * be a RadioButtonItem for the cast to succeed.
     */
    fun deselectAllExcept(serverId: String) = items.withIndex().forEach { item ->
        (items[item.index] as RadioButtonItem).radioButtonViewModel.apply {
            if (alternative.serverId != serverId) {
                selected = false
                isBlocked.value = false
                note = ""
                title = ""
                this@RadioButtonListAdapter.notifyItemChanged(item.index)
            }
        }
    }

    /**
     * Get the item's list.
     * @return the item's list.
     */
    fun getItems(): MutableList<HolderFactory<*>> {
        // The returned list is the adapter's own, so changes made to it show only after a notify
        // call.
        return items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Binding only wires the listeners and the view model; rows are redrawn by the adapter in
     * deselectAllExcept, not by themselves.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (items[position] as HolderFactory<RecyclerView.ViewHolder>).bindViewHolder(holder)
    }

    /**
     * Uses viewType as an index into items to choose the factory that inflates the row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val factory = items[viewType]
        val layoutInflater = LayoutInflater.from(context)
        return factory.createViewHolder(layoutInflater, parent)
    }
}
