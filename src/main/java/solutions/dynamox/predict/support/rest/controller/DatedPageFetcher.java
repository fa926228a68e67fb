/*
 * Fetches machine pages using a cut-off date taken from the local machine store, in place of the
 * remote sync date that PageFetcher uses. On page 1 it blocks to read the latest update from the
 * store and keeps it in the inherited lastUpdate field for later pages. The date is formatted as a
 * UTC timestamp string and passed to the cache's fetchAssetPage, and each page returned goes to
 * remote.sync together with the page relay.
 */
package solutions.dynamox.predict.support.rest.controller;

import android.util.Pair;

import app.model2.EntityRepository;
import io.reactivex.subjects.PublishSubject;
import app.machine.MachineRepository3;
import io.reactivex.Observable;
import io.reactivex.SingleSource;
import solutions.dynamox.predict.machine.MachinePayload;
import solutions.dynamox.predict.machine.MachineRemoteRepository;
import solutions.dynamox.predict.support.rest.PagedResponse;
import solutions.dynamox.predict.support.rest.Pagination;
import app.sync.RestSynchronizer;
import app.sync.Syncer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DatedPageFetcher extends PageFetcher<MachinePayload> {
    private final int pageSize;
    private final MachineRepository3 store;

    public DatedPageFetcher(RestSynchronizer<MachinePayload> cache, Syncer<MachinePayload> remote, MachineRepository3 store, int pageSize) {
        super(cache, remote);
        this.store = store;
        this.pageSize = pageSize;
    }

    @Override
    public Observable<Pagination> fetch(final Integer page, final PublishSubject<Pair<Pagination, EntityRepository>> pageRelay) {
        // The constructor accepts any RestSynchronizer, but this cast throws ClassCastException
        // unless the cache is a MachineRemoteRepository.
        MachineRemoteRepository cache = (MachineRemoteRepository) this.cache;

        // The cut-off date is read from the local store on the first page only.
        if (1 == page) {
            // blockingGet waits on the calling thread for the store query and rethrows its error;
            // pages after 1 reuse the date from the latest page-1 call on this instance.
            lastUpdate = (Date) this.store.findLastUpdated(pageSize).blockingGet();
        }

        String lastUpdateFormatted = null;
        if(this.lastUpdate != null) {
            SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            lastUpdateFormatted = utcFormat.format(this.lastUpdate);
        }

        return cache.fetchAssetPage(lastUpdateFormatted, page, pageSize)
                .flatMapSingle(fromCache -> this.fetchRemoteNewer(pageRelay, fromCache));
    }

    private SingleSource<Pagination> fetchRemoteNewer(PublishSubject<Pair<Pagination, EntityRepository>> pageRelay, PagedResponse<MachinePayload> fromCache) throws Exception {
        return this.remote.sync(fromCache, pageRelay);
    }
}
