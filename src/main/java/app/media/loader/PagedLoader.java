/*
 * Uploads unfinished answer units in batches and flags them as deleted once the server replies.
 * sync reads units from the repository, collects each unit's stored answers into an AnswerBatch
 * and sends each non-empty batch through the remote uploader. Every reply is reported on the
 * emitter with a running page index, and then every source unit is flagged and saved. A pass
 * repeats while exactly one batch completed in it, and the returned stream carries only completion
 * or error.
 */
package app.media.loader;

import upload.AnswerUploader;

import android.util.Pair;

import app.answer.Unit;

import app.assessment.TaskRepository;

import app.model2.EntityRepository;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.SingleSource;
import io.reactivex.Single;

import app.model.AnswerBatch;

import io.reactivex.schedulers.Schedulers;

import app.sync.SyncUploader;

public class PagedLoader extends SyncUploader<AnswerBatch, Unit> {

    public PagedLoader(AnswerUploader provider, TaskRepository repository) {
        super(provider, repository, PagedLoader::wrapPage, false);
    }

    @Override
    public Observable<Pair<Boolean, Long>> sync(PublishSubject<Pair<Integer, EntityRepository>> emitter) {
        // Both counters are reset only here, outside the chain, so a repeated pass keeps numbering
        // from where the last one stopped. For example, if a pass gets a single reply, that reply
        // emits index 1 and the repeat's first reply gets 2.
        retries.set(0);
        index = 1;
        // Units are read on the single scheduler and grouped on the computation pool, and uploads
        // and saves go back to the single scheduler. Units with no update time, or already
        // finished, are dropped before any lookup.
        return repository.getUnits(false, 1)

            .subscribeOn(Schedulers.single())

            .observeOn(Schedulers.computation())

            .filter(PagedLoader::hasData).filter(PagedLoader::isNotDeleted)

            .flatMapSingle(this::collectPage).filter(PagedLoader::hasEntries).onBackpressureBuffer()

            .observeOn(Schedulers.single())

            .flatMap(items -> buildPipeline(emitter, items)).ignoreElements().<Pair<Boolean, Long>>toObservable()

            .repeatUntil(this::isNotCompleted);
    }

    private static boolean hasData(Unit unit) throws Exception {
        return unit.getUpdated() != null;

    }

    private static boolean isNotDeleted(Unit unit) throws Exception {
        return !unit.isFinished();
    }

    private static boolean hasEntries(AnswerBatch items) throws Exception {
        return items.getAnswers().size() > 0;
    }

    private static boolean hasContent(Unit unit) throws Exception {
        return unit.getUpdated() != null;
    }

    private static org.reactivestreams.Publisher<Pair> toFlowableItems(AnswerBatch items, Pair pair) throws Exception {
        return Observable.fromIterable(items.getSourceAnswers())

            .map(unit -> pairWithId(pair, unit))

            .toFlowable(BackpressureStrategy.BUFFER);
    }

    private org.reactivestreams.Publisher buildPipeline(PublishSubject<Pair<Integer, EntityRepository>> emitter,
        AnswerBatch items) throws Exception {

        // Each reply from update fans out into one pair per source answer of the batch, each
        // carrying the reply's Long, so every source unit is flagged and saved once per reply.
        return remote.update(items).subscribeOn(Schedulers.single())

            .toFlowable(BackpressureStrategy.BUFFER)

            .doOnNext(pair -> emitPage(emitter, pair))

            .flatMap(pair -> toFlowableItems(items, pair))

            .flatMapSingle(this::loadPageItems)

            .doOnComplete(retries::incrementAndGet);
    }

    private static Pair markSuccess(Pair pair, Unit unit) throws Exception {
        return Pair.create(Boolean.TRUE, (Long) pair.second);
    }

    // Resets the counter when exactly one item was uploaded, which repeats the run
    private boolean isNotCompleted() throws Exception {
        // retries counts the batch uploads completed in this pass. At 1 it is reset to 0, and the
        // false result starts another pass; at 0, or at 2 or more, the pass ends.
        return !retries.compareAndSet(1, 0);
    }

    private static Pair pairWithId(Pair pair, Unit unit) throws Exception {
        return Pair.create(unit, (Long) pair.second);
    }

    private SingleSource loadPageItems(Pair pair) throws Exception {
        ((Unit) pair.first).setDeleted(true);
        return repository.save((Unit) pair.first).map(x -> markSuccess(pair, x));
    }

    private void emitPage(PublishSubject<Pair<Integer, EntityRepository>> emitter, Pair pair)
        throws Exception {
        emitter.onNext(Pair.create(index++, repository));
    }

    private SingleSource<AnswerBatch> collectPage(Unit unit) throws Exception {
        TaskRepository picReposi = (TaskRepository) repository;
        return picReposi

            .findByKey(unit.getCode(), unit.getAnswer())

            .filter(PagedLoader::hasContent)

            .collectInto(new AnswerBatch(), AnswerBatch::addAnswer);
    }

    private static Single<AnswerBatch> wrapPage(Unit items) {
        return Single.just(new AnswerBatch(items));
    }
}
