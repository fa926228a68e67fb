/*
 * Load states, each with an int code kept in an observable state field.
 */
package app.spectral;

public enum LoadState {
    STATE_LOADED(0), STATE_LOADING(1), STATE_ERROR(2);
    private final int value;

    LoadState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
