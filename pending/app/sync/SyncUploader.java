package app.sync;

import android.util.Pair;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import java.util.concurrent.atomic.AtomicInteger;

import app.sync2.Converter;

import app.model2.EntityModel;
import app.model2.EntityRepository;

import solutions.dynamox.predict.support.rest.BaseModel;

/**
 * Pushes local changes to the server: pending deletions first, then unsynced items, reporting a
 * running index as progress.
 */
public abstract class SyncUploader<R extends BaseModel, T extends EntityModel> implements Sync {

	protected RestSynchronizer<R> remote;
	protected EntityRepository<T> repository;
	protected final AtomicInteger retries = new AtomicInteger(0);
	private final Converter<T, R> mapper;
	private final boolean paginated;
	protected int index;

	public SyncUploader(RestSynchronizer<R> remote, EntityRepository<T> repository,
	                    Converter<T,R> mapper, boolean paginated) {
		this.repository = repository;
		this.remote = remote;
		this.mapper = mapper;
		this.paginated = paginated;
	}

	@Override
	public Observable<Pair<Boolean, Long>> sync(na.c_2<Pair<Integer, EntityRepository>> progress) {
		// retries and index are per-run state, so they are reset on each call; the index keeps
		// counting through both phases.
		retries.set(0);
		index = 1;
		// concat subscribes to the uploads only after the deletions complete, so a failed deletion
		// stops the uploads.
		return Observable.concat(syncPending(progress), syncAll(progress));
	}

	/**
	 * By default the error is passed on and the run fails; subclasses can recover here.
	 */
	protected ObservableSource<? extends Pair<Boolean, Long>> onSyncError(Pair<T, R> item, Throwable error) {
		return Observable.error(error);
	}

	protected Observable<Pair<Boolean, Long>> syncPending(na.c_2<Pair<Integer, EntityRepository>> progress) {
		index = 1;
		return repository.findDeleted()
				.flatMap(this::pushLocal, Pair::create)
				.flatMap(this::deleteRemote, (item, success) -> Pair.create(item.first, success))
				.doOnNext(t2 -> emitProgress(progress, t2))
				.filter(SyncUploader::isSuccessful)
				.flatMap(this::persistResult);
	}

	/**
	 * In paginated mode items go up in batches of three; otherwise every unsynced item is handled
	 * in one stream.
	 */
	protected Observable<Pair<Boolean, Long>> syncAll(na.c_2<Pair<Integer, EntityRepository>> progress) {
		return paginated ? syncRetrying(progress) : syncLocalChanges(progress);
	}

	/**
	 * Hook for subclasses to leave an item out; by default every item is sent.
	 */
	protected Boolean shouldSync(T item) {
		return true;
	}

	protected Single<R> toRemoteSingle(T item) {
		return mapper.convert(item);
	}

	/**
	 * Changes and returns the same local instance.
	 */
	protected T mergeFields(T localModel, R remoteModel) {
		localModel.setDeleted(true);
		localModel.setName(remoteModel.getRemoteId());
		localModel.setCreatedAt(remoteModel.getCreatedAt());
		return localModel;
	}

	private static boolean isSuccessful(Pair<?, Pair<Boolean, Long>> item) throws Exception {
		// A null flag counts as failure.
		return item.second.first != null && item.second.first;
	}

	private ObservableSource persistResult(Pair<T, Pair<Boolean, Long>> item) throws Exception {
		// The local row is removed only after the server confirms the delete; the emitted value is
		// the server's result pair.
		return repository.delete(item.first).M(item.second).I();
	}

	private void emitProgress(na.c_2<Pair<Integer, EntityRepository>> progress, Pair<T, Pair<Boolean, Long>> t2) throws Exception {
			progress.onNext(Pair.create(index++, repository));
	}

	/**
	 * Chooses between update and create by whether the converted model carries a remote id.
	 */
	private Observable<Pair<R, Long>> dispatchRemote(Pair<T, R> item) {
		return (item.second.getRemoteId() == null || item.second.getRemoteId().isEmpty())
				? remote.update(item.second)
				: remote.create(item.second);
	}

	private Observable<Pair<Boolean, Long>> syncLocalChanges(na.c_2<Pair<Integer, EntityRepository>> progress) {
		return repository.findBySynced(false)
				.filter(this::shouldSync)
				.flatMap(this::pushLocalAsync, Pair::create)
				.flatMap(this::dispatchRemote,
						SyncUploader::attachRemote)
				.flatMap(this::uploadWithServerId)
				.doOnNext(resultLength -> emitProgressNext(progress, resultLength))
				.map(SyncUploader::toSuccessResult);
	}

	private ObservableSource pushLocalAsync(T item) throws Exception {
		return toRemoteSingle(item).I();
	}

	private ObservableSource uploadWithServerId(Pair<T, Pair<R, Long>> item) throws Exception {
		return repository.update(mergeFields(item.first, item.second.first))
				.x(r -> Pair.create(r, item.second.second))
				.I();
	}

	private void emitProgressNext(na.c_2<Pair<Integer, EntityRepository>> progress,
	                              Pair<T, Long> x) throws Exception {
		progress.onNext(Pair.create(index++, repository));
	}

	private static Pair toSuccessResult(Pair<?, Long> x) throws Exception {
		return Pair.create(true, x.second);
	}

	private Observable<Pair<Boolean, Long>> syncRetrying(na.c_2<Pair<Integer, EntityRepository>> progress) {
		// The batch size of 3 here and in the concurrency limit must match the 3 in shouldRetry.
		// For example, 3 uploads finish, retries becomes 3, is reset to 0 and another batch is
		// fetched; with 2 the loop ends.
		return repository.findBatchBySynced(false, 3)
				.h(this::shouldSync)
				.E(ma.a_2.c())
				.p(ma.a_2.a())
				.j(this::pushLocalMaybe, Pair::create)
				.w(3)
				.g(ma.a_2.c())
				.a(t2 -> syncPair(progress, t2))
				.i()
				.G()
				.repeatUntil(this::shouldRetry);
	}

	private pc.a_2 pushLocalMaybe(T item) throws Exception {
		return toRemoteSingle(item).G();
	}

	private pc.a_2 syncPair(na.c_2<Pair<Integer, EntityRepository>> progress, Pair<T, R> item) throws Exception {
		return dispatchRemote(item)
				.subscribeOn(ma.a_2.c())
				.toFlowable(BackpressureStrategy.BUFFER)
				.i(t2 -> uploadEntity(item, t2))
				.f(t2 -> emitProgressStep(progress, t2))
				.d(retries::incrementAndGet);
	}

	private void emitProgressStep(na.c_2<Pair<Integer, EntityRepository>> progress, Pair<Boolean, Long> t) throws Exception {
		progress.onNext(Pair.create(index++, repository));
	}

	private pc.a_2 uploadEntity(Pair<T, R> local, Pair<R, Long> remote) throws Exception {
		return repository.update(mergeFields(local.first, remote.first))
				.x(r -> toSuccessPair(remote, r))
				.G();
	}

	private static Pair toSuccessPair(Pair<?, Long> remote, EntityModel r) throws Exception {
		return Pair.create(true, remote.second);
	}

	// A full batch of three uploads resets the counter and repeats; anything less stops the loop.
	private boolean shouldRetry() throws Exception {
		return !retries.compareAndSet(3, 0);
	}

	private ObservableSource deleteRemote(Pair<T, R> item) throws Exception {
		if (item.second.getRemoteId() != null && !item.second.getRemoteId().isEmpty()) {
			// An entity with children keeps its local row and is skipped this run; nothing is
			// emitted for it.
			if (repository.hasChildren(item.first)) {
				ef.a_2.k("has children, jumping delete");
				return Observable.empty();
			}
			return remote.delete(item.second)
					.onErrorResumeNext((Throwable error) -> onSyncError(item, error));
		}
		// Without a remote id the entity never reached the server, so only the local row is
		// removed and nothing is emitted.
		repository.delete(item.first).h();
		ef.a_2.e("Null ServerId on Delete.\nDeleted Entity");
		return Observable.empty();
	}

	private ObservableSource pushLocal(T item) throws Exception {
		return toRemoteSingle(item).I();
	}

	private static Pair attachRemote(Pair item, Pair t2) {
		return Pair.create(item.first, t2);
	}

}
