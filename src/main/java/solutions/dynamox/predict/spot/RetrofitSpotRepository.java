/*
 * Connects the generic REST synchronizer to the spot endpoints of a Retrofit service. It supplies
 * delete, paged fetch, create and update calls for SpotRecord. The page fetch reads the selected
 * account's server id from accountStore, so that field must be injected before any fetch runs.
 */
package solutions.dynamox.predict.spot;

import app.context.ContextRepository;
import app.sync.AbstractRestSynchronizer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

import solutions.dynamox.predict.support.rest.PagedResponse;
import solutions.dynamox.predict.util.ExpandAttribute;
import solutions.dynamox.predict.util.SortField;

public class RetrofitSpotRepository extends AbstractRestSynchronizer<SpotRecord, RetrofitSpotService> implements SpotRemoteRepository {

    /**
     * Set by RetrofitSpotRepositoryInjector after construction. Until then it is null and
     * fetchPageRemote cannot run.
     */
    ContextRepository accountStore;

    public RetrofitSpotRepository() {
        // Tells the base class which Retrofit interface to build, so that the overrides receive a
        // RetrofitSpotService.
        super.setServiceType(RetrofitSpotService.class);
    }

    @Override
    protected Observable<Response<ResponseBody>> deleteRemote(RetrofitSpotService s, SpotRecord spot) {
        return s.delete(spot.getRemoteId());
    }

    @Override
    protected Observable<PagedResponse<SpotRecord>> fetchPageRemote(RetrofitSpotService o, String search, int page) {
        // The filter is sent as "all" only when a search term is given. A null search also sends a
        // null filter.
        String filter = search == null ? null : "all";
        // Requests pages of 1000 records sorted by update time. It blocks on the first selected
        // account to get its server id, and it asks the server to expand the listed attributes.
        return o.get(search, page, 1000, filter, SortField.UPDATED.getQuery(), 1,
                this.accountStore.findSelected().blockingFirst().getServerId(), ExpandAttribute.SLUG.getQuery(),
                ExpandAttribute.DESCRIPTION.getQuery(),
                ExpandAttribute.NICKNAME.getQuery(),
                ExpandAttribute.SWALERTS.getQuery(),
                ExpandAttribute.ASSETS.getQuery(),
                ExpandAttribute.TAGS.getQuery(),
                ExpandAttribute.STATUS.getQuery(),
                ExpandAttribute.MACHINE.getQuery());
    }

    @Override
    protected Observable<SpotRecord> createRemote(RetrofitSpotService service, SpotRecord spot) {
        // Clears the tree on the record passed in before it is sent, so the caller's object is
        // changed too.
        spot.setTree(null);
        // Creation is sent as a PATCH to the record's remote id. Any error is routed through
        // ignoreMethodNotAllowed.
        return service.patch(spot.getRemoteId(), spot)
                .onErrorResumeNext((io.reactivex.functions.Function<Throwable, ObservableSource<SpotRecord>>) throwable -> ignoreMethodNotAllowed(spot, throwable));
    }

    private static ObservableSource ignoreMethodNotAllowed(SpotRecord spot, Throwable t)
            throws Exception {
        // An HTTP 405 becomes a success that re-emits the same spot. Any other error, including
        // non-HTTP failures, passes through unchanged.
        if (t instanceof HttpException) {
            int code = ((HttpException) t).code();
            if (code == 405) {
                return Observable.just(spot);
            }
        }
        return Observable.error(t);
    }

    @Override
    protected Observable<SpotRecord> updateRemote(RetrofitSpotService service, SpotRecord spot) {
        // Updates are sent as a POST of the whole record.
        return service.post(spot);
    }
}
