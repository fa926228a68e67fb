/*
 * Loads every page a PageFetcher offers. It fetches page 1 and, only when that response has a next
 * page, requests total - 1 further pages starting at next, each with the shared page relay. For
 * example, total 4 and next 2 give pages 2, 3 and 4. The Single yields the current page of the
 * last Pagination emitted, or 0 when there is no next page.
 */
package solutions.dynamox.predict.support.rest.controller;

import android.util.Pair;

import app.model2.EntityRepository;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import solutions.dynamox.predict.support.rest.BaseModel;
import solutions.dynamox.predict.support.rest.Pagination;

public class PageLoader {
    /**
     * Passed to every fetch; resetPageRelay swaps in a new subject, so listeners must subscribe to
     * the one it returns.
     */
    private PublishSubject<Pair<Pagination, EntityRepository>> pageRelay = PublishSubject.create();

    // Remaining page numbers after the first one.
    private static ObservableSource<Integer> toPageRange(Pagination p) throws Exception {
        return Observable.range(p.getNext(), p.getTotal() - 1);
    }

    private ObservableSource<Pagination> loadPage(PageFetcher items, Integer page) throws Exception {
        return items.fetch(page, this.pageRelay);
    }

    /**
     * flatMap subscribes to all page requests at once, so when they finish asynchronously the last
     * emission need not be the highest page.
     */
    public Single<Integer> loadAllPages(final PageFetcher<? extends BaseModel> pageFetcher) {
        return pageFetcher.fetch(1, this.pageRelay)
            .filter(Pagination::hasNext)
            .flatMap(PageLoader::toPageRange)
            .flatMap(page -> this.loadPage(pageFetcher, page))
            .map(Pagination::getCurrent)
            .last(0);
    }

    public PublishSubject<Pair<Pagination, EntityRepository>> resetPageRelay() {
        this.pageRelay = PublishSubject.create();
        return pageRelay;
    }
}
