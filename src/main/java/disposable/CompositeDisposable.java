/*
 * Holds a set of Disposables that are disposed together, with a one-way disposed state: once
 * dispose runs, the set is dropped, and every later add disposes its argument at once and returns
 * false. Each method reads the volatile disposed flag first as a fast exit, then rechecks it
 * inside synchronized(this) before touching the set, which is created lazily on the first add.
 * clear and dispose detach the set under the lock but call disposeAll outside it, so no element's
 * dispose runs while the lock is held.
 */
package disposable;

import io.reactivex.disposables.Disposable;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.OpenHashSet;

public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Null until the first add, and reset to null by clear and dispose; the field is only read or
     * written inside synchronized(this).
     */
    OpenHashSet<Disposable> disposables;

    /**
     * Once true it never goes back to false; it is volatile so that the unsynchronized first
     * checks see the update.
     */
    volatile boolean disposed;

    // Removes the disposable without disposing it.
    @Override
    public boolean delete(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "disposables is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }
            OpenHashSet<Disposable> list = disposables;
            if (list != null && list.remove(disposable)) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean remove(Disposable disposable) {
        // Disposes the argument only when delete actually removed it, so a disposable not held
        // here is left untouched.
        if (delete(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean add(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "disposable is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    OpenHashSet<Disposable> list = disposables;
                    if (list == null) {
                        list = new OpenHashSet<Disposable>();
                        disposables = list;
                    }
                    list.add(disposable);
                    return true;
                }
            }
        }

        // Reached only once the composite is disposed; the argument is disposed immediately so
        // that nothing stays live that this container will no longer dispose.
        disposable.dispose();
        return false;
    }

    /**
     * Unlike dispose, clear leaves disposed false, so add keeps working afterwards.
     */
    public void clear() {
        if (disposed) {
            return;
        }
        OpenHashSet<Disposable> list;
        synchronized (this) {
            if (disposed) {
                return;
            }
            list = disposables;
            disposables = null;
        }

        disposeAll(list);
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        OpenHashSet<Disposable> list;
        synchronized (this) {
            if (disposed) {
                return;
            }

            disposed = true;
            list = disposables;
            disposables = null;
        }

        disposeAll(list);
    }

    void disposeAll(OpenHashSet<Disposable> list) {
        if (list == null) {
            return;
        }
        List<Throwable> errors = null;

        // keys() exposes the hash table's slots, which can include nulls; the instanceof test
        // skips them.
        for (Object o : list.keys()) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable)o).dispose();
                } catch (Throwable ex) {
                    // Fatal errors are rethrown at once, while others are collected so the
                    // remaining elements still get disposed.
                    Exceptions.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<Throwable>();
                    }
                    errors.add(ex);
                }
            }
        }

        if (errors != null) {
            // A single error is rethrown on its own, with a checked one wrapped as unchecked; two
            // or more are bundled into a CompositeException.
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    /**
     * Returns zero after dispose or clear.
     */
    public int size() {
        if (disposed) {
            return 0;
        }
        synchronized (this) {
            if (disposed) {
                return 0;
            }
            OpenHashSet<Disposable> list = disposables;
            return list != null ? list.size() : 0;
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
