package app.store;

/**
 * Interface to represent a generic entity store for retrieving and inserting entities.
 *
 * @param <T> entity base type
 */
public interface EntityStore<T> extends ClosableEntityStore<T, Object> {
    <E extends T> E insert(E entity);

    <E extends T> Iterable<E> insertAll(Iterable<E> entities);

    <E extends T> Void deleteAll(Iterable<E> entities);

    <E extends T> Void delete(E entity);

    <E extends T> Iterable<E> upsertAll(Iterable<E> entities);

    <E extends T> E upsert(E entity);
}
