/*
 * Uploads local entity changes to the server in two stages run back to back: pending removals
 * first, then local changes. Removals are sent one by one; changes are either sent in a single
 * pass or, when the uploader is paginated, in batches of three uploaded in parallel and repeated
 * while each batch is full. After each upload the local entity is merged with the server answer
 * and written back to the repository. The shared index counts progress steps across both stages,
 * and the retries counter tracks uploads finished in the current batch.
 */
package app.sync;

import android.util.Pair;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import timber.log.Timber;

import java.util.concurrent.atomic.AtomicInteger;

import app.sync2.Converter;

import app.model2.EntityModel;
import app.model2.EntityRepository;

import solutions.dynamox.predict.support.rest.BaseModel;

public abstract class SyncUploader<R extends BaseModel, T extends EntityModel> implements Sync {

	protected RestSynchronizer<R> remote;
	protected EntityRepository<T> repository;
	/**
	 * Incremented once per finished upload in a paginated batch and reset by shouldRetry when it
	 * reaches three.
	 */
	protected final AtomicInteger retries = new AtomicInteger(0);
	private final Converter<T, R> mapper;
	private final boolean paginated;
	/**
	 * Running progress count pushed with each step; it starts at 1 and rises by one per emitted
	 * step.
	 */
	protected int index;

	public SyncUploader(RestSynchronizer<R> remote, EntityRepository<T> repository,
	                    Converter<T,R> mapper, boolean paginated) {
		this.repository = repository;
		this.remote = remote;
		this.mapper = mapper;
		this.paginated = paginated;
	}

	@Override
	public Observable<Pair<Boolean, Long>> sync(io.reactivex.subjects.PublishSubject<Pair<Integer, EntityRepository>> progress) {
		// Both stages are assembled in this call, so the counters are reset before either starts;
		// the concat begins local changes only after pending removals complete.
		retries.set(0);
		index = 1;
		return Observable.concat(syncPending(progress), syncAll(progress));
	}

	/**
	 * By default a failed remote delete ends the whole pass; subclasses can override this to
	 * recover or skip the item.
	 */
	protected ObservableSource<? extends Pair<Boolean, Long>> onSyncError(Pair<T, R> item, Throwable error) {
		return Observable.error(error);
	}

	protected Observable<Pair<Boolean, Long>> syncPending(io.reactivex.subjects.PublishSubject<Pair<Integer, EntityRepository>> progress) {
		index = 1;
		// Each entity is paired with its converted remote model and then with the delete result.
		// Progress is pushed for every result, including failures, but only successful deletes
		// remove the local entity and pass the result on.
		return repository.queryTrue()
				.flatMap(this::pushLocal, Pair::create)
				.flatMap(this::deleteRemote, (item, success) -> Pair.create(item.first, success))
				.doOnNext(t2 -> emitProgress(progress, t2))
				.filter(SyncUploader::isSuccessful)
				.flatMap(this::persistResult);
	}

	protected Observable<Pair<Boolean, Long>> syncAll(io.reactivex.subjects.PublishSubject<Pair<Integer, EntityRepository>> progress) {
		return paginated ? syncRetrying(progress) : syncLocalChanges(progress);
	}

	protected Boolean shouldSync(T item) {
		return true;
	}

	protected Single<R> toRemoteSingle(T item) {
		return mapper.convert(item);
	}

	protected T mergeFields(T localModel, R remoteModel) {
		localModel.setDeleted(true);
		localModel.setName(remoteModel.getRemoteId());
		localModel.setCreatedAt(remoteModel.getCreatedAt());
		return localModel;
	}

	private static boolean isSuccessful(Pair<?, Pair<Boolean, Long>> item) throws Exception {
		// Treats a null success flag as failure instead of unboxing it.
		return item.second.first != null && item.second.first;
	}

	private ObservableSource persistResult(Pair<T, Pair<Boolean, Long>> item) throws Exception {
		return repository.delete(item.first).toSingleDefault(item.second).toObservable();
	}

	private void emitProgress(io.reactivex.subjects.PublishSubject<Pair<Integer, EntityRepository>> progress, Pair<T, Pair<Boolean, Long>> t2) throws Exception {
			progress.onNext(Pair.create(index++, repository));
	}

	private Observable<Pair<R, Long>> dispatchRemote(Pair<T, R> item) {
		return (item.second.getRemoteId() == null || item.second.getRemoteId().isEmpty())
				? remote.update(item.second)
				: remote.create(item.second);
	}

	private Observable<Pair<Boolean, Long>> syncLocalChanges(io.reactivex.subjects.PublishSubject<Pair<Integer, EntityRepository>> progress) {
		// Non-paginated path: every unflagged entity that passes shouldSync is converted, sent and
		// merged, then reported as a success with the size the server step returned.
		return repository.queryFlag(false)
				.filter(this::shouldSync)
				.flatMap(this::pushLocalAsync, Pair::create)
				.flatMap(this::dispatchRemote,
						SyncUploader::attachRemote)
				.flatMap(this::uploadWithServerId)
				.doOnNext(resultLength -> emitProgressNext(progress, resultLength))
				.map(SyncUploader::toSuccessResult);
	}

	private ObservableSource<R> pushLocalAsync(T item) throws Exception {
		return toRemoteSingle(item).toObservable();
	}

	private ObservableSource<Pair<T, Long>> uploadWithServerId(Pair<T, Pair<R, Long>> item) throws Exception {
		return repository.upsert(mergeFields(item.first, item.second.first))
				.map(r -> Pair.create(r, item.second.second))
				.toObservable();
	}

	private void emitProgressNext(io.reactivex.subjects.PublishSubject<Pair<Integer, EntityRepository>> progress,
	                              Pair<T, Long> x) throws Exception {
		progress.onNext(Pair.create(index++, repository));
	}

	private static Pair toSuccessResult(Pair<?, Long> x) throws Exception {
		return Pair.create(true, x.second);
	}

	private Observable<Pair<Boolean, Long>> syncRetrying(io.reactivex.subjects.PublishSubject<Pair<Integer, EntityRepository>> progress) {
		// Works three entities at a time on three parallel rails. Every completed upload raises
		// retries; after the batch, repeatUntil resubscribes to the whole chain, starting again
		// from the limited query, only while retries equals three. For example, a batch of three
		// finished uploads repeats, while a batch of two stops.
		return repository.queryLimited(false, 3)
				.filter(this::shouldSync)
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.computation())
				.flatMap(this::pushLocalMaybe, Pair::create)
				.parallel(3)
				.runOn(Schedulers.io())
				.flatMap(t2 -> syncPair(progress, t2))
				.sequential()
				.toObservable()
				.repeatUntil(this::shouldRetry);
	}

	private Publisher<R> pushLocalMaybe(T item) throws Exception {
		return toRemoteSingle(item).toFlowable();
	}

	private Publisher<Pair<Boolean, Long>> syncPair(io.reactivex.subjects.PublishSubject<Pair<Integer, EntityRepository>> progress, Pair<T, R> item) throws Exception {
		// The remote call is subscribed on the io scheduler and buffered so it can join the
		// parallel flowable; retries grows only when this item's stream completes, not when it
		// fails.
		return dispatchRemote(item)
				.subscribeOn(Schedulers.io())
				.toFlowable(BackpressureStrategy.BUFFER)
				.flatMap(t2 -> uploadEntity(item, t2))
				.doOnNext(t2 -> emitProgressStep(progress, t2))
				.doOnComplete(retries::incrementAndGet);
	}

	private void emitProgressStep(io.reactivex.subjects.PublishSubject<Pair<Integer, EntityRepository>> progress, Pair<Boolean, Long> t) throws Exception {
		progress.onNext(Pair.create(index++, repository));
	}

	private Publisher<Pair<Boolean, Long>> uploadEntity(Pair<T, R> local, Pair<R, Long> remote) throws Exception {
		return repository.upsert(mergeFields(local.first, remote.first))
				.map(r -> (Pair<Boolean, Long>) toSuccessPair(remote, r))
				.toFlowable();
	}

	private static Pair toSuccessPair(Pair<?, Long> remote, EntityModel r) throws Exception {
		return Pair.create(true, remote.second);
	}

	/**
	 * Whether a removed entity still has children on this device; those are not deleted on the
	 * server yet. Entities without children say no.
	 */
	protected boolean hasChildren(T item) {
		return false;
	}

	// A full batch of three uploads resets the counter and repeats; anything less stops the loop.
	private boolean shouldRetry() throws Exception {
		return !retries.compareAndSet(3, 0);
	}

	/**
	 * With a server id, the remote delete runs unless the entity still has local children, in
	 * which case the item is skipped with no result. Without a server id, nothing is sent to the
	 * server.
	 */
	private ObservableSource<Pair<Boolean, Long>> deleteRemote(Pair<T, R> item) throws Exception {
		if (item.second.getRemoteId() != null && !item.second.getRemoteId().isEmpty()) {
			if (hasChildren(item.first)) {
				Timber.d("has children, jumping delete");
				return Observable.empty();
			}
			return remote.delete(item.second)
					.onErrorResumeNext((Throwable error) -> onSyncError(item, error));
		}
		// Waits for the local delete here, since this path emits nothing that could trigger the
		// later delete step.
		repository.delete(item.first).blockingAwait();
		Timber.d("Null ServerId on Delete.\nDeleted Entity");
		return Observable.empty();
	}

	private ObservableSource<R> pushLocal(T item) throws Exception {
		return toRemoteSingle(item).toObservable();
	}

	private static <T, R> Pair<T, Pair<R, Long>> attachRemote(Pair<T, R> item, Pair<R, Long> t2) {
		return Pair.create(item.first, t2);
	}

}
