package app.model2;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Date;

/**
 * Same operations as EntityAccessor's public methods, plus getItemKind, which EntityAccessor does
 * not supply.
 */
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

}
