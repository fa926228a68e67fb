/*
 * Drives a bulk collection of spot measurements over BLE for one route workspace, keeping one
 * shared list of item view models that scanning, downloading and controller callbacks all update
 * by position. Items are loaded by recursively walking the workspace tree and keeping only spot
 * workspaces. A timed scan then fills in each item's signal level from nearby devices. Downloads
 * then run one item at a time through DynaBleController, updating item states, counts and the
 * sheet's progress. getSheetState, getHeaderState and a Context view passed to attachView must
 * come before the methods that use their lateinit fields.
 */
package solutions.dynamox.predict.sensitive.presenter

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.location.Location
import android.text.TextUtils
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.subjects.PublishSubject
import java.util.Date
import java.util.concurrent.TimeUnit
import logging.Logger
import ixrino.ChartMode
import ixrino.DownloadState
import ixrino.ListEvent
import ixrino.IxriNoItemViewModel
import ixrino.ScanCallback2
import ixrino.ScanState
import ixrino.SpotDownloadViewModel
import reporting.ErrorReporter
import app.assessment.RecordService
import app.assessment.ScheduleService
import app.assessment.SpotAnswerSource
import solutions.dynamox.predict.ble.BleScanner
import solutions.dynamox.predict.ble.DynaBleController
import solutions.dynamox.predict.sensitive.EntityType
import solutions.dynamox.predict.sensitive.common.AdherenceUpdater
import solutions.dynamox.predict.spectral.AxisMask
import solutions.dynamox.predict.spectral.SpectralConfig
import solutions.dynamox.predict.spectral.SpectralFrequencies
import solutions.dynamox.predict.spot.SpotData
import solutions.dynamox.predict.spot.SpotRepository
import solutions.dynamox.predict.ui.widget.GaugeViewModel
import solutions.dynamox.predict.util.WifiSignalLevel
import app.answer.RouteWorkspace

/**
 * Presenter responsible for managing DynaBLE mass collection operations
 */
class IxriNoPresenter(
    private val dynaBleController: DynaBleController,
    private val routeWorkspaceRepository: RecordService,
    private var routeRepository: ScheduleService,
    private val spotRepository: SpotRepository,
    private val spotAnswerRepository: SpotAnswerSource,
    private var massCollectorListener: ScanCallback2
) {
    /**
     * Set only by getHeaderState; startScan and stopScan write to it unguarded, so getHeaderState
     * must run before any scan starts or stops.
     */
    private lateinit var scanBarViewModel: GaugeViewModel
    private lateinit var routeWorkspaceId: String
    /**
     * Set by getSheetState; only getDownloadState and isCollecting check isInitialized, while
     * updateCounts, showMessage, stopCollect, setItemStatus and updateProgress use it directly.
     */
    private lateinit var massCollectorViewModel: SpotDownloadViewModel

    /**
     * Controller progress is halved by integer division, so progress 7 becomes a count of 3.
     */
    private val sampleDivisor = 2

    private val disposables = CompositeDisposable()
    /**
     * Each emission maps a device to its RSSI; the subscriber added in startScan reads only the
     * first entry.
     */
    private val deviceSignalSubject: PublishSubject<Map<BluetoothDevice?, Int>> = PublishSubject.create()
    /**
     * Tells the list view either to redraw everything (RefreshAll) or one row (ItemChanged with
     * its index).
     */
    private val dataUpdateSubject: PublishSubject<ListEvent> = PublishSubject.create()

    /**
     * The same instance is returned by getSpots, and controller streams address its entries by
     * position, so its order is part of the contract.
     */
    private val collectItems: MutableList<IxriNoItemViewModel> = mutableListOf()

    /**
     * Holds the last non-null fix from updateLocation and is attached to each saved record; it
     * stays null until one arrives.
     */
    private var location: Location? = null
    /**
     * Kept outside disposables so that clearing disposables leaves a running download alone.
     */
    private var streamDisposable: Disposable? = null

    private lateinit var scanner: BleScanner
    /**
     * Non-null while the scan bar timer runs; stopScan disposes it and resets it to null.
     */
    private var progressDisposable: Disposable? = null

    /**
     * These subscriptions live in disposables, so release ends them and nothing subscribes again
     * afterwards.
     */
    init {
        observeDataUpdates()
        observeItemStatus()
    }

    /**
     * Used as the error handler of the scan bar timer in startScan.
     */
    private object ProgressErrorLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            Logger.error(throwable)
        }
    }

    /**
     * Logs errors from the controller's progress stream.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            Logger.error(throwable)
        }
    }

    /**
     * Workspaces of any other EntityType are dropped before the list is collected, so they never
     * become items.
     */
    private object SpotWorkspaceFilter :
        Predicate<RouteWorkspace> {
        override fun test(item: RouteWorkspace) =
            item.type == EntityType.spot
    }

    /**
     * By the time this runs, markItemsReady has already turned DOWNLOADING, STOPPED, FAILED and
     * NONE items into READY. Only READY items therefore pass in practice, and DONE and JUSTIFIED
     * items are skipped.
     */
    private object ReadyStatusFilter : Predicate<IndexedValue<IxriNoItemViewModel>> {
        override fun test(item: IndexedValue<IxriNoItemViewModel>) = isReadyOrStoppedOrFailed(item)

        private fun isReadyOrStoppedOrFailed(item: IndexedValue<IxriNoItemViewModel>): Boolean {
            val scanState = item.value.scanState
            val isReady = scanState == ScanState.READY
            val isStopped = scanState == ScanState.STOPPED
            val isFailed = scanState == ScanState.FAILED
            return isReady || isStopped || isFailed
        }
    }

    /**
     * The screen that hears the collect's progress; also gives the scanner its context.
     */
    fun attachView(view: ScanCallback2) {
        // The view replaces the constructor listener; if it is not a Context, initScanner gets
        // null and the scanner stays uninitialized.
        massCollectorListener = view
        initScanner(view as? Context)
    }

    /**
     * A route change seen while the sheet is open reloads every item and the counts.
     */
    fun setUpdatePending(pending: Boolean) {
        // false is ignored, and true reloads with updateAll so doFinally refreshes the list and
        // counts instead of notifying the listener.
        if (pending) loadItems(updateAll = true)
    }

    /**
     * Get the device signal subject for observing BLE device signals
     */
    fun getDeviceSubject(): PublishSubject<Map<BluetoothDevice?, Int>> {
        return deviceSignalSubject
    }

    /**
     * Initialize mass collector with route workspace
     */
    fun getSheetState(routeWorkspaceId: String): SpotDownloadViewModel {
        this.routeWorkspaceId = routeWorkspaceId
        // This must run before downloading, since most methods use this model. With no
        // items yet, updateCounts marks it DONE.
        massCollectorViewModel = SpotDownloadViewModel(0).apply { setCaption(routeWorkspaceId) }
        updateCounts()

        return massCollectorViewModel
    }

    /**
     * Reload route workspace data
     */
    fun startIxriNo(routeWorkspaceId: String) {
        // loadItems runs without updateAll, so after the rebuild the listener hears
        // onNoSpotsToCollect for an empty list or onRetry otherwise.
        this.routeWorkspaceId = routeWorkspaceId
        loadItems()
    }

    /**
     * Create scan bar view model
     */
    fun getHeaderState(): GaugeViewModel {
        // Each call replaces the model that later scans drive, so the caller must bind the
        // returned instance.
        scanBarViewModel = GaugeViewModel()
        return scanBarViewModel
    }

    /**
     * Initialize scanner
     */
    fun initScanner(context: Context?) {
        // Only the first non-null context creates the scanner; later calls keep the existing one.
        if (context != null && !this::scanner.isInitialized) {
            scanner = BleScanner(context)
        }
    }

    /**
     * Load the spot workspaces of the current route workspace and rebuild the item list
     */
    fun loadItems(updateAll: Boolean = false) {
        // doFinally sits below observeOn and runs after the subscriber's onSuccess, so its checks
        // see the list buildItems has just rebuilt on the main thread.
        disposables.add(
            loadRouteWorkspaces(routeWorkspaceId)
                .filter(SpotWorkspaceFilter)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    if (updateAll) {
                        dataUpdateSubject.onNext(ListEvent.RefreshAll)
                        updateCounts()
                    } else if (collectItems.isEmpty()) {
                        massCollectorListener.onNoSpotsToCollect()
                    } else {
                        massCollectorListener.onRetry()
                    }
                }
                .subscribe { routeWorkspacesList ->
                    buildItems(routeWorkspacesList)
                })
    }

    /**
     * Start BLE scanning
     */
    fun loadSpots() {
        startScan()
    }

    /**
     * Restart BLE scanning
     */
    fun restartCollect() {
        // The list redraws before the new scan so the old signal levels are repainted first.
        dataUpdateSubject.onNext(ListEvent.RefreshAll)
        startScan()
    }

    /**
     * Get collect items list
     */
    fun getSpots(): MutableList<IxriNoItemViewModel> {
        // The live list is returned, not a copy, so the caller sees every later change.
        return collectItems
    }

    /**
     * Download every spot that is ready, stopped or failed
     */
    fun startCollect() {
        // concatMapCompletable downloads the filtered items strictly one after another.
        // fromIterable walks collectItems only at subscription, after doOnSubscribe has reset
        // states, so the filter sees the READY states.
        val stream = Observable.fromIterable(collectItems.withIndex())
                .filter(ReadyStatusFilter)
                .concatMapCompletable { pair ->
                    setItemStatus(pair.index, pair.value, ScanState.DOWNLOADING)
                    // An error is turned into completion so the next item still runs; doOnComplete
                    // then sees FAILED and skips saving.
                    measureSpot(pair.index, pair.value)
                        .onErrorResumeNext { throwable ->
                            Logger.debug("Getting stream error -> $throwable")
                            setItemStatus(pair.index, pair.value, ScanState.FAILED)
                            Completable.complete()
                        }
                        .doOnComplete {
                            if (pair.value.scanState != ScanState.FAILED) {
                                setItemStatus(pair.index, pair.value, ScanState.DONE)
                                // A missing workspace saves under id 0.
                                saveSpotRecord(
                                    pair.value.routeWorkspace?.id ?: 0,
                                    pair.value.spot,
                                    Date(),
                                    location
                                )
                            }
                        }
                }
                .doOnSubscribe {
                    // Order matters: scanning stops, items become READY, and only then is the
                    // sheet marked DOWNLOADING and recounted.
                    stopScan()
                    markItemsReady()
                    onDownloadStarted()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { finishDownloads() }

        // The stream is kept here rather than in disposables, so only stopCollect stops it;
        // release does not.
        streamDisposable =
            stream.doOnError(Logger.Tree::w)
                .subscribe()
    }

    /**
     * Set status message
     */
    fun showMessage(text: String) {
        // Requires getSheetState to have run, because the model is used unguarded.
        massCollectorViewModel.label = text
    }

    /**
     * Set current location
     */
    fun updateLocation(location: Location?) {
        // A null fix keeps the previous location.
        if (location != null) {
            this.location = location
        }
    }

    /**
     * Get mass collector status
     */
    fun getDownloadState(): DownloadState? {
        // Returns null until getSheetState creates the model.
        return if (this::massCollectorViewModel.isInitialized) {
            massCollectorViewModel.state
        } else null
    }

    /**
     * Cancel download operations
     */
    fun stopCollect() {
        // Disposing ends the concatenated run, so later items are never measured and
        // finishDownloads does not run.
        streamDisposable?.dispose()
        streamDisposable = null

        // The item still in DOWNLOADING has its device restarted through the controller.
        val spot = findDownloadingSpot()
        if (spot != null) {
            restartDevice(spot)
        }

        massCollectorViewModel.stop()
        // DONE items keep their state, all others go back to NONE with a zero count, and the view
        // is told afterwards.
        resetItems()
        massCollectorListener.updateIxriNoState()
    }

    /**
     * Check if downloading is in progress
     */
    fun isCollecting(): Boolean {
        return if (this::massCollectorViewModel.isInitialized) {
            massCollectorViewModel.state == DownloadState.DOWNLOADING
        } else false
    }

    /**
     * Get data update subject
     */
    fun getSpotEvents(): PublishSubject<ListEvent> {
        return dataUpdateSubject
    }

    /**
     * Dispose all resources
     */
    fun release() {
        // clear disposes but keeps the composite usable, and the scan bar timer is disposed
        // separately because it is not in it.
        disposables.clear()
        progressDisposable?.dispose()
        progressDisposable = null
    }

    // Private methods

    private fun findDownloadingSpot(): SpotData? {
        // Only the first DOWNLOADING item is returned.
        return collectItems.firstOrNull { it.scanState == ScanState.DOWNLOADING }?.spot
    }

    private fun updateCounts() {
        // Justified items leave the total; with 5 items, 1 JUSTIFIED and 2 DONE, total is 4 and
        // done is 2, so the state is unchanged. An empty list gives 0 == 0 and marks it DONE.
        val readyCount = collectItems.count { it.scanState == ScanState.DONE }
        val justified = collectItems.count { it.scanState == ScanState.JUSTIFIED }
        val total = collectItems.size - justified
        massCollectorViewModel.total = total
        massCollectorViewModel.done = readyCount
        if (readyCount == total) {
            massCollectorViewModel.state = DownloadState.DONE
        }
        massCollectorViewModel.updateProgress()

        // A FAILED sheet gets no signal update.
        if (massCollectorViewModel.state == DownloadState.FAILED) {
            return
        }

        // Progress of zero or below is reported as 0.
        if (massCollectorViewModel.progress > 0) {
            massCollectorListener.onSignal(massCollectorViewModel.progress)
        } else {
            massCollectorListener.onSignal(0)
        }
    }

    private fun finishDownloads() {
        // With any failed item the sheet becomes FAILED and the listener gets the failure count;
        // otherwise it becomes DONE.
        val failed = collectItems.filter { it.scanState == ScanState.FAILED }

        if (failed.isNotEmpty()) {
            massCollectorViewModel.state = DownloadState.FAILED
            massCollectorListener.onProgress(failed.size)
        } else {
            massCollectorViewModel.state = DownloadState.DONE
        }

        massCollectorListener.updateIxriNoState()
    }

    // Emits each workspace followed by the workspaces loaded under its server id
    private fun loadRouteWorkspaces(routeWorkspaceId: String): Observable<RouteWorkspace> =
        routeWorkspaceRepository.loadRecord(routeWorkspaceId)
            .flatMap { routeWorkspace ->
                Observable.just(routeWorkspace)
                    .concatWith(loadRouteWorkspaces(routeWorkspace.serverId))
            }

    /**
     * Each failure is an index paired with a new state; setItemStatus also bumps the done count
     * when that state is DONE.
     */
    private fun observeItemStatus() {
        disposables.add(
            dynaBleController.fetchFailures()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Indexes beyond the current list are ignored.
                    if (collectItems.size > it.first) {
                        val vm = collectItems[it.first]
                        setItemStatus(it.first, vm, it.second)
                    }
                }
                .subscribe())
    }

    /**
     * Each emission is (ChartMode, (index, progress)); note the inner pair is unpacked in the
     * reverse order of updateProgress's parameters.
     */
    private fun observeDataUpdates() {
        disposables.add(
            dynaBleController.progressStream()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { updateProgress(it.first, it.second.second, it.second.first) }
                .doOnError(ErrorLogger)
                .subscribe()
        )
    }

    /**
     * Items are matched by spot description equal to the device name, so every item with that name
     * is updated, and a null device changes nothing.
     */
    private fun updateDeviceSignal(device: BluetoothDevice?, rssi: Int) {
        device?.let { dev ->
            collectItems.forEach {
                if (it.spot.description == dev.name) {
                    it.setSignalLevel(WifiSignalLevel.levelForRssi(rssi))
                }
            }
        }
    }

    /**
     * stopScan runs first, which resets progressDisposable, so every call starts a fresh timer.
     */
    private fun startScan() {
        stopScan()

        if (progressDisposable == null) {
            // The timer emits 0 to 100 every 100 ms, about ten seconds, moving the scan bar from 0
            // to 100. On completion it stops the scanner, marks unseen devices as not found, and
            // then calls stopScan.
            progressDisposable = Observable.intervalRange(0, 101, 0, 100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete {
                        scanner.stopScan2()
                        resetSignalLevels()
                    }
                    .doOnSubscribe { scanBarViewModel.enabledData.value = true }
                    .subscribe({ scanBarViewModel.valueData.value = it.toInt() },
                            ProgressErrorLogger,
                            { stopScan() })
        }

        // Subscribing starts the scanner and disposing, which release does, stops it; each call
        // adds one more subscription.
        disposables.add(deviceSignalSubject
                .doOnSubscribe { scanner.startScan2() }
                .doOnDispose { scanner.stopScan2() }
                .subscribe {
                    updateDeviceSignal(it.keys.first(), it.values.first())
                })
    }

    /**
     * The new list is built separately and swapped in at the end, so the loop can still read the
     * previous items. Each spot is fetched synchronously by workspace title; workspaces with no
     * spot or an empty description are skipped.
     */
    private fun buildItems(routeWorkspacesList: List<RouteWorkspace>) {
        val itemList = mutableListOf<IxriNoItemViewModel>()

        for (routeWorkspace in routeWorkspacesList) {
            val spot = spotRepository.queryByName(routeWorkspace.title).blockingGet()
            if (spot == null || TextUtils.isEmpty(spot.description)) {
                continue
            }
            val item = IxriNoItemViewModel.create(spot, routeWorkspace)
            item.count.value = 0

            // Only DONE and JUSTIFIED statuses carry over; others keep the item's initial state.
            if (routeWorkspace.status == RouteWorkspace.Status.DONE) {
                item.scanState = ScanState.DONE
            } else if (routeWorkspace.status == RouteWorkspace.Status.JUSTIFIED) {
                item.scanState = ScanState.JUSTIFIED
            }

            // Re-applies the failed state on the previous item of the same spot
            collectItems
                    .filter { it.scanState == ScanState.FAILED && it.spot.description == item.spot.description }
                    .forEach { it.scanState = it.scanState }

            itemList.add(item)
        }

        collectItems.clear()
        collectItems.addAll(itemList)
    }

    /**
     * Items still SCANNING when the timer ends become NOT_FOUND, and items already seen keep their
     * level.
     */
    private fun resetSignalLevels() {
        for (item in collectItems) {
            if (item.signal.value == WifiSignalLevel.SCANNING.signalLevel) {
                item.signal.value = WifiSignalLevel.NOT_FOUND.signalLevel
            }
        }
    }

    /**
     * updateCounts can override DOWNLOADING with DONE: if every non-justified item is already
     * DONE, readyCount equals total.
     */
    private fun onDownloadStarted() {
        massCollectorViewModel.state = DownloadState.DOWNLOADING
        massCollectorViewModel.updateProgress()
        updateCounts()
        massCollectorListener.updateIxriNoState()
    }

    /**
     * Needs both scanner and scanBarViewModel initialized.
     */
    private fun stopScan() {
        scanner.stopScan2()
        scanBarViewModel.enabledData.value = false
        progressDisposable?.dispose()
        progressDisposable = null
    }

    private fun saveSpotRecord(workspaceId: Long,
                               spot: SpotData,
                               saveDate: Date,
                               location: Location?) {
        // Completion is recorded through AdherenceUpdater with all three repositories, then the
        // listener is told.
        AdherenceUpdater.completeSpot(
            workspaceId,
            spot,
            saveDate,
            location,
            routeWorkspaceRepository,
            routeRepository,
            spotAnswerRepository
        )
        massCollectorListener.onIxriNoUpdated()
    }

    /**
     * LOGS progress 40 stores count 20 as the item's index, and a later SPECTRAL progress 30 shows
     * 15 + 20 = 35. Any other mode shows the halved value alone.
     */
    private fun updateProgress(chartMode: ChartMode, progress: Int, location: Int) {
        if (collectItems.size <= location) {
            return
        }

        val item = collectItems[location]
        var count = progress / sampleDivisor

        if (chartMode == ChartMode.LOGS) {
            item.index = count
        } else if (chartMode == ChartMode.SPECTRAL) {
            count += item.index
        }

        item.count.value = count
        // The sheet accumulates the count and returns the value sent to the listener.
        val value = massCollectorViewModel.advance(count)
        massCollectorListener.onSignal(value)
        dataUpdateSubject.onNext(ListEvent.ItemChanged(location))
        massCollectorListener.onDone()
    }

    /**
     * Exceptions are reported rather than thrown, so a failing update does not break the stream
     * that called it.
     */
    private fun setItemStatus(index: Int, item: IxriNoItemViewModel, status: ScanState) {
        try {
            item.scanState = status

            if (status == ScanState.DONE) {
                massCollectorViewModel.done = massCollectorViewModel.done + 1
            }

            dataUpdateSubject.onNext(ListEvent.ItemChanged(index))
            massCollectorListener.onDone()
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    private fun resetItems() {
        for (item in collectItems) {
            if (item.scanState != ScanState.DONE) {
                item.count.value = 0
                item.scanState = ScanState.NONE
            }
        }
        dataUpdateSubject.onNext(ListEvent.RefreshAll)
    }

    /**
     * DONE, JUSTIFIED and READY items are left as they are.
     */
    private fun markItemsReady() {
        for (item in collectItems) {
            if (item.scanState == ScanState.DOWNLOADING
                    || item.scanState == ScanState.STOPPED
                    || item.scanState == ScanState.FAILED
                    || item.scanState == ScanState.NONE) {
                item.count.value = 0
                item.scanState = ScanState.READY
            }
        }

        dataUpdateSubject.onNext(ListEvent.RefreshAll)
    }

    private fun restartDevice(spot: SpotData) {
        dynaBleController.restartDevice(spot)
    }

    /**
     * Builds the spectral settings from the spot and its rule, then asks the controller for the
     * measurement of this item.
     */
    private fun measureSpot(itemIndex: Int, item: IxriNoItemViewModel): Completable {
        val spot = item.spot
        val model = spot.rule
        val isHighFreq = model.isHighFreq

        val direction = spot.device
        val sortOrder = spot.sortOrder
        val frequencyIndex = SpectralFrequencies.getFrequencyIndex(sortOrder, isHighFreq)
        val isHighlighted = spot.isHighlighted
        // The sample size is the spot count plus 10% truncated, so a count of 1000 gives 1100.
        val sampleSize = (spot.count * 1.1).toInt()

        // A kind that fails to parse is logged and replaced by 8.
        val kind = try {
            spot.kind.toInt()
        } catch (e: Exception) {
            Logger.error(e)
            8
        }

        val value = SpectralFrequencies.getFrequencyValue(frequencyIndex, isHighFreq)
        val spectralSettings = SpectralConfig(
            sampleSize,
            value,
            SpectralFrequencies.computeRatio(value, sampleSize),
            AxisMask.fromAxis(direction),
            isHighlighted
        )

        // itemIndex is this item's position in collectItems, the same position the progressStream
        // and fetchFailures handlers use to find items.
        return dynaBleController.getMeasurement(spot,
                itemIndex,
                direction,
                kind,
                frequencyIndex,
                isHighFreq,
                spectralSettings)
    }
}
