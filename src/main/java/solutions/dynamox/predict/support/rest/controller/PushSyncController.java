/*
 * Uploads pending local data to the server in two groups of upload streams, sums the item counts
 * that succeeded, and saves a push record through the store. A process-wide flag lets only one
 * push run at a time; a second call gets an AlreadyStartedException. The push chain shows an
 * indeterminate progress notification when subscribed and fails after five minutes. On error it
 * swaps that notification for an alert and saves a failed record. On success it saves a record
 * only if something was counted, and the flag and notification are cleared however the chain ends.
 */
package solutions.dynamox.predict.support.rest.controller;

import android.content.Context;
import android.util.Pair;

import reporting.ErrorReporter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import timber.log.Timber;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.model2.EntityRepository;

import solutions.dynamox.predict.R;
import solutions.dynamox.predict.sync.SyncDirection;
import solutions.dynamox.predict.sync.SyncReason;
import solutions.dynamox.predict.util.NotificationHelper;
import solutions.dynamox.predict.util.NotificationHelper.ChannelType;

import app.sync2.SyncEntity;
import app.sync2.SyncRecord;
import app.sync2.SyncStore;

import app.sync.Sync;

public class PushSyncController {

    /**
     * Static, so every instance shares one flag; push claims it with getAndSet, and
     * resetPushRunning and abort release it.
     */
    private static final AtomicReference<Boolean> pushRunning = new AtomicReference<>(Boolean.FALSE);

    private final List<Observable<Sync>> entityUploads;
    private final List<Observable<Sync>> dependencyUploads;
    private final SyncStore apiClient;
    private final NotificationHelper notifier;
    /**
     * Not final because resetProgress swaps it; uploadEntity reads the field when each item
     * starts, so later items get the new subject.
     */
    private PublishSubject<Pair<Integer, EntityRepository>> progressSubject = PublishSubject.create();
    /**
     * Set when a push is subscribed and cancelled by the error, success and abort paths; stays 0
     * until the first subscription.
     */
    private int notificationId;

    public PushSyncController(List<Observable<Sync>> dependencyUploads, List<Observable<Sync>> entityUploads, SyncStore apiClient, Context context, NotificationHelper notifier) {
        this.entityUploads = entityUploads;
        this.dependencyUploads = dependencyUploads;
        this.apiClient = apiClient;
        this.notifier = notifier;
    }

    private void showSyncNotification(final Disposable disposable) throws Exception {
        // The returned id is kept so that later cancel calls remove this notification;
        // setProgress(0, 0, true) shows a bar with no known end.
        notificationId = notifier.notifyWithNewId(notifier.createBuilder(ChannelType.SYNCHRONIZATION,
                R.string.synchronization,
                R.string.upload_in_progress,
                R.drawable.ic_notification_predict)
                .setProgress(0, 0, true));
    }

    /**
     * Reduce step: only pairs whose first value is true add their count. Seed 0 with (true,5),
     * (false,3), (true,2) gives 7.
     */
    private static Long accumulateCount(final Long count, final Pair<Boolean, Long> success) throws Exception {
        final Long sum = success.first ? count + success.second : count;
        Timber.d("Total Sync data: %s", sum);
        return sum;
    }

    private void onPushError(final SyncReason from, final Throwable error) throws Exception {
        // The progress notification is removed before the alert is posted.
        notifier.cancel(notificationId);
        notifier.notifyWithNewId(notifier.createBuilder(ChannelType.SYNCHRONIZATION_ALERTS,
                R.string.synchronization,
                R.string.sync_error,
                R.mipmap.ic_launcher_round));
        Timber.e(error);
        // An AlreadyStartedException is only logged and alerted; it gets no saved record and is
        // not reported.
        if (!(error instanceof AlreadyStartedException)) {
            SyncEntity sync = new SyncRecord();
            sync.setDirection(SyncDirection.PUSH);
            sync.setDate(new Date());
            sync.setSuccess(false);
            sync.setFrom(from);
            sync.setAppVersion("4.15.6");
            // blockingGet holds the thread delivering the error until the failed record is saved.
            sync = (SyncEntity) apiClient.saveSync(sync).blockingGet();
            ErrorReporter.report(error);
        }
    }

    /**
     * Runs from doFinally, so the flag is released on success, on error and on disposal.
     */
    private static void resetPushRunning() throws Exception {
        pushRunning.set(Boolean.FALSE);
    }

    private void cleanupAfterPush() throws Exception {
        // abort declares Throwable, so it is caught here and only logged, which keeps this action
        // within its Exception signature.
        try {
            abort();
        } catch (final Throwable t) {
            Timber.e(t);
        }
    }

    private void reportPushResult(SyncReason from, Long totalCount) throws Exception {
        notifier.cancel(notificationId);
        SyncEntity sync = new SyncRecord();
        sync.setDataSize(totalCount);
        sync.setDirection(SyncDirection.PUSH);
        sync.setDate(new Date());
        sync.setSuccess(true);
        sync.setFrom(from);
        sync.setAppVersion("4.15.6");
        // An empty push, with no items or none that succeeded, cancels the notification but saves
        // no record.
        if (totalCount > 0L) {
            sync = (SyncEntity) apiClient.saveSync(sync).blockingGet();
        }
    }

    private ObservableSource uploadEntity(Sync s) throws Exception {
        // subscribeOn makes each item's upload start on the IO scheduler.
        return s.sync(progressSubject).subscribeOn(Schedulers.io());
    }

    // items of one group are uploaded concurrently
    private ObservableSource uploadEach(Observable<Sync> s) throws Exception {
        // flatMap subscribes to each item's upload as soon as the item arrives, so their results
        // can interleave.
        return s.flatMap(this::uploadEntity);
    }

    private ObservableSource uploadEntityInOrder(Sync s) throws Exception {
        return s.sync(progressSubject).subscribeOn(Schedulers.io());
    }

    // items of one group are uploaded one after another
    private ObservableSource uploadEachInOrder(Observable<Sync> s) throws Exception {
        // concatMap waits for one item's upload to complete before it subscribes to the next.
        return s.concatMap(this::uploadEntityInOrder);
    }

    private Observable<Pair<Boolean, Long>> uploadDependencies() {
        // Groups go one at a time, but the items inside each group run concurrently through
        // uploadEach.
        return Observable.fromIterable(this.dependencyUploads).concatMap(this::uploadEach);
    }

    private Observable<Pair<Boolean, Long>> uploadEntities() {
        // Both the groups and the items inside each group are uploaded strictly in sequence.
        return Observable.fromIterable(this.entityUploads).concatMap(this::uploadEachInOrder);
    }

    /**
     * Called by cleanupAfterPush once every push terminates, and by SyncRunner.abort.
     */
    public void abort() throws Throwable {
        Timber.d("Aborting sync");
        pushRunning.set(Boolean.FALSE);
        notifier.cancel(notificationId);
        finalize();
    }

    public PublishSubject<Pair<Integer, EntityRepository>> resetProgress() {
        // Items already started keep the subject they were given; only items that start later use
        // the new one.
        progressSubject = PublishSubject.create();
        return progressSubject;
    }

    public Single<Long> push(final SyncReason from) {
        Single<Long> observable;
        try {
            // The flag is claimed when push is called, not when the Single is subscribed; it is
            // released only by doFinally or abort.
            if (!pushRunning.getAndSet(Boolean.TRUE)) {
                // merge subscribes to the dependency and entity streams together, so the two run
                // side by side. The timeout covers the whole reduction, so a timeout also goes
                // through onPushError.
                observable = Observable.merge(uploadDependencies(), uploadEntities())
                        .doOnSubscribe(this::showSyncNotification)
                        .reduce(0L, PushSyncController::accumulateCount)
                        .timeout(5, TimeUnit.MINUTES)
                        .doOnError(t -> onPushError(from, t))
                        .doFinally(PushSyncController::resetPushRunning)
                        .doAfterTerminate(this::cleanupAfterPush)
                        .doOnSuccess(t -> reportPushResult(from, t));
            } else {
                Timber.d("push has already started");
                // The rejected call never reaches onPushError, so nothing is saved for it.
                observable = Single.error(new AlreadyStartedException("push has already started"));
            }
        } catch (final Exception e) {
            // Failures while building the chain are logged, reported and returned as a failed
            // Single.
            Timber.e(e);
            ErrorReporter.report(e);
            observable = Single.error(e);
        }
        return observable;
    }

    public Boolean isPushRunning() {
        // Reads only this class's flag; SyncRunner.isRunning combines it with the pull flag.
        return pushRunning.get();
    }
}
