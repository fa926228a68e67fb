/*
 * Callback that receives the entity on a change; registered through ListenerRegistry.
 */
package app.tracking;

public interface ChangeListener<T> {
    void onChange(T entity);
}
