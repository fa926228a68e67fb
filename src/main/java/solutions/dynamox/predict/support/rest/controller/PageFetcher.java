/*
 * Fetches one page of records for a model type. It builds a UTC cut-off string from the remote's
 * last sync date and asks the cache for that page after the cut-off. Each cached PagedResponse is
 * then passed to remote.sync with the page relay, and the resulting Pagination is emitted. The
 * cut-off lives in lastUpdate, which subclasses share, so page 1 must be fetched before later
 * pages can use a current date.
 */
package solutions.dynamox.predict.support.rest.controller;

import android.util.Pair;

import app.model2.EntityRepository;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import solutions.dynamox.predict.support.rest.BaseModel;
import solutions.dynamox.predict.support.rest.PagedResponse;
import solutions.dynamox.predict.support.rest.Pagination;
import app.sync.RestSynchronizer;
import app.sync.Syncer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class PageFetcher<M extends BaseModel> {

    protected final RestSynchronizer<M> cache;
    protected final Syncer<M> remote;
    /**
     * Null until a first page is requested; while it is null, a null cut-off string is sent to the
     * cache.
     */
    Date lastUpdate = null;

    public PageFetcher(RestSynchronizer<M> cache, final Syncer<M> remote) {
        this.cache = cache;
        this.remote = remote;
    }

    public Observable<Pagination> fetch(final Integer page, final PublishSubject<Pair<Pagination, EntityRepository>> pageRelay) {
        final String lastUpdateFormatted = this.formatLastUpdate(page);
        return cache.get(page, lastUpdateFormatted)
                .flatMap(fromCache -> this.fetchRemotePage(pageRelay, fromCache));
    }

    /**
     * sync yields a Single, converted here so it can be flattened into the Observable coming from
     * the cache.
     */
    private ObservableSource<Pagination> fetchRemotePage(PublishSubject<Pair<Pagination, EntityRepository>> pageRelay, PagedResponse<M> fromCache) throws Exception {
        return this.remote.sync(fromCache, pageRelay).toObservable();
    }

    // The cut-off date is only refreshed when the first page is requested.
    protected String formatLastUpdate(Integer page) {
        if (1 == page) {
            this.lastUpdate = this.remote.getLastSyncDate();
        }

        String lastUpdateFormatted = null;
        if(this.lastUpdate != null) {
            this.lastUpdate.setTime(this.lastUpdate.getTime());
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            lastUpdateFormatted = formatter.format(this.lastUpdate);
        }


        return lastUpdateFormatted;
    }
}
