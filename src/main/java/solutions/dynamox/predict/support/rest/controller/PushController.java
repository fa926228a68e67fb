/*
 * Runs background push synchronization as a Dagger-injected foreground service. Each start
 * command, unless a run is already active, pushes local changes and pulls from the server only if
 * something was pushed. On success it broadcasts SYNC_COMPLETE locally, and it stops the service
 * when the chain ends. The active run is held in subscription, which doFinally clears so a later
 * start can begin a new run. Errors are logged, most are sent to ErrorReporter, and the service
 * then stops itself.
 */
package solutions.dynamox.predict.support.rest.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.NoSuchElementException;

import logging.Logger;
import reporting.ErrorReporter;
import app.context.ContextRepository;
import dagger.android.DaggerService;
import solutions.dynamox.predict.R;
import solutions.dynamox.predict.login.SessionGuard;
import solutions.dynamox.predict.sync.SyncReason;
import solutions.dynamox.predict.sync.SyncRunner;
import solutions.dynamox.predict.util.NotificationHelper;
import app.workspace.WorkspaceResponse;

public class PushController extends DaggerService {

    protected Context context;

    protected PushSyncController syncTask;

    protected Disposable subscription;

    protected PageFetcher<WorkspaceResponse> pageFetcher;

    protected PageLoader pageLoader;

    protected SessionGuard loginManager;

    protected ContextRepository preferences;

    protected SyncRunner syncRepository;

    protected NotificationHelper notificationHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        // Uses notification id 2 on the synchronization channel; notificationHelper must already
        // be injected by super.onCreate.
        startForeground(2, notificationHelper.createBuilder(NotificationHelper.ChannelType.SYNCHRONIZATION, R.string.synchronization, R.string.upload_in_progress_background, R.drawable.ic_notification_predict)
                .build());
    }

    @Override
    public void onDestroy() {
        try {
            Logger.info("on destroy");
            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopForeground(true);
            }
            // Inside the try, so a failing abort is only logged and super.onDestroy below still
            // runs.
            syncTask.abort();
        } catch (Exception e) {
            Logger.exception(e);
        } catch (Throwable t) {
            Logger.fatal(t);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug("Service requested");

        // A second start while a run is live returns at once instead of starting another chain.
        if (subscription != null && !subscription.isDisposed()) {
            Logger.info("Push already running");
            return START_STICKY;
        }

        // observeOn moves completion, error handling and the doFinally reset onto the main thread.
        subscription = this.startPush().observeOn(AndroidSchedulers.mainThread()).doFinally(this::clearSubscription).subscribe(PushController::noOp, this::handleError);

        return START_STICKY;
    }

    public Completable startPush() {
        Logger.info("PUSH");

        try {
            // Access is checked only when a user is signed in; any exception thrown while building
            // the chain is returned as a failed Completable instead of being thrown.
            if (this.loginManager.getCurrentUser() != null) {
                this.loginManager.requireAccess(this, "push");
            }

            // doFinally calls stopSelf whether the chain completes, fails or is disposed, while
            // broadcastSyncComplete runs only after a successful completion.
            return syncTask.push(SyncReason.BACKGROUND)
                    .flatMap(this::syncIfNeeded)
                    .doOnSuccess(PushController::onSyncSuccess)
                    .doFinally(this::onTerminate)
                    .ignoreElement()
                    .doOnComplete(this::broadcastSyncComplete);
        } catch (Exception err) {
            return Completable.error(err);
        }
    }

    // Only pulls from the server when the push actually sent something.
    private SingleSource<? extends Serializable> syncIfNeeded(Long pushedResources) throws Exception {
        // For example, 3 pushed resources trigger a pull, while null or 0 yields an empty list, so
        // the chain still succeeds and the broadcast fires.
        if(pushedResources != null && pushedResources > 0) {
            Logger.info("Automatic sync with elements - starting get");
            return this.syncRepository.pull(SyncReason.BACKGROUND);
        } else {
            Logger.info("Automatic sync no elements - no get");
            return Single.just(new ArrayList<>());
        }
    }

    private void handleError(Throwable throwable) throws Exception {
        if(!(throwable instanceof AlreadyStartedException)) {
            Logger.exception(throwable);
        } else {
            Logger.error(throwable.toString());
        }
        // AlreadyStartedException, UnknownHostException and NoSuchElementException are logged but
        // not reported; every other error goes to ErrorReporter, and the service stops in all
        // cases.
        if(!(throwable instanceof AlreadyStartedException)
                && !(throwable instanceof UnknownHostException)
                && !(throwable instanceof NoSuchElementException)) {
            ErrorReporter.report(throwable);
        }
        stopSelf();
    }

    private void clearSubscription() throws Exception {
        subscription = null;
    }

    private static void noOp() throws Exception { }

    private static void onSyncSuccess(Serializable v) throws Exception {
        Logger.info("SUCCESS");
    }

    private void onTerminate() throws Exception {
        Logger.info("TERMINATE");
        stopSelf();
    }

    void broadcastSyncComplete() {
        Logger.info("Sync complete, broadcasting value");
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(new Intent("solutions.dynamox.predict.SYNC_COMPLETE"));
    }



}
