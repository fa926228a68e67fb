/*
 * Shows past synchronizations as a list fetched in pages of ten. The first page is fetched when
 * the view is created, the next one whenever scrolling brings the last item into view, and refresh
 * starts again from offset zero. Fetching runs on the io scheduler, and results are applied on the
 * main thread, where loadState and offset are updated. loadState keeps a page from being requested
 * while one is loading or after an empty page has marked the end.
 */
package solutions.dynamox.predict.sync

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.SyncHistoryBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import decoration.ListItemDecoration
import app.injection.InjectingFragment
import app.sync2.Refreshable
import app.sync2.SyncHistoryAdapter
import app.sync2.SyncHistoryUseCase
import logging.Logger

class SynchronizationHistoryFragment : InjectingFragment(), Refreshable {

    /**
     * An empty page sets END. Any new load, refresh included, replaces END with LOADING when it
     * subscribes.
     */
    private var loadState: LoadState = LoadState.LOADED

    /**
     * Number of rows fetched so far, used as the next page's offset; after pages of 10, 10 and 4
     * it is 24.
     */
    private var offset = 0

    private val pageSize = 10

    private lateinit var synchronizationAdapter: SyncHistoryAdapter

    lateinit var presenter: SyncHistoryUseCase

    private lateinit var binding: SyncHistoryBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding outlives view recreation, so the same view tree is handed back again.
        if(!::binding.isInitialized)
            binding = SyncHistoryBinding.inflate(inflater)
        return binding.root
    }

    // Requests the next page when the end of the list is reached
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (loadState == LoadState.LOADING || loadState == LoadState.END)
                return

            val visibleItemCount = recyclerView.layoutManager!!.childCount
            val totalItemCount = recyclerView.layoutManager!!.itemCount
            val pastVisibleItems = with(recyclerView.layoutManager as LinearLayoutManager) {
                findFirstVisibleItemPosition()
            }

            // Loads once the last item is on screen: with 10 items, 4 visible and the first
            // visible at position 6, 4 + 6 >= 10 requests the next page.
            if (visibleItemCount + pastVisibleItems >= totalItemCount)
                loadPage(isRefresh = false)
        }
    }

    private fun loadPage(isRefresh: Boolean) {

        presenter.fetchHistory(pageSize, offset)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(Consumer<Disposable> {
                loadState = LoadState.LOADING
            })
            .subscribe({
                // A failed fetch returns to LOADED without moving the offset, so the next scroll
                // asks for the same page again.
                if (it.size > 0) {
                    synchronizationAdapter.setSyncHistory(it, isRefresh)
                    loadState = LoadState.LOADED
                    offset += it.size
                } else loadState = LoadState.END
        },
                { loadState = LoadState.LOADED; Logger.error(it) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpViews()
    }

    private fun setUpViews() {
        initRecyclerView()
    }

    private fun initRecyclerView() {
        synchronizationAdapter = SyncHistoryAdapter(resources)

        binding.historyList.layoutManager = LinearLayoutManager(activity)
        binding.historyList.addItemDecoration(
            ListItemDecoration(
                requireContext()
            )
        )
        binding.historyList.adapter = synchronizationAdapter

        binding.historyList.addOnScrollListener(scrollListener)

        loadPage(isRefresh = false)
    }

    override fun refresh() {
        // Only the offset is reset here; the load state changes when the new fetch subscribes.
        offset = 0
        loadPage(isRefresh = true)
    }

    enum class LoadState {
        LOADING,
        LOADED,
        END
    }

    companion object {

        fun newInstance(): SynchronizationHistoryFragment {

            return SynchronizationHistoryFragment()
        }
    }
}
