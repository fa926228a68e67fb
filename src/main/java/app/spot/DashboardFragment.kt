/*
 * Builds the dashboard tab from a data-binding layout and fills its cards from presenter streams.
 * onCreateView inflates the binding and wires card clicks to the IndexListener. onViewCreated then
 * calls refreshDashboard, which runs loadContext, loadPredictive and loadSensitive. Each load
 * subscribes into the shared CompositeDisposable and writes to the view model or views on the main
 * thread. onDestroyView clears all of them. The public update methods let the host reload a single
 * card once the binding exists.
 */
package app.spot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.answer.RouteWorkspace
import app.binding2.FragmentDashboardBinding
import app.context.ContextRepository
import app.injection.InjectingFragment
import app.listeners.IndexListener
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import logging.Logger
import solutions.dynamox.predict.R
import solutions.dynamox.predict.login.SessionGuard
import solutions.dynamox.predict.machine.MachineStatus

/**
 * The main screen's first tab: the selected context and its workspace, the share of active,
 * critical and pending spots (predictive card) and, for users with an inspection role, the routes
 * by status with their adherence (sensitive card).
 */
class DashboardFragment : InjectingFragment() {

    /**
     * Must be set before onViewCreated, because refreshDashboard uses presenter at once; reading
     * an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var authorizationManager: SessionGuard
    lateinit var presenter: SpotPresenter
    lateinit var contextRepository: ContextRepository

    /**
     * Only newInstance sets this; while it is null, every card and workspace click is ignored
     * through the safe calls.
     */
    private var listener: IndexListener? = null
    private lateinit var binding: FragmentDashboardBinding
    /**
     * Lives as long as the fragment, not the view, so activeCount still holds the last percent
     * when a new view animates from it.
     */
    private val viewModel = WorkspaceViewModel()
    /**
     * Cleared in onDestroyView so no result reaches views that are gone; clear, unlike dispose,
     * leaves the instance usable for the next view.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDashboardBinding.inflate(inflater)
        viewModel.onWorkspaceClickListener = View.OnClickListener { listener?.onIndexSelected(R.id.nav_change_context) }
        binding.setViewModel(viewModel)
        binding.predictiveContainer.setOnClickListener { listener?.onIndexSelected(R.id.nav_predict) }
        binding.sensitiveContainer.setOnClickListener { listener?.onIndexSelected(R.id.nav_sensitive) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshDashboard(true)
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /** Reloads every card; animate counts the active share up from its last value. */
    fun refreshDashboard(animate: Boolean) {
        // Returns quietly when called before onCreateView, since every loader writes into binding.
        if (!this::binding.isInitialized) return
        loadContext()
        loadPredictive(animate)
        loadSensitive()
    }

    fun updatePredictiveIfChanged(changed: Boolean) {
        if (changed && this::binding.isInitialized) loadPredictive(true)
    }

    fun onRouteUpdate(updated: Boolean) {
        if (updated && this::binding.isInitialized) loadSensitive()
    }

    private fun loadContext() {
        // firstElement takes only the first emission, so the title is set once per refresh; errors
        // go to Logger instead of crashing.
        disposables.add(presenter.loadSpots().firstElement()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ context ->
                viewModel.title.set(context.fullPathName ?: context.name)
            }, Logger::error))
        disposables.add(presenter.loadSpotDetails().firstElement()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ workspace -> viewModel.message.set(workspace.name) }, Logger::error))
    }

    private fun loadPredictive(animate: Boolean) {
        // toList emits only when observeSpotList completes, so the card redraws once with the full
        // set of statuses.
        disposables.add(presenter.observeSpotList()
            .map { presenter.mapper.resolveStatus(it) }
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ statuses -> showPredictive(statuses, animate) }, Logger::error))
    }

    private fun showPredictive(statuses: List<MachineStatus>, animate: Boolean) {
        val total = statuses.size
        val active = statuses.count { it == MachineStatus.ACTIVE }
        val critical = statuses.count { it == MachineStatus.CRITICAL }
        val pending = statuses.count { it == MachineStatus.PENDING }
        // Read before activeCount is overwritten, so the counter animation starts from the
        // previous percent.
        val oldActive = viewModel.activeCount.get()
        viewModel.loading.set(total)
        // Example: 7 spots with 3 active, 2 critical and 1 pending give 42, 28 and 14, because
        // percent truncates, so the shares need not add up to 100.
        viewModel.activeCount.set(percent(active, total))
        viewModel.empty.set(percent(critical, total))
        viewModel.error.set(percent(pending, total))
        // Pushes the new values into the views before the counter animation starts writing
        // predictiveLabel.
        binding.executePendingBindings()
        if (animate) {
            presenter.animateCounter(oldActive, viewModel.activeCount.get(), binding.predictiveLabel,
                getString(R.string.percent) + " " + getString(R.string.spot_active))
        }
        // The slices take raw counts, not percents, and the counts line up index by index with the
        // colours.
        showChart(binding.predictiveChart, listOf(active, critical, pending),
            listOf(R.color.colorSuccess, R.color.colorDanger, R.color.colorWarning))
    }

    private fun loadSensitive() {
        // presenter.isEmpty() runs on the io scheduler. A true result shows the machines card and
        // only then loads routes. A false result hides the card and loads no routes.
        disposables.add(io.reactivex.Single.fromCallable { presenter.isEmpty() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ inspector ->
                binding.cardMachines.visibility = if (inspector) View.VISIBLE else View.GONE
                if (inspector) loadRoutes()
            }, Logger::error))
    }

    private fun loadRoutes() {
        // Each spot is mapped to a route status and the list waits for completion; statuses other
        // than the four counted still enter the total used for adherence.
        disposables.add(presenter.observeSpots()
            .map { presenter.updateSpotStatus(it) }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ statuses ->
                val late = statuses.count { it == RouteWorkspace.Status.LATE }
                val open = statuses.count { it == RouteWorkspace.Status.OPEN }
                val justified = statuses.count { it == RouteWorkspace.Status.JUSTIFIED }
                val done = statuses.count { it == RouteWorkspace.Status.DONE }
                binding.lateText.text = late.toString()
                binding.openText.text = open.toString()
                binding.justifiedText.text = justified.toString()
                binding.doneText.text = done.toString()
                // For example, 3 done of 8 shows 37 followed by the percent string; an empty list
                // shows 0.
                binding.sensitiveLabel.text = percent(done, statuses.size).toString() + getString(R.string.percent)
                showChart(binding.sensitiveChart, listOf(late, open, justified, done),
                    listOf(R.color.colorDanger, R.color.colorWarning, R.color.colorPrimaryLight, R.color.colorSuccess))
            }, Logger::error))
    }

    private fun showChart(chart: PieChart, counts: List<Int>, colors: List<Int>) {
        val dataSet = PieDataSet(counts.map { PieEntry(it.toFloat()) }, "")
        dataSet.setColors(colors.map { ContextCompat.getColor(requireContext(), it) })
        dataSet.setDrawValues(false)
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.data = PieData(dataSet)
        chart.invalidate()
    }

    /**
     * A zero total yields 0 instead of throwing ArithmeticException; integer division truncates,
     * so 1 of 3 gives 33.
     */
    private fun percent(part: Int, total: Int): Int = if (total == 0) 0 else part * 100 / total

    companion object {
        @JvmStatic
        fun newInstance(listener: IndexListener): DashboardFragment {
            val fragment = DashboardFragment()
            fragment.listener = listener
            return fragment
        }
    }
}
