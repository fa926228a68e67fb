/*
 * Callback that receives the entity on an error; registered through ListenerRegistry.
 */
package app.tracking;

public interface ErrorListener<T> {
    void onError(T entity);
}
