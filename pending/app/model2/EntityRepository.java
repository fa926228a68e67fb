package app.model2;

import io.reactivex.b_2;
import io.reactivex.h_2;
import io.reactivex.j_2;
import io.reactivex.n_2;
import io.reactivex.w_2;

import java.util.Date;

/**
 * Same operations as EntityAccessor's public methods, plus getItemKind, which EntityAccessor does
 * not supply.
 */
public interface EntityRepository<T extends EntityModel> {

    ItemKind getItemKind();

    b_2 delete(final T entity);

    j_2<T> queryByName(String name);

    n_2<T> queryBoolean(boolean value);

    j_2<T> queryById(long id);

    n_2<T> queryFlag(boolean value);

    boolean isNew(T entity);

    w_2<T> upsert(final T entity);

    w_2<Integer> countAll();

    j_2<Date> dates();

    b_2 deleteAll(Iterable<T> entity);

    n_2<T> queryFalse();

    h_2<T> queryLimited(boolean active, int count);

    w_2<Iterable<T>> upsertAll(final Iterable<T> entities);

    j_2<T> queryNameAll(String name);

    j_2<T> queryAllById(long id);

    n_2<T> queryTrue();

    w_2<Integer> countTrue();

}
