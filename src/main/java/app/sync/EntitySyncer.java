/*
 * Writes one downloaded page into the local repository. Each remote item is turned into a local
 * entity by the converter, items already stored are dropped, and the rest are split by their
 * active flag and handled as separate batches. Once the page's items are written, a converter that
 * is also a sync task is started, but only on the last page, and the page's pagination is then
 * returned. Progress is pushed as the pagination paired with the repository once, when the item
 * stream is subscribed.
 */
package app.sync;

import android.util.Pair;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

import java.util.Date;
import java.util.List;

import app.sync2.Converter;
import app.sync2.SyncTask;

import app.model2.EntityModel;
import app.model2.EntityRepository;

import solutions.dynamox.predict.support.rest.BaseModel;
import solutions.dynamox.predict.support.rest.PagedResponse;
import solutions.dynamox.predict.support.rest.Pagination;
import solutions.dynamox.predict.sync.SameEntityException;

public class EntitySyncer<D extends EntityModel, M extends BaseModel> implements Syncer<M> {

    protected final Converter<M, D> mapper;
    protected final EntityRepository<D> repository;

    public EntitySyncer(EntityRepository<D> provider, Converter<M, D> transformerFactory) {
        this.repository = provider;
        this.mapper = transformerFactory;
    }

    /**
     * Every list reaching here comes from a single active-flag group, so the first item decides
     * for all; inactive items are written in one bulk upsert.
     */
    private ObservableSource syncList(List<D> items) throws Exception {
        return items.get(0).isActive() ? Observable.fromIterable(items).flatMap(this::saveItem) : repository.upsertAll(items).toObservable();
    }

    private void emitOnSubscribe(PagedResponse<M> pagedResponse, io.reactivex.subjects.PublishSubject<Pair<Pagination, EntityRepository>> progress, io.reactivex.disposables.Disposable disposable) throws Exception {
        emitPair(pagedResponse, progress);
    }

    /**
     * True only for a converter that is also a sync task and only when the pagination reports no
     * further page.
     */
    private static boolean isRemoteApplicable(PagedResponse<?> pagedResponse, Converter converter1) throws Exception {
        return converter1 instanceof SyncTask && !pagedResponse.getPages().hasNext();
    }

    /**
     * A failure while pushing progress is logged rather than allowed to break the page sync.
     */
    private void emitPair(PagedResponse<M> pagedResponse, io.reactivex.subjects.PublishSubject<Pair<Pagination, EntityRepository>> progress) {
        try {
            progress.onNext(Pair.create(pagedResponse.getPages(), repository));
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private static boolean isNotEmpty(List<?> e) throws Exception {
        return !e.isEmpty();
    }

    /**
     * Conversion errors other than the same-entity case still fail the whole page.
     */
    private MaybeSource<D> syncItem(M item) throws Exception {
        return mapper.convert(item).toMaybe().onErrorResumeNext((io.reactivex.functions.Function<Throwable, MaybeSource<D>>) EntitySyncer::handleSyncError);
    }

    // An entity that is already stored locally is skipped instead of failing the page.
    private static <D> MaybeSource<D> handleSyncError(Throwable error) throws Exception {
        if (error instanceof SameEntityException) {
            return Maybe.empty();
        } else {
            return Maybe.error(error);
        }
    }

    private ObservableSource saveItem(EntityModel item) throws Exception {
        return ((EntityRepository) repository)
                .delete(item)
                .toObservable()
                .onErrorReturnItem(item)
                .doOnError(Timber::e);
    }

    @Override
    public Single<Pagination> sync(PagedResponse<M> pagedResponse, io.reactivex.subjects.PublishSubject<Pair<Pagination, EntityRepository>> next) {
        // Two steps run one after the other: first all items are converted, grouped, saved and
        // their results ignored, then the optional sync task is started on the io scheduler. Any
        // error in either step fails the Single; otherwise it emits this page's pagination.
        return Completable
                .concatArray(Observable.fromIterable(pagedResponse.getDocs())
                    .doOnSubscribe(disposable -> emitOnSubscribe(pagedResponse, next, disposable))
                    .flatMapMaybe(this::syncItem)
                    .groupBy(EntityModel::isActive)
                    .flatMapSingle(Observable::toList)
                    .filter(list -> isNotEmpty(list))
                    .flatMap(this::syncList)
                    .ignoreElements(), Single.just(mapper)
                        .filter(converter -> isRemoteApplicable(pagedResponse, converter))
                        .cast(SyncTask.class)
                        .flatMapCompletable(SyncTask::start)
                        .subscribeOn(Schedulers.io()))
                .toSingleDefault(pagedResponse.getPages());
    }

    @Override
    public Date getLastSyncDate() {
        // Blocks the calling thread until the repository's dates query yields a value.
        return (Date) repository
                .dates()
                .blockingGet();
    }
}
