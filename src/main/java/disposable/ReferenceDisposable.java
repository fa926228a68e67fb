/*
 * Base for disposables whose state is the held reference itself: non-null means live and null
 * means disposed. The first dispose atomically swaps the value out and hands it to onDispose.
 */
package disposable;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.internal.functions.ObjectHelper;

abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {

    ReferenceDisposable(T value) {
        super(ObjectHelper.requireNonNull(value, "value is null"));
    }

    @Override
    public final void dispose() {
        // getAndSet lets exactly one of several racing dispose calls receive the value, so
        // onDispose runs at most once; the get() check skips the atomic write when already
        // disposed.
        if (get() != null) {
            T value = getAndSet(null);
            if (value != null) {
                onDispose(value);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }

    protected abstract void onDispose(T value);
}
