/*
 * Assigns each dependency of a PushController through one static setter per field, writing the
 * protected fields directly from the same package. The setters do no null checks and may run in
 * any order. PushController.onCreate reads notificationHelper, startPush reads loginManager,
 * syncTask and syncRepository, and broadcastSyncComplete reads context, so each of these must be
 * set before that use.
 */
package solutions.dynamox.predict.support.rest.controller;

import android.content.Context;

import app.context.ContextRepository;
import solutions.dynamox.predict.login.SessionGuard;
import solutions.dynamox.predict.sync.SyncRunner;
import solutions.dynamox.predict.util.NotificationHelper;
import app.workspace.WorkspaceResponse;

public final class PushControllerInjector {
    @SuppressWarnings("unused")
    public static void setContext(PushController target, Context context) {
        target.context = context;
    }

    @SuppressWarnings("unused")
    public static void setLoginManager(PushController target, SessionGuard loginManager) {
        target.loginManager = loginManager;
    }

    @SuppressWarnings("unused")
    public static void setPreferences(PushController target, ContextRepository preferences) {
        target.preferences = preferences;
    }

    @SuppressWarnings("unused")
    public static void setNotificationHelper(PushController target, NotificationHelper notificationHelper) {
        target.notificationHelper = notificationHelper;
    }

    @SuppressWarnings("unused")
    public static void setPageLoader(PushController target, PageLoader pageLoader) {
        target.pageLoader = pageLoader;
    }

    /**
     * onDestroy also calls abort on syncTask, so it must be set before the service is destroyed.
     */
    @SuppressWarnings("unused")
    public static void setSyncTask(PushController target, PushSyncController syncTask) {
        target.syncTask = syncTask;
    }

    @SuppressWarnings("unused")
    public static void setPageFetcher(PushController target, PageFetcher<WorkspaceResponse> pageFetcher) {
        target.pageFetcher = pageFetcher;
    }

    @SuppressWarnings("unused")
    public static void setSyncRepository(PushController target, SyncRunner syncRepository) {
        target.syncRepository = syncRepository;
    }

}
