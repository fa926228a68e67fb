package app.reactive;

import io.reactivex.Observable;

/**
 * A base class for grouped observables.
 */
public abstract class KeyedObservable<K, T> extends Observable<T> {

    /**
     * Final and set once in the constructor, so getKey always returns the same value.
     */
    final K key;

    /**
     * Constructs a keyed value.
     *
     * @param key
     *            the key.
     */
    protected KeyedObservable(K key) {
        this.key = key;
    }

    /**
     * Gets the key.
     *
     * @return the key.
     */
    public K getKey() {
        return key;
    }

}
