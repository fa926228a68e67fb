/*
 * Requery-backed Log2 store built on EntityAccessor. Its constructor passes the SpotLog columns
 * for id, server id, sync flag, updated and removed to the base class. Both lookups match the id
 * argument against SpotLog.spotId, and saving runs two upserts inside one transaction.
 */
package solutions.dynamox.predict.log;

import io.reactivex.Observable;
import io.reactivex.Maybe;

import java.util.List;

import app.model2.EntityAccessor;
import app.model2.ItemKind;

public class LogRepositoryImpl extends EntityAccessor<Log2> implements LogRepository {

    public LogRepositoryImpl(io.requery.reactivex.ReactiveEntityStore<Object> store) {
        super(store, Log2.class, SpotLog.id,
                SpotLog.serverId, SpotLog.sync,
                SpotLog.updated, SpotLog.removed);
    }

    @Override
    public ItemKind getItemKind() {
        // Tags this repository's items as LOGS for the shared entity code.
        return ItemKind.LOGS;
    }

    @Override
    public Maybe<Log2> findById(long id) {
        // The argument is compared with spotId, so callers pass a spot's id; the rows are sorted
        // ascending by lastCollectionDate before maybe() is applied.
        return store().select(entityType())
                .where(SpotLog.spotId.eq(id))
                .orderBy(SpotLog.lastCollectionDate.asc())
                .get()
                .maybe();
    }

    @Override
    public Observable<Log2> observeById(long id) {
        // The same spotId filter as findById, but with no ordering, and it returns an Observable
        // instead of a Maybe.
        return store().select(entityType())
                .where(SpotLog.spotId.eq(id))
                .get()
                .observable();
    }

    @Override
    public io.reactivex.Single<Log2> save(Log2 log, List<LogMeasurement> measurements) {
        // Both upserts share one transaction, so an exception in either rolls back the log and its
        // measurements together.
        return store().runInTransaction(store -> attachMeasurements(log, measurements, store));
    }

    private static Log2 attachMeasurements(
            Log2 log, List<LogMeasurement> measurements,
            io.requery.BlockingEntityStore store) {
        store.upsert(log);
        store.upsert(measurements);
        return log;
    }
}
