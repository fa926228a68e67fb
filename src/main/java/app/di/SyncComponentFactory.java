/*
 * Assembles a SyncRunner from its seven collaborators: page fetchers, observable fetcher sources,
 * a page loader, a sync store, a push controller, the context and a notification helper.
 */
package app.di;

import android.content.Context;

import java.util.List;

import solutions.dynamox.predict.support.rest.BaseModel;
import solutions.dynamox.predict.support.rest.controller.PageFetcher;
import solutions.dynamox.predict.support.rest.controller.PageLoader;
import solutions.dynamox.predict.support.rest.controller.PushSyncController;
import solutions.dynamox.predict.sync.SyncRunner;
import solutions.dynamox.predict.util.NotificationHelper;
import app.sync2.SyncStore;

public class SyncComponentFactory {

    /**
     * Each call constructs a new SyncRunner, passing the arguments through in the same order they
     * were received.
     */
    public SyncRunner createSyncService(
            List<PageFetcher<? extends BaseModel>> memoryCache, List<io.reactivex.Observable<PageFetcher<? extends BaseModel>>> fileCache, PageLoader remoteStore,
            SyncStore syncStore, PushSyncController pushUtil, Context context,
            NotificationHelper notificationHelper) {
        return new SyncRunner(memoryCache, fileCache, remoteStore, syncStore, pushUtil, context, notificationHelper);
    }
}
