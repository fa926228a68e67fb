/*
 * Loads and syncs one page. The page number and its formatted last-update reference go to
 * cache.fetchPageWithProgress. Each PagedResponse from that call is then flat-mapped into
 * remote.sync, so the Pagination emitted comes from the sync step. The same subject is passed to
 * both stages, so one subscriber receives the progress of each.
 */
package solutions.dynamox.predict.support.rest.controller

import android.util.Pair
import app.model2.EntityRepository
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import solutions.dynamox.predict.support.rest.BaseModel
import solutions.dynamox.predict.support.rest.PagedResponse
import solutions.dynamox.predict.support.rest.Pagination
import app.sync.RestSynchronizer
import app.sync.Syncer

class PagedRestController<M : BaseModel>(
    service: RestSynchronizer<M>,
    dataService: Syncer<M>
) : PageFetcher<M>(service, dataService) {
    override fun fetch(page: Int?, subject: PublishSubject<Pair<Pagination, EntityRepository<*>>?>): Observable<Pagination>? {
        // A null page throws NullPointerException here; a non-null page always returns an
        // Observable.
        return fetchPage(page!!, subject)
    }

    fun fetchPage(page: Int, objectPublishSubject: PublishSubject<Pair<Pagination, EntityRepository<*>>?>): Observable<Pagination> {
        val reference = formatLastUpdate(page)
        return cache.fetchPageWithProgress(page, reference, objectPublishSubject)
            .flatMap(object : Function<PagedResponse<M>, ObservableSource<out Pagination>> {
                override fun apply(p: PagedResponse<M>): ObservableSource<out Pagination> {
                    return remote.sync(p, objectPublishSubject).toObservable()
                }
            })
    }
}
