/*
 * Callback that receives the entity on a reset; registered through ListenerRegistry.
 */
package app.tracking;

public interface ResetListener<T> {
    void onReset(T entity);
}
