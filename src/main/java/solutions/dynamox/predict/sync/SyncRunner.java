/*
 * Runs pull syncs and passes pushes on to PushSyncController. pull loads every pull request's
 * pages, then every push request's pages, and sums the counts into one saved record. Its own
 * static flag guards pull and is claimed when the Single is subscribed; the push controller keeps
 * a separate flag. The static last reason is set on each entry point and read by
 * EntitySyncHandler. sync runs a push and, after it completes, a pull.
 */
package solutions.dynamox.predict.sync;

import android.content.Context;
import android.util.Pair;

import reporting.ErrorReporter;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import timber.log.Timber;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.model2.EntityRepository;

import solutions.dynamox.predict.R;
import solutions.dynamox.predict.support.rest.BaseModel;
import solutions.dynamox.predict.support.rest.Pagination;
import solutions.dynamox.predict.support.rest.controller.AlreadyStartedException;
import solutions.dynamox.predict.support.rest.controller.PageFetcher;
import solutions.dynamox.predict.support.rest.controller.PageLoader;
import solutions.dynamox.predict.support.rest.controller.PushSyncController;
import solutions.dynamox.predict.util.NotificationHelper;
import solutions.dynamox.predict.util.NotificationHelper.ChannelType;

import app.sync2.SyncEntity;
import app.sync2.SyncRecord;
import app.sync2.SyncStore;

public class SyncRunner {
    /**
     * Despite its name this flag guards pull; push uses PushSyncController's own flag.
     */
    private static final AtomicReference<Boolean> pushRunning = new AtomicReference<>(Boolean.FALSE);
    /**
     * BACKGROUND until the first pull, push or sync call sets it.
     */
    private static final AtomicReference<SyncReason> lastReason = new AtomicReference<>(SyncReason.BACKGROUND);

    private final List<PageFetcher<? extends BaseModel>> pullRequests;
    private final List<Observable<PageFetcher<? extends BaseModel>>> pushRequests;
    private final SyncStore apiClient;
    private final PageLoader pusher;
    private final PushSyncController pushController;
    private final NotificationHelper notifier;
    private int notificationId;

    public SyncRunner(final List<PageFetcher<? extends BaseModel>> pullRequests,
                      final List<Observable<PageFetcher<? extends BaseModel>>> pushRequests,
                      final PageLoader pusher,
                      final SyncStore apiClient,
                      final PushSyncController pushController,
                      final Context context,
                      final NotificationHelper notifier) {
        this.pullRequests = pullRequests;
        this.pushRequests = pushRequests;
        this.pusher = pusher;
        this.pushController = pushController;
        this.apiClient = apiClient;
        this.notifier = notifier;
    }

    public static SyncReason getLastReason() {
        return lastReason.get();
    }

    /**
     * Sums the values: emissions 12 then 4 give 16, and no emissions leave the seed 0.
     */
    private static Integer sumCounts(final Integer count, final Integer success) throws Exception {
        return count + success;
    }

    /**
     * The flag is claimed when the pull is subscribed; this sets it again for each emitted pull request.
     */
    private static void markRunning(final PageFetcher request) throws Exception {
        pushRunning.set(Boolean.TRUE);
    }

    private void showSyncNotification(final PageFetcher request) throws Exception {
        // Runs once for each pull request emitted, so each new notification replaces the last and
        // only one remains, whose id is kept.
        notifier.cancel(notificationId);
        notificationId = notifier.notifyWithNewId(notifier.createBuilder(ChannelType.SYNCHRONIZATION,
                R.string.synchronization,
                R.string.sync_msg,
                R.drawable.ic_notification_predict)
                .setProgress(0, 0, true));
    }

    private ObservableSource<Integer> pushAll(final Observable<PageFetcher<? extends BaseModel>> pushRequest) throws Exception {
        // concatMapSingle loads one fetcher's pages at a time within a push request, starting on
        // the IO scheduler.
        return pushRequest.concatMapSingle(pusher::loadAllPages)
                .subscribeOn(Schedulers.io());
    }

    private void onPullError(final SyncReason from, final Throwable error) throws Exception {
        Timber.e(error);
        // As in push, an AlreadyStartedException is only logged, with no record and no report.
        if (!(error instanceof AlreadyStartedException)) {
            SyncEntity sync = new SyncRecord();
            sync.setDirection(SyncDirection.PULL);
            sync.setDate(new Date());
            sync.setSuccess(false);
            sync.setFrom(from);
            sync.setAppVersion("4.15.6");
            sync = (SyncEntity) apiClient.saveSync(sync).blockingGet();
            ErrorReporter.report(error);
        }
    }

    private void reportPullResult(final SyncReason from, final Integer pullCount) throws Exception {
        SyncEntity sync = new SyncRecord();
        // Unlike the push side, the record is saved even when the count is 0.
        sync.setDataSize(pullCount);
        sync.setDirection(SyncDirection.PULL);
        sync.setDate(new Date());
        sync.setSuccess(true);
        sync.setFrom(from);
        sync.setAppVersion("4.15.6");
        sync = (SyncEntity) apiClient.saveSync(sync).blockingGet();
    }

    private static void markIdle() throws Exception {
        // Run from doFinally, so the pull flag clears on success, error or disposal.
        pushRunning.set(Boolean.FALSE);
    }

    private void dismissNotification() throws Exception {
        // Runs after the chain ends, removing the last notification shown for a pull request.
        notifier.cancel(notificationId);
    }

    public void abort() throws Throwable {
        Timber.d("Aborting sync");
        // Clears the pull flag, then aborts the push controller, which clears its own flag and
        // notification.
        pushRunning.set(Boolean.FALSE);
        pushController.abort();
        finalize();
    }

    public PublishSubject<Pair<Pagination, EntityRepository>> getProgress() {
        // Page-level progress comes from the page loader, while resetProgress gives item-level
        // push progress.
        return pusher.resetPageRelay();
    }

    public PublishSubject<Pair<Integer, EntityRepository>> resetProgress() {
        return pushController.resetProgress();
    }

    public Single<Integer> pull(final SyncReason from) {
        final Single<Integer> observable;
        // Only reads the flag; it is claimed atomically when the result is subscribed.
        if (!pushRunning.get()) {
            // Set at call time, before the subscription claims the flag, so lookups made during
            // this pull see this reason.
            lastReason.set(from);
            // defer runs compareAndSet for each subscription, so a second subscriber during a run
            // gets AlreadyStartedException. Pull requests are loaded without waiting on one
            // another. Push requests start only after all of them finish, then their counts are
            // summed: pulls of 12 and 4 and a push of 3 give 19.
            observable = Single.defer(() -> pushRunning.compareAndSet(Boolean.FALSE, Boolean.TRUE)
                    ? Observable.fromIterable(pullRequests)
                    .doOnNext(SyncRunner::markRunning)
                    .doOnNext(this::showSyncNotification)
                    .flatMapSingle(pusher::loadAllPages)
                    .concatWith(Observable.fromIterable(pushRequests)
                            .flatMap(this::pushAll)
                            .subscribeOn(Schedulers.io()))
                    .reduce(0, SyncRunner::sumCounts)
                    .doOnError(error -> onPullError(from, error))
                    .doOnSuccess(pullCount -> reportPullResult(from, pullCount))
                    .doFinally(SyncRunner::markIdle)
                    .doAfterTerminate(this::dismissNotification)
                    : Single.<Integer>error(new AlreadyStartedException("push has already started")));
        } else {
            Timber.d("push has already started");
            // Fails fast when the flag is already set; nothing is recorded.
            observable = Single.error(new AlreadyStartedException("push has already started"));
        }
        return observable;
    }

    public Single<Long> push(final SyncReason from) {
        lastReason.set(from);
        // The reason is stored before delegating, so merges during the push see it.
        return pushController.push(from);
    }

    public Completable sync(final SyncReason from) {
        Timber.d("SYNC");
        lastReason.set(from);
        // Both push and pull are called right away, but the pull's flag is claimed only when
        // andThen subscribes after the push completes. A failed push means the pull is never
        // subscribed.
        return this.push(from).ignoreElement().andThen(this.pull(from).ignoreElement());
    }

    public Boolean isRunning() {
        // True while either a push or a pull holds its flag.
        return pushController.isPushRunning() || pushRunning.get();
    }
}
