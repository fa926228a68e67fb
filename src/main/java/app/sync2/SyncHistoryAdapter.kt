/*
 * Shows sync history as a RecyclerView list: each SyncEntity becomes a SyncItemViewModel wrapped
 * in a SyncHistoryItem, which inflates the item binding and binds the view model into it. Callers
 * feed pages of history through setSyncHistory, either replacing or appending.
 */
package app.sync2

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.alerts.BindableHolderAdapter
import app.binding2.SynchronizationHistoryItemBinding
import app.binding.BindingViewHolder

class SyncHistoryAdapter(private val resources: Resources) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order; both the item count and the row bound at each position are read from
     * this list.
     */
    private val items = arrayListOf<BindableHolderAdapter<*>>()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = items[position].bindViewHolderSafely(holder)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = items[viewType].createViewHolder(LayoutInflater.from(parent.context), parent)

    /**
     * With clean true the existing rows are replaced; with false the new page is appended after
     * them, so paged calls must arrive in order. Every row is rebound afterwards.
     */
    fun setSyncHistory(syncHistory: MutableList<SyncEntity>, clean: Boolean) {
        if (clean) items.clear()
        syncHistory.forEach {
            items.add(SyncHistoryItem(SyncItemViewModel.create(it, resources)))
        }
        notifyDataSetChanged()
    }

    class SyncHistoryItem(private val viewModel: SyncItemViewModel) : app.alerts.BindableHolderAdapter<BindingViewHolder<SynchronizationHistoryItemBinding>> {

        override fun createViewHolder(inflater: LayoutInflater, container: ViewGroup) =
                BindingViewHolder(SynchronizationHistoryItemBinding.inflate(inflater, container, false))

        override fun bindViewHolderSafely(holder: RecyclerView.ViewHolder) = super.bindViewHolderSafely(holder)

        override fun bindViewHolder(holder: BindingViewHolder<SynchronizationHistoryItemBinding>) = holder.binding.setItem(viewModel)

    }
}
