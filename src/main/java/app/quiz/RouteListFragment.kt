/*
 * Shows every route of the context as a list element with its status. onCreateView sets up the
 * list and starts loadRoutes, which maps each route off the main thread and hands the whole list
 * to the adapter. updateRouteStatus refreshes one row after a route was worked on. All
 * subscriptions are held in one composite that is cleared on destroy.
 */
package app.quiz

import adapters.RouteAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.answer.Schedulable
import app.binding2.FragmentRouteListBinding
import app.injection.InjectingFragment
import app.settings.PredictPreferences
import checklist.InfoDialogState
import checklist.PieElement
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import logging.Logger
import solutions.dynamox.predict.R
import solutions.dynamox.predict.sensitive.presenter.SensitivePresenter

/**
 * The main screen's route list ("sensitive" tab): every route of the context with its status and
 * adherence, grouped by deadline. A row opens RouteDetailsActivity (request 7), whose result comes
 * back through updateRouteStatus.
 */
class RouteListFragment : InjectingFragment() {

    lateinit var predictPreferences: PredictPreferences
    lateinit var sensitivePresenter: SensitivePresenter

    private lateinit var binding: FragmentRouteListBinding
    private lateinit var adapter: RouteAdapter
    private val filterState = InfoDialogState()
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRouteListBinding.inflate(inflater)
        adapter = RouteAdapter(requireActivity())
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        filterState.infoText.set(getString(R.string.menu_sensitive))
        binding.setViewModel(filterState)
        loadRoutes()
        return binding.root
    }

    /**
     * Reloads every route; each one's status is worked out (and saved) off the main thread.
     */
    fun loadRoutes() {
        // Public, so it returns early if called before onCreateView has built the view.
        if (!this::binding.isInitialized) return
        binding.progressBar.visibility = View.VISIBLE
        // Runs on the single scheduler so mapping and status work stay off the main thread, and
        // toList delivers all rows at once. On error, doOnError logs the failure, the progress bar
        // is hidden and the list is left as it was.
        disposables.add(sensitivePresenter.loadAllStates()
                .map { route -> toElement(route) }
                .toList()
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Logger.tree::e)
                .subscribe({ routes ->
                    binding.progressBar.visibility = View.GONE
                    binding.subtitleText.visibility = if (routes.isEmpty()) View.VISIBLE else View.GONE
                    adapter.setRoutes(routes)
                }, { binding.progressBar.visibility = View.GONE }))
    }

    /**
     * After a route was worked on: its status and adherence are read again and its row redrawn.
     * Returns whether the route was in the list.
     */
    fun updateRouteStatus(routeServerId: String): Boolean {
        // Blocks the calling thread on the lookup, and returns false when the route is no longer
        // stored or has no row in the adapter.
        val route = sensitivePresenter.findRouteById(routeServerId).blockingGet() ?: return false
        val element = adapter.findRoute(route) ?: return false
        element.updateStatus(sensitivePresenter.getRouteStatus(route))
        // The percent shown comes from the route's count, read again from the store along with the
        // status.
        element.percent = route.count
        adapter.scrollToRoute(element)
        return true
    }

    /** Whether any answer, OK answer, spot answer or justification still waits to be pushed. */
    fun hasAllDataSynced(): Boolean = sensitivePresenter.needsSync()

    /**
     * A route without a description gets an empty text instead of null.
     */
    private fun toElement(route: Schedulable): PieElement =
            PieElement.fromRoute(route, sensitivePresenter.getRouteStatus(route), route.description ?: "")

    override fun onDestroy() {
        // Clearing disposes any load still running, so its callbacks do not touch the destroyed
        // view.
        disposables.clear()
        super.onDestroy()
    }
}
