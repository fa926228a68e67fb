/*
 * Stores one downloaded page of remote models locally and reports the page's pagination, with a
 * way to read when the data was last synced.
 */
package app.sync;

import android.util.Pair;

import io.reactivex.Single;

import java.util.Date;

import app.model2.EntityRepository;

import solutions.dynamox.predict.support.rest.BaseModel;
import solutions.dynamox.predict.support.rest.PagedResponse;
import solutions.dynamox.predict.support.rest.Pagination;

public interface Syncer<D extends BaseModel> {

    /**
     * Progress goes to the given subject as pagination paired with the repository being written.
     */
    Single<Pagination> sync(PagedResponse<D> item, io.reactivex.subjects.PublishSubject<Pair<Pagination, EntityRepository>> next);

    Date getLastSyncDate();
}
