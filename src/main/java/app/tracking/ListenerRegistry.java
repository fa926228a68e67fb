/*
 * Holds entity listeners of seven kinds, each kind in its own set, and offers only add methods;
 * subclasses read the protected sets to notify listeners. Each set is a LinkedHashSet, so a
 * listener that is already present (by equals) is not added again, and listeners keep their
 * registration order. The protected constructor means instances come from subclasses or
 * same-package code.
 */
package app.tracking;

import java.util.LinkedHashSet;
import java.util.Set;

public class ListenerRegistry<T> {
    protected final Set<ResetListener<T>> resetListeners = new LinkedHashSet<>();
    protected final Set<DisposeListener<T>> disposeListeners = new LinkedHashSet<>();
    protected final Set<ErrorListener<T>> errorListeners = new LinkedHashSet<>();
    protected final Set<LoadedListener<T>> loadedListeners = new LinkedHashSet<>();
    protected final Set<ModifiedListener<T>> modifiedListeners = new LinkedHashSet<>();
    protected final Set<ChangeListener<T>> changeListeners = new LinkedHashSet<>();
    protected final Set<FetchListener<T>> fetchListeners = new LinkedHashSet<>();

    protected ListenerRegistry() {
    }

    public void addModifiedListener(ModifiedListener<T> listener) {
        this.modifiedListeners.add(listener);
    }

    public void addLoadedListener(LoadedListener<T> listener) {
        this.loadedListeners.add(listener);
    }

    public void addFetchListener(FetchListener<T> listener) {
        this.fetchListeners.add(listener);
    }

    public void addChangeListener(ChangeListener<T> listener) {
        this.changeListeners.add(listener);
    }

    public void addDisposeListener(DisposeListener<T> listener) {
        this.disposeListeners.add(listener);
    }

    public void addResetListener(ResetListener<T> listener) {
        this.resetListeners.add(listener);
    }

    public void addErrorListener(ErrorListener<T> listener) {
        this.errorListeners.add(listener);
    }
}
