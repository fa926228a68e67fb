/*
 * Searches machines and spots from a search view, with the search kind taken from the
 * SEARCH_ACTION_MODE extra of the launching intent. Query text is debounced, an empty query resets
 * the status to INIT, and each non-empty query resets the paging state, installs a fresh adapter
 * and runs the search for the mode. switchMapCompletable drops a running search when a newer query
 * arrives. In MACHINE mode the first machine and spot pages load together, and scrolling to the
 * end fetches further pages until both lists come back shorter than pageSize. Progress, results
 * and errors are published as a LoadState through the binding's searchCallback.
 */
package solutions.dynamox.predict.search

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.attachments.SearchViewObservables
import app.binding2.SearchFragmentBinding
import app.injection.InjectingActivity
import app.machine.MachineEntity
import app.machine.MachineRepository3
import app.machine.MachineSpotAdapter
import app.machine.MachineListItem
import app.media.hideKeyboard
import app.roles.RoleChecks

import analytics.AnalyticsEvent
import analytics.EventSender

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import solutions.dynamox.predict.R
import solutions.dynamox.predict.spot.SpotData
import solutions.dynamox.predict.spot.SpotViewModel
import solutions.dynamox.predict.spot.SpotRepository

import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SearchActivity : InjectingActivity() {

    @Inject lateinit var spotStore: SpotRepository
    @Inject lateinit var machineRepository: MachineRepository3
    @Inject lateinit var mPresenter: SpotSearch
    @Inject lateinit var mEventSend: EventSender

    private lateinit var mBinding: SearchFragmentBinding
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mMachineSpotAdapter: MachineSpotAdapter
    /**
     * machineId and machineName are read from the intent only when the mode is not MACHINE;
     * otherwise they stay 0 and null.
     */
    private var machineId: Long = 0
    private var machineName: String? = null
    /**
     * Page index for the paged presenter calls: resetState sets it to 0 and runSearch increments
     * it first, so the first scroll-triggered request after a new query passes 1.
     */
    private var requestCount: Int = 0
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Subscription of the current paging request; runSearch refuses to start another while this is
     * still active.
     */
    private var pageRequest: io.reactivex.disposables.Disposable? = null

    /**
     * Each list becomes LOADED once a page returns fewer than pageSize items, which means it has
     * no more pages; resetState puts both back to INIT.
     */
    private var machineState: LoadState = LoadState.INIT
    private var spotState: LoadState = LoadState.INIT

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The mode is read from the intent on every scroll event, and only MACHINE mode pages.
            val searchMode = intent.getSerializableExtra(SEARCH_ACTION_MODE) as SearchActivity.SearchMode?

            if (!(machineState == LoadState.LOADED && spotState == LoadState.LOADED)) {
                mBinding.searchCallback?.let {
                    // This returns from onScrolled, so nothing loads until the first results have
                    // set searchCallback to LOADED, and nothing loads after NO_RESULT or ERROR.
                    if (it != LoadState.LOADED) return
                    if (searchMode == SearchMode.MACHINE) {
                        val visibleItemCount = recyclerView.layoutManager!!.childCount
                        val totalItemCount = recyclerView.layoutManager!!.itemCount
                        // Example: first visible position 15 plus 5 visible children is 20, which
                        // is at least the 20 items in the adapter, so the last item is on screen.
                        val isEnd = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() +
                            visibleItemCount >= totalItemCount
                        // canScrollVertically(1) returns false when the list cannot move further
                        // down.
                        val canCheckScrollDown = !recyclerView.canScrollVertically(1)

                        if (isEnd && canCheckScrollDown) {
                            runSearch()
                        }
                    }
                }
            }
        }
    }

    private fun runSearch() {
        // A completed or disposed request reports isDisposed true, so only a request still in
        // flight blocks a new page.
        if (pageRequest?.isDisposed == false) return
        requestCount++
        val query = mBinding.searchView.query.toString()
        // A list that is already LOADED is replaced by an empty Single, so only lists that may
        // have more pages are queried. Both run on the io scheduler and zipWith waits for both.
        val machineSingle: Single<List<MachineEntity>> = if (machineState != LoadState.LOADED) mPresenter
            .searchMachinesPage(query, requestCount)
            .toList()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            else Single.just<List<MachineEntity>>(mutableListOf<MachineEntity>())

        val spotSingle: Single<List<SpotData>> = if (spotState != LoadState.LOADED) mPresenter
            .searchSpotsPage(query, requestCount)
            .toList()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            else Single.just<List<SpotData>>(mutableListOf<SpotData>())

        pageRequest = machineSingle
            .zipWith(spotSingle, io.reactivex.functions.BiFunction { a: List<MachineEntity>, b: List<SpotData> -> Pair.create(a, b) })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pair ->
                try {
                    // clearFirst false appends this page to what the adapter holds. An exception
                    // from building the items is logged here and does not reach onSearchError.
                    applyResults(pair.first, pair.second, false)
                } catch (ex: Exception) {
                    timber.log.Timber.e(ex)
                }
            }, { t: Throwable -> onSearchError(t) })
    }

    private fun subscribeToQuery() {
        SearchViewObservables
            .observeQuery(mBinding.searchView)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .debounce(300, TimeUnit.MILLISECONDS)
            .filter {
                // An emptied search view shows the INIT state and runs no search.
                if (it.isEmpty()) {
                    mBinding.searchCallback = LoadState.INIT
                    false
                } else true
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // The previous query's pending page request is disposed and its items are dropped
                // with the old adapter. The field is updated so that applyResults writes to the
                // new adapter.
                resetState()
                mBinding.itemList.adapter = MachineSpotAdapter(this, mEventSend).apply { this@SearchActivity.mMachineSpotAdapter = this }
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .switchMapCompletable { searchByMode(it).onErrorComplete() }
            .doOnComplete {
                // This runs only if the query observable completes; the keyboard is hidden and a
                // new subscription starts.
                this@SearchActivity.hideKeyboard()
                // start listening again once the previous query stream has completed
                subscribeToQuery()
            }
            .doOnError { onSearchError(it) }
            .subscribe({}, {})
    }

    /**
     * Turns one page of machines and spots into adapter items and updates the per-list paging
     * states and the overall status.
     */
    private fun applyResults(
        machines: List<MachineEntity>,
        spots: List<SpotData>,
        clearFirst: Boolean
    ) {
        val isEmpty = machines.isEmpty() && spots.isEmpty()
        if (isEmpty) {
            // An empty page while neither list is finished shows NO_RESULT and returns before
            // either state changes.
            if (spotState != LoadState.LOADED && machineState != LoadState.LOADED) {
                mBinding.searchCallback = LoadState.NO_RESULT
                return
            }
        }
        if (machines.isNotEmpty()) {
            val machineItems = machines.map {
                val ownername = resolveMachineName(it)
                MachineListItem.create(it, ownername, mPresenter.machineStatus(it), this)
            }
            // Machines follow clearFirst, while spots are always appended here, after the machines
            // have been placed.
            mMachineSpotAdapter.setMachines(machineItems, clearFirst)
        }

        if (spots.isNotEmpty()) {
            val spotItems = spots.map {
                val canEditcontent = RoleChecks.canEditContent(it.category.owner.roles)

                SpotViewModel.create(it, canEditcontent, mPresenter.spotStatus(it))
            }
            mMachineSpotAdapter.setSpots(spotItems, machineName, clearFirst = false)
        }

        // Example: with a pageSize of 20, a page of 20 machines keeps machineState INIT so
        // scrolling asks again, while a page of 7 marks it LOADED.
        if (machines.size < mPresenter.pageSize) machineState = LoadState.LOADED
        if (spots.size < mPresenter.pageSize) spotState = LoadState.LOADED
        mBinding.searchCallback = LoadState.LOADED
    }

    /**
     * Kind 0 takes the owner's name. Any other kind blocks the calling thread on a repository
     * lookup by the machine's code, and this runs on the main thread from applyResults. Any
     * exception gives null.
     */
    private fun resolveMachineName(machineEntity: MachineEntity): String? {
        return try {
            val parentName: String
            if (machineEntity.kind == 0) {
                parentName = machineEntity.owner.name
            } else {
                parentName = machineRepository.queryByName(machineEntity.code)
                    .blockingGet().name
            }
            parentName
        } catch (ex: Exception) {
            timber.log.Timber.e(ex)
            null
        }
    }

    private fun onSearchError(e: Throwable) {
        timber.log.Timber.e(e)
        // ERROR is shown only when nothing is listed yet, so a failed later page leaves the shown
        // results in place.
        if (mMachineSpotAdapter.itemCount == 0) {
            mBinding.searchCallback = LoadState.ERROR
        }
    }

    /**
     * SPOT mode has no paging: the spot list replaces the adapter's spots, and an empty list shows
     * NO_RESULT.
     */
    private fun showSpots(spots: List<SpotData>) {
        if (spots.isNotEmpty()) {
            val spotItems = mutableListOf<SpotViewModel>().apply {
                addAll(spots.map {
                    val canEditcontent = RoleChecks.canEditContent(it.category.owner.roles)
                    SpotViewModel.create(it, canEditcontent, mPresenter.spotStatus(it))
                })
            }
            mMachineSpotAdapter.setSpots(spotItems, machineName, clearFirst = true)
            mBinding.searchCallback = LoadState.LOADED
        } else mBinding.searchCallback = LoadState.NO_RESULT
    }

    private fun queryAll(query: String): Single<Pair<List<MachineEntity>, List<SpotData>>> {
        // The progress state is set when the machine search is subscribed.
        val machineSingle = mPresenter.searchMachinesFirstPage(query)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgress() }
        val spotSingle = mPresenter.searchSpotsFirstPage(query)
                .observeOn(AndroidSchedulers.mainThread())
        // flatMap subscribes to the spot search only after the machine list arrives, so the two
        // searches run one after the other. The single machine emission gives exactly one pair,
        // which singleOrError needs.
        return machineSingle
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .toObservable()
                .flatMap({ spotSingle.toObservable() }, { a: List<MachineEntity>, b: List<SpotData> -> Pair.create(a, b) })
                .singleOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { pair -> applyResults(pair.first, pair.second, true) }
                .doOnError { t: Throwable -> onSearchError(t) }
    }

    private fun querySpot(query: String): Single<List<SpotData>> {
        // Searches only the spots of the machine whose id came from the intent.
        val spotSingle = mPresenter.searchSpots(query, machineId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgress() }
        return spotSingle
                .doOnSuccess { spots -> showSpots(spots) }
                .doOnError { t: Throwable -> onSearchError(t) }
    }

    /**
     * Returns the screen to a fresh query: a running page request is cancelled, both lists may
     * page again and the page count restarts.
     */
    private fun resetState() {
        pageRequest?.dispose()
        mBinding.searchCallback = LoadState.INIT
        machineState = LoadState.INIT
        spotState = LoadState.INIT
        requestCount = 0
    }

    private fun searchByMode(query: String): Completable {
        val searchMode = intent.getSerializableExtra(SEARCH_ACTION_MODE) as SearchActivity.SearchMode?

        if (searchMode != null) {
            // The analytics event carries the query and the mode name, and is sent only when a
            // mode was given.
            mEventSend.send(AnalyticsEvent(query)
                .putString("Query", query)
                .putString("Type", searchMode.name)
            )
        }

        // ROUTE or a missing mode completes at once without searching.
        return when (searchMode) {
            SearchMode.MACHINE -> queryAll(query).ignoreElement()
            SearchMode.SPOT -> querySpot(query).ignoreElement()
            else -> Completable.complete()
        }
    }

    private fun showKeyboard() {
        val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Shows the soft keyboard as the screen opens, before the search view requests focus.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    private fun showProgress() {
        mBinding.searchCallback = LoadState.LOADING
    }

    private fun restoreQuery() {
        if (mBinding.searchView.query.isNotEmpty()) {
            // Puts the current non-empty query back into the search view on resume, with submit
            // false.
            mBinding.searchView.setQuery(mBinding.searchView.query, false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            // On RESULT_OK the returned data becomes this activity's result, the list is cleared
            // and the current query is searched again. The paging state is not reset here. Other
            // result codes are ignored.
            Activity.RESULT_OK -> {
                setResult(Activity.RESULT_OK, data)
                mMachineSpotAdapter.clear()

                searchByMode(mBinding.searchView.query.toString())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({}, { t: Throwable -> timber.log.Timber.e(t) })
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val serachMode = intent.getSerializableExtra(SEARCH_ACTION_MODE) as SearchActivity.SearchMode?

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_search)
        mBinding.apply {
            setClickListener(View.OnClickListener { onBackPressed() })
            val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
            searchView.apply {
                setSearchableInfo(
                    searchManager.getSearchableInfo(componentName)
                )
                // Adds the search action to the keyboard and stops it from taking over the screen
                // in landscape.
                imeOptions = imeOptions or EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_SEARCH or EditorInfo.IME_FLAG_NO_FULLSCREEN

            }
            // This first adapter is used until the first query replaces it in subscribeToQuery.
            itemList.adapter = MachineSpotAdapter(this@SearchActivity, mEventSend).apply { mMachineSpotAdapter = this }
        }

        if (serachMode != SearchMode.MACHINE) {
            machineId = intent.getLongExtra("machine.id", 0)
            machineName = intent.getStringExtra("machine.name").toString()
        }

        showKeyboard()
        mBinding.searchView.requestFocus()

        val searchMode = intent.getSerializableExtra(SEARCH_ACTION_MODE)
        if (searchMode != SearchMode.MACHINE) {
            // Loads the machine's spots up front in every mode except MACHINE. The subscription is
            // held in disposables, which onStop clears.
            disposables.add(mPresenter.fetchSpots(machineId).subscribe())
        }
        subscribeToQuery()
        mRecyclerView = mBinding.itemList.apply {
            layoutManager = LinearLayoutManager(this@SearchActivity)
            // The scroll listener is what drives paging in MACHINE mode.
            addOnScrollListener(scrollListener)
        }

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (Intent.ACTION_SEARCH == intent.action) {
            val query = intent.getStringExtra(SearchManager.QUERY)
            // A search intent delivered to the running activity fills the search view with its
            // query without submitting it.
            if (query?.isNotEmpty() == true) mBinding.searchView.setQuery(query, false)
        }
    }

    override fun onPause() {
        // Focus is cleared before the activity pauses.
        mBinding.searchView.clearFocus()
        super.onPause()

    }

    override fun onResume() {
        super.onResume()
        restoreQuery()
    }

    override fun onStop() {
        super.onStop()
        // Clears only what disposables holds, which is the fetchSpots subscription.
        disposables.clear()
    }

    /**
     * Status published through searchCallback. The scroll listener pages only while it is LOADED.
     */
    enum class LoadState {
        INIT,
        LOADING,
        LOADED,
        ERROR,
        NO_RESULT
    }

    enum class SearchMode {
        /**
         * ROUTE has no search branch in searchByMode.
         */
        MACHINE, SPOT, ROUTE
    }

    companion object {
        /**
         * Intent extra key under which the SearchMode is passed.
         */
        const val SEARCH_ACTION_MODE = "search_mode"
    }
}
