/*
 * Callback that receives the entity on disposal; registered through ListenerRegistry.
 */
package app.tracking;

public interface DisposeListener<T> {
    void onDispose(T entity);
}
