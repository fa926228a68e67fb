/*
 * The three states a field value is tagged with when a ValueSetter stores it.
 */
package app.tracking;

public enum FieldState {
    FETCH, LOADED, MODIFIED
}
