/*
 * Callback that receives the entity once it is loaded; registered through ListenerRegistry.
 */
package app.tracking;

public interface LoadedListener<T> {
    void onLoaded(T entity);
}
