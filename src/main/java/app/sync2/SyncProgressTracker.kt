/*
 * Turns sync engine events into progress figures for a SyncScreen during a manual push-then-pull
 * run. At construction it counts the records waiting to be pushed in each group and reads the
 * roles to choose full or partial sync. Those counts become the denominators for push progress.
 * start rebuilds the per-bucket lists and subscribes to the two SyncRunner event streams on the
 * main thread. It returns a Completable that unlocks rows, then pushes, then pulls, while each
 * event updates one bucket and the overall percentage shown on the screen.
 */
package app.sync2

import android.util.Pair
import app.assessment.CartService
import app.assessment.ProfileService
import app.assessment.SessionService
import app.assessment.SpotAnswerSource
import app.assessment.TaskRepository
import app.machine.MachineRepository3
import app.roles.RoleChecks
import app.roles.RoleSource
import app.model2.EntityModel
import app.model2.EntityRepository
import app.model2.ItemKind
import format.Formatter
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import solutions.dynamox.predict.log.LogRepository
import solutions.dynamox.predict.spectral.SpectralRepository2
import solutions.dynamox.predict.spot.SpotRepository
import solutions.dynamox.predict.support.rest.Pagination
import solutions.dynamox.predict.sync.PullType
import solutions.dynamox.predict.sync.PushType
import solutions.dynamox.predict.sync.SyncDirection
import solutions.dynamox.predict.sync.SyncReason
import solutions.dynamox.predict.sync.SyncRunner
import solutions.dynamox.predict.sync.SyncStatus

class SyncProgressTracker(
    private val synchronizationService: SyncRunner,
    machineRepository: MachineRepository3,
    spotRepository: SpotRepository,
    logRepository: LogRepository,
    private val spectralRepository: SpectralRepository2,
    roleRepository: RoleSource,
    assetRepository: CartService,
    private val answerRepository: TaskRepository,
    private val okAnswerRepository: SessionService,
    routeJustificationRepository: ProfileService,
    spotAnswerRepository: SpotAnswerSource,
    private val listener: SyncScreen
) {
    /**
     * Holds the two progress subscriptions made in start. Using clear rather than dispose keeps it
     * usable, so start can run again after cancel.
     */
    private val disposables = CompositeDisposable()
    /**
     * The push may take this many seconds before push() fails with a timeout. Pull has no such
     * limit.
     */
    private val pushTimeoutSeconds: Long = 300

    /**
     * Holds one (bucket, percent) entry per shown type. resetProgress rebuilds it, and a value
     * changes only by replacing the whole Pair, since Pair is immutable.
     */
    private var pullProgress = ArrayList<Pair<PullType, Float>>()
    private var pushProgress = ArrayList<Pair<PushType, Float>>()
    /**
     * Set from RoleChecks.hasInspectionRole in init and not changed afterwards. It decides which
     * buckets both lists hold.
     */
    private var fullSync = true
    private var machineUnsynced: Float = 0f
    private var spotUnsynced: Float = 0f
    private var measurementsUnsynced: Float = 0f
    private var mediasUnsynced: Float = 0f
    private var answersUnsynced: Float = 0f
    /**
     * Counts push events since the last start, for every kind, including kinds that have no
     * PushType entry.
     */
    private var pushedCount: Float = 0F
    private var averagePullProgress: Float = 0F

    init {
        // Each count is read once with blockingGet, which blocks the constructing thread. Records
        // stored after construction are not in these totals.
        this.machineUnsynced = machineRepository.countTrue().blockingGet().toFloat()
        this.spotUnsynced = spotRepository.countTrue().blockingGet().toFloat()
        this.measurementsUnsynced =
            (spectralRepository.countTrue().blockingGet().toFloat() +
                    logRepository.countTrue().blockingGet().toFloat())
        this.mediasUnsynced = assetRepository.countTrue().blockingGet().toFloat()
        this.answersUnsynced =
            (answerRepository.countTrue().blockingGet().toFloat() + okAnswerRepository.countTrue()
                .blockingGet().toFloat()
                    + spotAnswerRepository.countTrue().blockingGet().toFloat() + routeJustificationRepository.countTrue()
                .blockingGet().toFloat())

        // toList gathers every role the observable emits, and blockingGet waits for it to complete
        // before the check runs.
        this.fullSync = RoleChecks.hasInspectionRole(roleRepository.observe().toList().blockingGet())
    }

    /**
     * Calls unlockAll on the spectral, answer and ok-answer repositories in that order, each
     * starting after the previous one completes. In start this runs before push.
     */
    private fun databaseCheck(): Completable {
        return spectralRepository.unlockAll()
            .andThen(answerRepository.unlockAll())
            .andThen(okAnswerRepository.unlockAll())
            .subscribeOn(Schedulers.io())
    }

    fun start(): Completable {
        // The lists must exist before the subscriptions below, because every event is looked up in
        // them.
        this.resetProgress()
        notifyInitialCounts()

        // Drops subscriptions left from an earlier start, so events are not handled twice.
        disposables.clear()
        // Events from resetProgress() feed push progress, and events from getProgress() feed pull
        // progress. Both are observed on the main thread, where the listener is called.
        disposables.add(
            synchronizationService.resetProgress()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onPushResult(it) }
        )
        disposables.add(synchronizationService.getProgress()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onPullResult(it) }
        )

        // The returned Completable is cold, so unlock, push and pull run only when subscribed, one
        // after another. A failed or timed-out push ends the chain before pull starts. The
        // progress subscriptions above are already active at this point.
        return databaseCheck().andThen(push())
            .andThen(pull())
    }

    fun cancel() {
        // Stopping event handling before abort means no further progress reaches the listener. The
        // Completable returned by start is not disposed here.
        disposables.clear()
        synchronizationService.abort()
    }

    fun isSyncRunning(): Boolean {
        return synchronizationService.isRunning()
    }

    fun isFullSync(): Boolean {
        return fullSync
    }

    fun getTotalUnsyncedCount(): Float {
        return machineUnsynced + spotUnsynced + measurementsUnsynced + mediasUnsynced + answersUnsynced
    }

    private fun notifyInitialCounts() {
        // When nothing is waiting, the empty state is shown, and showItems is still called with
        // all five types.
        if (getTotalUnsyncedCount() == 0f) {
            listener.showEmpty()
        }
        // Collects the push types with nothing to send. For example, 0 machines and 3 spots puts
        // MACHINE in the list but not SPOT.
        val items = arrayListOf<PushType>()
        if (machineUnsynced == 0f)
            items.add(PushType.MACHINE)

        if (spotUnsynced == 0f)
            items.add(PushType.SPOT)

        if (measurementsUnsynced == 0f)
            items.add(PushType.MEASUREMENTS)

        if (mediasUnsynced == 0f)
            items.add(PushType.MEDIAS)

        if (answersUnsynced == 0f)
            items.add(PushType.ANSWERS)

        listener.showItems(items)
    }

    private fun onPullResult(pair: Pair<Pagination, EntityRepository<EntityModel>>) {
        val repositoryType = pair.second.itemKind
        val result: Pagination = pair.first

        // Each event adds 100 / total / (pageSize + 1). With total 4 and pageSize 10, that is about
        // 2.27 per event. A zero total is treated as 1 so the step stays finite. A pull sends one
        // event a page (total pages), and a checklist page one more per media file it downloads
        // (pageSize counts them), so a pull's events add up to 100.
        val step: Float = 100 / (if (result.total == 0) 1f else result.total.toFloat()) / (result.pageSize + 1f)

        // Kinds without an entry are ignored. first names the slice that is shown, and second is
        // the bucket that accumulates.
        val p = PullType.toEntry(repositoryType)
        if (p != null) {
            val pt = p.second
            val progress = getAssetProgress(pt)
            val div = PullType.getPriority(repositoryType)
            // Several kinds can share one PullType bucket. The divisor splits the step between
            // them, so the bucket reaches 100 once all of them finish, and it is held there.
            val newProgress = minOf(100f, (if (div != null) {
                step / div.toInt()
            } else {
                step
            }) + progress)

            this.updateAssetProgress(pt, newProgress)
            val se = SliceProgressState(p.first, SyncDirection.PULL)
            se.progress = newProgress
            // values close to 100 are snapped to a whole number
            if (se.progress > 99 && se.progress < 101) {
                se.progress =
                    Math.rint(se.progress.toDouble())
                        .toFloat()
            }

            var countProgress = 0f
            pullProgress.forEach { x ->
                countProgress += x.second
            }

            // The overall figure is the mean of all buckets. With full sync, ASSETS 100, SPOT 50
            // and the other two at 0 give 37.5. resetProgress fills the list in start before any
            // event arrives, so it holds 3 or 4 entries.
            averagePullProgress = countProgress / pullProgress.size
            listener.showProgress(Formatter.toPercent(averagePullProgress))
            listener.showError(se)
        }
    }

    private fun onPushResult(pair: Pair<Int, EntityRepository<EntityModel>>) {
        val type = pair.second.itemKind
        // Incremented before the kind is checked, so even unmapped kinds advance the overall
        // figure.
        pushedCount++

        val total = when (type) {
            ItemKind.MACHINE -> machineUnsynced
            ItemKind.SPOT -> spotUnsynced
            ItemKind.LOGS,
            ItemKind.SPECTRAL
            -> measurementsUnsynced
            ItemKind.ASSET -> mediasUnsynced
            ItemKind.OK_ANSWER,
            ItemKind.ROUTE_JUSTIFICATION,
            ItemKind.ANSWER,
            ItemKind.SPOT_ANSWER
            -> answersUnsynced

            else -> 0f
        }
        // Kinds with no PushType entry skip the per-type update entirely.
        val p = PushType.toEntry(type)
        if (p != null) {
            val se = SliceProgressState(p.first, SyncDirection.PUSH)
            val newProgress = getPushProgress(p.second) + (100 / total)
            updatePushProgress(
                p.second,
                newProgress
            )
            se.progress = newProgress
            listener.showError(se)

        }
        // The overall push figure is the events so far over all counted records. For example, 3
        // events out of 10 records give 30.
        val progress = 100 / getTotalUnsyncedCount() * pushedCount
        listener.showProgress(Formatter.toPercent(progress))
    }

    private fun resetProgress() {
        pushedCount = 0f
        averagePullProgress = 0f
        // Called at every start. Because fullSync changes only in init, the list shape is the same
        // on every run.
        pullProgress = if (fullSync)
            arrayListOf(
                Pair(PullType.ASSETS, 0f),
                Pair(PullType.SPOT, 0f),
                Pair(PullType.ROUTES, 0f),
                Pair(PullType.CHECKLISTS, 0f),
            )
        else
            // The pull bar shows ROUTES here too: without the inspection role the route pulls
            // still run, each on one empty page.
            arrayListOf(
                Pair(PullType.ASSETS, 0f),
                Pair(PullType.SPOT, 0f),
                Pair(PullType.ROUTES, 0f),
            )

        // Without full sync, only MACHINE and SPOT are stored. Events for other types are computed
        // from 0 each time, because updatePushProgress ignores types it cannot find.
        pushProgress = if (fullSync) arrayListOf(
            Pair(PushType.MACHINE, 0f),
            Pair(PushType.SPOT, 0f),
            Pair(PushType.MEASUREMENTS, 0f),
            Pair(PushType.MEDIAS, 0f),
            Pair(PushType.ANSWERS, 0f),
        ) else arrayListOf(
            Pair(PushType.MACHINE, 0f),
            Pair(PushType.SPOT, 0f),
        )
    }

    /**
     * Types not in the current list report 0. For example, CHECKLISTS is absent when sync is not
     * full.
     */
    private fun getAssetProgress(type: PullType): Float {
        pullProgress.forEach { p ->
            if (p.first == type) {
                return p.second
            }
        }

        return 0f
    }

    /**
     * Does the same lookup as getAssetProgress, but over the push list. Absent types report 0.
     */
    private fun getPushProgress(type: PushType): Float {
        pushProgress.forEach { p ->
            if (p.first == type) {
                return p.second
            }
        }

        return 0f
    }

    private fun pull(): Completable {
        // ignoreElement keeps only the completion or error of the pull. The listener gets
        // IN_PROGRESS on subscribe, then FAILED or DONE through onSyncUpdated.
        return synchronizationService.pull(SyncReason.MANUAL).ignoreElement()
            .doOnSubscribe {
                listener.onSyncUpdated(
                    SyncStatus.IN_PROGRESS
                )
            }
            .doOnError { listener.onSyncUpdated(SyncStatus.FAILED) }
            .doOnComplete { listener.onSyncUpdated(SyncStatus.DONE) }

    }

    private fun push(): Completable {
        // Reports through onSyncStarted, while pull reports through onSyncUpdated.
        return synchronizationService.push(SyncReason.MANUAL).ignoreElement()
            .doOnSubscribe {
                listener.onSyncStarted(
                    SyncStatus.IN_PROGRESS
                )
            }
            .timeout(pushTimeoutSeconds, TimeUnit.SECONDS)
            .doOnError { listener.onSyncStarted(SyncStatus.FAILED) }
            .doOnComplete { listener.onSyncStarted(SyncStatus.DONE) }

    }


    /**
     * A type missing from the list leaves it unchanged. indexOf compares both fields by equals,
     * which finds the matched pair because each type appears only once.
     */
    private fun updateAssetProgress(type: PullType, value: Float) {
        val match = pullProgress.stream().filter { x -> x.first == type }.findFirst()

        if (!match.isPresent) return

        val ix = pullProgress.indexOf(match.get())
        pullProgress[ix] = Pair(type, value)
    }

    /**
     * Works like updateAssetProgress, but on the push list.
     */
    private fun updatePushProgress(type: PushType, value: Float) {
        val match = pushProgress.stream().filter { x -> x.first == type }.findFirst()
        if (!match.isPresent) return
        val ix = pushProgress.indexOf(match.get())
        pushProgress[ix] = Pair(type, value)
    }


}
