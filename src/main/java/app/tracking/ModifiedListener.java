/*
 * Callback that receives the entity when it is modified; registered through ListenerRegistry.
 */
package app.tracking;

public interface ModifiedListener<T> {
    void onModified(T entity);
}
