/*
 * Storage contract in which each entry is addressed by a class plus a key.
 */
package app.store;

public interface KeyValueStore {

    <T> void put(Class<T> kls, Object key, T val);
    void remove(Class<?> kls, Object key);
    <T> T get(Class<T> kls, Object key);
    void clear();

}
