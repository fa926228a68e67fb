/*
 * Lists a machine's child machines and its spots. While the screen is in front, it scans for the
 * spots' devices to show each one's signal strength. Each onResume reloads both lists off the main
 * thread, fills the adapter, and only then starts the scan; onPause disposes the scan, and
 * onDestroy clears the load subscriptions. The models kept in spots are the same objects given to
 * the adapter, so the scan changes their level in place and then asks the adapter to redraw. The
 * companion functions build the Intent whose three extras onCreate reads.
 */
package solutions.dynamox.predict.spot

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.EventSender
import app.binding2.MachineChildrenBinding
import app.injection.InjectingActivity
import app.machine.FilterViewModel
import app.machine.MachineEntity
import app.machine.MachineListItem
import app.machine.MachineRepository3
import app.machine.MachineSpotAdapter
import com.leinardi.android.speeddial.SpeedDialActionItem
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import logging.Logger
import machineservice.MachineService
import solutions.dynamox.predict.R
import solutions.dynamox.predict.log.LogRepository
import solutions.dynamox.predict.machine.CreateMachineActivity
import solutions.dynamox.predict.spectral.SpectralRepository2
import solutions.dynamox.predict.spot.create.CreateEditSpotActivity
import solutions.dynamox.predict.util.WifiSignalLevel

/**
 * A machine's children: its sub-machines (subsets, components) and its spots, with the signal of
 * the spots' DynaLoggers found nearby. The add button creates a spot or a child machine.
 */
class MachineChildrenActivity : InjectingActivity() {

    /**
     * These must be assigned before onCreate runs: onCreate, load and the scan read them, and
     * reading an unassigned lateinit property throws.
     */
    lateinit var machineService: MachineService
    lateinit var eventSender: EventSender
    lateinit var logRepository: LogRepository
    lateinit var machineRepository: MachineRepository3
    lateinit var spectralRepository: SpectralRepository2
    lateinit var spotRepository: SpotRepository
    lateinit var spotFormatter: SpotScanner

    /** What the screen's binding observes while DynaLoggers are scanned. */
    class ChildrenHost {
        /**
         * scanning is true from startScan until stopScan. The binding observes both fields through
         * setHost.
         */
        val progress = ObservableField(0)
        val scanning = ObservableField(false)
    }

    private val host = ChildrenHost()
    private val disposables = CompositeDisposable()
    /**
     * Non-null while a scan subscription exists. startScan will not start a second one, and
     * stopScan sets this back to null so the next resume can scan again.
     */
    private var scan: Disposable? = null
    private lateinit var binding: MachineChildrenBinding
    private lateinit var adapter: MachineSpotAdapter
    /**
     * Replaced on each successful load. The scan matches its results against this list.
     */
    private var spots: List<SpotViewModel> = emptyList()
    private var machineId = 0L
    private var childDepth = 0
    private var title: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_machine_children)
        // Missing extras fall back to 0, and a depth of 0 passes the childDepth check below.
        machineId = intent.getLongExtra(EXTRA_MACHINE_ID, 0L)
        title = intent.getStringExtra(EXTRA_MACHINE_NAME)
        childDepth = intent.getIntExtra(EXTRA_TYPE, 0)
        setTitle(title)
        adapter = MachineSpotAdapter(this, eventSender)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        binding.setTitle(title)
        binding.setHost(host)
        // Cancelling the filter only sets its filters flag back to false.
        binding.setSpot(FilterViewModel().apply { onCancelFilter = View.OnClickListener { filters.set(false) } })
        binding.setLoading(true)
        binding.speedDial.addActionItem(SpeedDialActionItem.Builder(R.id.add_spot, R.drawable.ic_add)
            .setLabel(R.string.add_spot).create())
        // A component (depth 2) has no children of its own, only spots.
        if (childDepth <= 2) {
            binding.speedDial.addActionItem(SpeedDialActionItem.Builder(R.id.add_child_machine, R.drawable.ic_add)
                .setLabel(R.string.add_child_machine).create())
        }
        // Any action other than add_spot opens machine creation, passing the current depth and
        // this machine as the parent.
        binding.speedDial.setOnActionSelectedListener { item ->
            if (item.id == R.id.add_spot) {
                CreateEditSpotActivity.create(this, machineId)
            } else {
                startActivity(Intent(this, CreateMachineActivity::class.java)
                    .putExtra("depth", childDepth)
                    .putExtra("workspace_enabled", false)
                    .putExtra("parent_id", machineId))
            }
            binding.speedDial.close()
            true
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from a create screen shows the new spot or child
        // machine.
        load()
    }

    override fun onPause() {
        // The scan stops before the activity pauses, and stopScan also sets scanning to false for
        // the host's binding.
        stopScan()
        super.onPause()
    }

    override fun onDestroy() {
        // Disposes pending loads, so their results never reach the views after destruction. The
        // scan is not in this container; onPause stops it.
        disposables.clear()
        super.onDestroy()
    }

    /** The machine's children first, then its spots, each spot with its status. */
    private fun load() {
        // enabled shows the empty text (its loading message, "No spots") until the list is filled
        binding.setEnabled(true)
        // The machine lookup, the children and the spots are all fetched on the io scheduler. Only
        // the subscribe callbacks touch the adapter and binding, on the main thread. The Pair
        // carries both lists so they are applied together.
        disposables.add(Single.fromCallable { machineService.findMachineById(machineId) }
            .flatMap { machine -> loadChildren(machine).map { children -> Pair(children, loadSpots()) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (children, spotItems) ->
                adapter.setMachines(children, true)
                spots = spotItems
                adapter.setSpots(spotItems, title, false)
                binding.setEnabled(false)
                // Applies enabled = false now, before the scan begins updating rows.
                binding.executePendingBindings()
                // Starts only after spots holds the fresh list, so scan results match the models
                // the adapter shows.
                startScan()
            }, { error ->
                Logger.error(error)
                // On failure the adapter keeps its previous content, no scan starts, and the
                // enabled state is still cleared.
                binding.setEnabled(false)
            }))
    }

    /**
     * Each child becomes a list item that carries its own status from machineService. toList
     * gathers them into one Single.
     */
    private fun loadChildren(machine: MachineEntity): Single<List<MachineListItem>> =
        machineService.findChildren(machine)
            .map { MachineListItem.create(it, title, machineService.getMachineStatus(it), this) }
            .toList()

    /**
     * Blocks on listSpots, which is why it is only called inside load's chain on the io scheduler.
     * canEdit is worked out once for the machine and passed to every spot model.
     */
    private fun loadSpots(): List<SpotViewModel> {
        val canEdit = spotFormatter.isActive(machineId)
        return spotFormatter.listSpots(machineId).blockingGet()
            .map { SpotViewModel.create(it, canEdit, spotFormatter.toMachine(it)) }
    }

    /** Shows, for each spot, the signal of its DynaLogger while the scan finds it. */
    private fun startScan() {
        // Returns when a scan is already running, the list is empty, Bluetooth is off, or the
        // device cannot scan.
        if (scan != null || spots.isEmpty() || !spotFormatter.isBluetoothEnabled || !spotFormatter.isSupported(this)) return
        // Every spot shows SCANNING until a result names it. Spots that are never found keep that
        // state until the next load replaces the models.
        spots.forEach { it.level = WifiSignalLevel.SCANNING }
        host.scanning.set(true)
        // Each result is matched to spots whose description equals the result's name. Every
        // matching spot gets the level index for the result's RSSI, and the adapter redraws after
        // each result. After an error, scan stays set, so no new scan starts until stopScan clears
        // it.
        scan = spotFormatter.scan(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                spots.filter { it.description == result.name }
                    .forEach { it.setLevelIndex(WifiSignalLevel.levelForRssi(result.rssi)) }
                adapter.refresh()
            }, Logger::error)
    }

    private fun stopScan() {
        // Disposing ends the scan's subscription. Clearing the field lets the guard in startScan
        // accept a new scan.
        scan?.dispose()
        scan = null
        host.scanning.set(false)
    }

    companion object {
        const val EXTRA_MACHINE_ID = "machine.id"
        const val EXTRA_MACHINE_NAME = "machine.name"
        const val EXTRA_TYPE = "machine.type"

        /** Opens a machine's children; type is the depth of those children (the machine's kind + 1). */
        @JvmStatic
        fun start(context: Context, machineId: Long, name: String?, type: Int) {
            // start and launch build the same Intent. Unset extras make onCreate fall back to
            // machine 0 and depth 0.
            context.startActivity(Intent(context, MachineChildrenActivity::class.java)
                .putExtra(EXTRA_MACHINE_ID, machineId)
                .putExtra(EXTRA_MACHINE_NAME, name)
                .putExtra(EXTRA_TYPE, type))
        }

        /** The main screen's name for [start]. */
        @JvmStatic
        fun launch(context: Context, machineId: Long, name: String?, type: Int) = start(context, machineId, name, type)

        /** Opens a new machine's children; clearTop drops the screens above an open one. */
        @JvmStatic
        fun openChildren(context: Context, machineId: Long, name: String?, type: Int, clearTop: Boolean) {
            // With clearTop false, the flag value is 0 and the Intent matches start's. With true,
            // FLAG_ACTIVITY_CLEAR_TOP reuses an instance already in the task and finishes the
            // screens above it.
            context.startActivity(Intent(context, MachineChildrenActivity::class.java)
                .putExtra(EXTRA_MACHINE_ID, machineId)
                .putExtra(EXTRA_MACHINE_NAME, name)
                .putExtra(EXTRA_TYPE, type)
                .addFlags(if (clearTop) Intent.FLAG_ACTIVITY_CLEAR_TOP else 0))
        }
    }
}
