/*
 * Remote operations for one model type: create, update and delete each emit the result with a size
 * or count, and the two page fetches return a paged response, one of them also pushing progress.
 */
package app.sync;

import android.util.Pair;

import io.reactivex.Observable;

import app.model2.EntityRepository;

import solutions.dynamox.predict.support.rest.PagedResponse;
import solutions.dynamox.predict.support.rest.Pagination;

public interface RestSynchronizer<R> {

    Observable<Pair<R, Long>> create(R item);

    Observable<Pair<R, Long>> update(R item);

    Observable<PagedResponse<R>> fetchPageWithProgress(int page, String filterUrl,
                                   io.reactivex.subjects.PublishSubject<Pair<Pagination, EntityRepository>> progress);

    Observable<PagedResponse<R>> get(int page, String filterUrl);

    Observable<Pair<Boolean, Long>> delete(R item);
}
