/*
 * Declares the same public operations as EntityAccessor plus getItemKind. Default methods rename
 * them for callers: save, remove, findById, findAll and the rest each forward to one abstract
 * method with the arguments unchanged. markSynced is the only default that does work of its own,
 * changing the entity before it upserts it.
 */
package app.model2;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Date;

public interface EntityRepository<T extends EntityModel> {

    ItemKind getItemKind();

    Completable delete(final T entity);

    Maybe<T> queryByName(String name);

    Observable<T> queryBoolean(boolean value);

    Maybe<T> queryById(long id);

    Observable<T> queryFlag(boolean value);

    boolean isNew(T entity);

    Single<T> upsert(final T entity);

    Single<Integer> countAll();

    Maybe<Date> dates();

    Completable deleteAll(Iterable<T> entity);

    Observable<T> queryFalse();

    Flowable<T> queryLimited(boolean active, int count);

    Single<Iterable<T>> upsertAll(final Iterable<T> entities);

    Maybe<T> queryNameAll(String name);

    Maybe<T> queryAllById(long id);

    Observable<T> queryTrue();

    Single<Integer> countTrue();

    // The callers' names for the operations above.
    default Single<T> save(T entity) { return upsert(entity); }

    default Completable remove(T entity) { return delete(entity); }

    default Maybe<T> findById(long id) { return queryById(id); }

    /**
     * Forwards to queryFalse, so despite its name it is filtered on the flag column, not
     * unfiltered.
     */
    default Observable<T> findAll() { return queryFalse(); }

    default Observable<T> findAll(boolean sync) { return queryFlag(sync); }

    /**
     * The removed argument becomes queryBoolean's value unchanged.
     */
    default Observable<T> findActive(boolean removed) { return queryBoolean(removed); }

    default Flowable<T> getUnits(boolean sync, int count) { return queryLimited(sync, count); }

    default Maybe<Date> observeTime() { return dates(); }

    /** Marks the row synced (setDeleted holds the sync flag) and stores it. */
    default Completable markSynced(T entity) {
        // The flag is set eagerly, at call time, so the entity is changed in memory even if the
        // returned Completable is never subscribed or the upsert fails. ignoreElement discards the
        // upserted entity and keeps only completion or error.
        entity.setDeleted(true);
        return upsert(entity).ignoreElement();
    }

}
