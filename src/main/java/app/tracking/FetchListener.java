/*
 * Callback that receives the entity on a fetch; registered through ListenerRegistry.
 */
package app.tracking;

public interface FetchListener<T> {
    void onFetch(T entity);
}
