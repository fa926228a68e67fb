/*
 * Implements ScheduleRepository on a requery reactive store: loading selects all ScheduleRequest
 * rows as an Observable, saving upserts the entity, and cancelling deletes it, each returning the
 * store's reactive type unchanged.
 */
package app.spectral;

import io.reactivex.Single;

import io.requery.reactivex.ReactiveEntityStore;
import io.requery.reactivex.ReactiveResult;

/**
 * Schedule repository over one ReactiveEntityStore. Every call goes straight to the store, with queries fixed to
 * the ScheduleRequest type.
 */
public class SessionRepositoryImpl implements ScheduleRepository {

    private final ReactiveEntityStore<Object> store;
    private final Class<ScheduleRequest> entityClass;

    public SessionRepositoryImpl(ReactiveEntityStore<Object> store) {
        this.store = store;
        this.entityClass = ScheduleRequest.class;
    }

    @Override
    public io.reactivex.Observable<ScheduleRequest> loadEntries() {
        // No condition is added, so every stored ScheduleRequest is emitted; the cast exposes
        // observable() on the query result.
        ReactiveResult result = (ReactiveResult) store.select(entityClass).get();
        return result.observable();
    }

    @Override
    public Single<ScheduleRequest> saveEntry(ScheduleRequest entry) {
        // Upsert inserts the entry, or updates the existing row that has the same key.
        return store.upsert(entry);
    }

    @Override
    public io.reactivex.Completable cancelEntry(ScheduleRequest entry) {
        return store.delete(entry);
    }
}
