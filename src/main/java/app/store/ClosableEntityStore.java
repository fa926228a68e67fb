package app.store;

/**
 * Interface for defining a entity store that is closable and has the ability to query for entities.
 *
 * @param <T> entity base type
 * @param <R> dummy return type for changes
 */
public interface ClosableEntityStore<T, R> extends EntityQuery<T>, AutoCloseable {
    /**
     * Drops AutoCloseable's throws Exception, so try-with-resources needs no catch.
     */
    @Override
    void close();
}
