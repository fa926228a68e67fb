/*
 * Runs a search screen that looks up either routes or route workspaces, chosen by the
 * "search_mode" intent extra, and shows the matches in one bound list. onCreate reads the mode,
 * installs the matching query listener and adapter, and for workspace mode reads route ids and
 * dates from the extras. Each query goes through the presenter, is collected into a list on the
 * main thread, and is turned into PieElement rows. The binding's searchCallback moves between
 * INIT, LOADING, NO_RESULT and LOADED, and running searches are held in a composite disposable
 * that onStop clears.
 */
package solutions.dynamox.predict.search

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import app.answer.RouteWorkspace
import app.answer.Schedulable
import app.quiz.RouteWorkspaceFragment
import app.binding2.SearchFragmentBinding
import app.injection.InjectingActivity
import app.media.hideKeyboard
import adapters.RouteAdapter
import adapters.RouteWorkspaceListAdapter
import checklist.PieElement
import javax.inject.Inject
import solutions.dynamox.predict.R
import solutions.dynamox.predict.sensitive.EntityType
import solutions.dynamox.predict.sensitive.RouteDetailsActivity
import app.assessment.ScheduleService
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SensitiveSearchActivity : InjectingActivity() {
    private lateinit var mBinding: SearchFragmentBinding

    @Inject lateinit var mPresenter: SpotSearch
    @Inject lateinit var sensitiveItemPresenter: ScheduleService

    /**
     * Only the adapter for the active mode is initialized, so the route callbacks may run only in
     * ROUTE mode and the workspace callbacks only in ROUTE_WORKSPACE mode.
     */
    private lateinit var routeListAdapter: RouteAdapter
    private lateinit var routeWorkspaceListAdapter: RouteWorkspaceListAdapter

    /**
     * These defaults stay in place in ROUTE mode, or when an extra is absent, and are passed to
     * searchSpotsByGroup as they are.
     */
    private var routeServerId: String = ""
    private var routeWorkspaceServerId: String = ""
    private var expirationDate: Date = Date()
    private var openingDate: Date = Date()

    /**
     * Holds every search subscription so that onStop can drop them all and no result reaches the
     * views after the activity has stopped.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /** A spot found here opens in the route screen at its place, as a checklist found here does. */
    private val openSpotInRoute = object : RouteWorkspaceFragment.JustifyListener {
        // Passes on only the workspace's serverId, under "reverse_route_workspace_id", together
        // with a "reverse_navigation" flag set to true.
        override fun onJustifyRequested(routeWorkspace: RouteWorkspace, expiration: Date) {
            startActivity(Intent(this@SensitiveSearchActivity, RouteDetailsActivity::class.java)
                    .putExtra("reverse_navigation", true).putExtra("reverse_route_workspace_id", routeWorkspace.serverId))
        }
    }

    private val routeQueryListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(s: String) : Boolean{
            // Clearing the field returns to the initial state instead of searching; each non-empty
            // keystroke starts another search next to any still running.
            if (s.isEmpty()) {
                mBinding.searchCallback = SearchActivity.LoadState.INIT
            } else {
                searchRoutes(s)
            }
            return true
        }

        // Returning true marks the submit as handled, so SearchView does not run its own default
        // search action.
        override fun onQueryTextSubmit(s: String) : Boolean{
            searchRoutes(s)
            this@SensitiveSearchActivity.hideKeyboard()
            return true
        }
    }

    private val workspaceQueryListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(s: String): Boolean {
            if (s.isEmpty()) {
                mBinding.searchCallback = SearchActivity.LoadState.INIT
            } else {
                searchRouteWorkspaces(s)
            }

            return  true
        }

        override fun onQueryTextSubmit(s: String): Boolean {
            searchRouteWorkspaces(s)
            this@SensitiveSearchActivity.hideKeyboard()
            return true
        }
    }

    private fun searchRouteWorkspaces(query: String) {
        // toList gathers the whole result into one list so it is shown at once, and observeOn
        // moves the callback to the main thread because it touches the binding and adapter; on
        // error the failure is only logged and the state stays LOADING.
        val search = mPresenter.searchSpotsByGroup(
                query, routeServerId, routeWorkspaceServerId).toList().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSubscribe {
            showProgress()
        }
        disposables.add(search.doOnSuccess(::searchRouteWorkspacesDone).doOnError { timber.log.Timber.e(it) }.subscribe())
    }

    private fun searchRouteWorkspacesDone(spots: List<RouteWorkspace>) {
        if (spots.isEmpty()) {
            mBinding.searchCallback = SearchActivity.LoadState.NO_RESULT
        } else {
            val elements: MutableList<PieElement> = mutableListOf()

            for (spot in spots) {
                // Spots get the justify listener so they open in the route screen; other types are
                // built with fromItem, and both use the dates read from the intent.
                elements.add(if (spot.type == EntityType.spot) PieElement.fromSpotWithJustify(spot, expirationDate, openingDate, spot.name, openSpotInRoute)
                        else PieElement.fromItem(spot, expirationDate, openingDate))
            }

            routeWorkspaceListAdapter.setRouteWorkspaces(elements)
            mBinding.searchCallback = SearchActivity.LoadState.LOADED
        }
    }

    private fun searchRoutes(query: String) {
        // Uses the same pipeline as the workspace search, but queries assets and builds route
        // rows.
        val search = mPresenter.searchAssets(query).toList().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSubscribe {
            showProgress()
        }
        disposables.add(search.doOnSuccess(::searchRoutesDone).doOnError { timber.log.Timber.e(it) }.subscribe())
    }

    private fun searchRoutesDone(routes: List<Schedulable>) {
        if (routes.isEmpty()) {
            mBinding.searchCallback = SearchActivity.LoadState.NO_RESULT
        } else {
            val elements: MutableList<PieElement> = mutableListOf()

            for (route in routes) {
                // Routes without a start date are left out
                if (route.startDate != null) {
                    // The label shows endDate as two-digit day, two-digit month and four-digit
                    // year in the default locale. If every route lacks a start date, the list ends
                    // up empty but the state is still LOADED.
                    val text = String.format(
                            getString(R.string.available_since),
                            SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(route.endDate)
                    )
                    elements.add(
                            PieElement.fromRoute(
                                    route,
                                    sensitiveItemPresenter.resolveStatus(route),
                                    text
                            )
                    )
                }
            }

            routeListAdapter.setRoutes(elements)
            mBinding.searchCallback = SearchActivity.LoadState.LOADED
        }
    }

    private fun showKeyboard() {
        // toggleSoftInput flips the keyboard, so whether it opens depends on its current state.
        val imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    private fun showProgress() {
        mBinding.searchCallback = SearchActivity.LoadState.LOADING
    }

    override fun onBackPressed() {
        super.onBackPressed()
        hideKeyboard()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getSerializableExtra returns null when the extra is missing, and the cast to a non-null
        // SearchMode then throws, so callers must always supply "search_mode".
        val searchMode = intent.getSerializableExtra("search_mode") as SearchMode
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_search)
        mBinding.searchCallback = SearchActivity.LoadState.INIT
        // The layout's click handler, used for its back control, behaves like the system back
        // button.
        mBinding.setClickListener(View.OnClickListener {
            onBackPressed()
        })

        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchView = mBinding.searchView

        searchView.setSearchableInfo(
            searchManager.getSearchableInfo(componentName)
        )
        // Replaces the input type with cap-words, so each word starts with a capital.
        searchView.inputType = InputType.TYPE_TEXT_FLAG_CAP_WORDS
        // The flags are ORed onto the existing options, so the keyboard shows a search action and
        // never switches to the fullscreen extract editor.
        searchView.imeOptions = searchView.imeOptions or EditorInfo.IME_ACTION_SEARCH or EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_FLAG_NO_FULLSCREEN

        when (searchMode) {
            SearchMode.ROUTE -> {
                searchView.setOnQueryTextListener(routeQueryListener)
                routeListAdapter = RouteAdapter(this)
                routeListAdapter.grouped = true
                mBinding.itemList.adapter = routeListAdapter
            }
            SearchMode.ROUTE_WORKSPACE -> {
                // An id is read only when its key is present; a key that is present but holds a
                // null value makes the !! throw.
                intent.extras?.let {
                    if (it.containsKey("route.serverId")) {
                        routeServerId = it.getString("route.serverId")!!
                    }

                    if (it.containsKey("routeWorkspace.serverId")) {
                        routeWorkspaceServerId = it.getString("routeWorkspace.serverId")!!
                    }
                }

                // getLong returns 0 for a missing key, so a missing date becomes the epoch date.
                expirationDate = Date(intent.extras!!.getLong("route.expirationDate"))
                openingDate = Date(intent.extras!!.getLong("route.openingDate"))
                searchView.setOnQueryTextListener(workspaceQueryListener)
                routeWorkspaceListAdapter = RouteWorkspaceListAdapter(this)
                mBinding.itemList.adapter = routeWorkspaceListAdapter
            }
        }

        // The keyboard is shown and the search field takes focus, so typing can start at once.
        showKeyboard()
        searchView.requestFocus()
    }

    override fun onPause() {
        // The keyboard is hidden on pause as well as on stop, so it does not stay open over the
        // next screen.
        hideKeyboard()
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Clearing disposes the searches still running but leaves the container usable for later
        // searches.
        disposables.clear()
        hideKeyboard()
    }

    /**
     * Selects which listener, adapter and search pipeline onCreate wires up.
     */
    enum class SearchMode {
        ROUTE,
        ROUTE_WORKSPACE
    }

    companion object {
    }
}
