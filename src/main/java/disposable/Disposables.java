/*
 * Static factories for Disposable. fromAction wraps an Action in RunnableDisposable, which runs it
 * on the first dispose, while fromRunnable and empty both build FromRunnableDisposable, and empty
 * passes it a no-op runnable.
 */
package disposable;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

public final class Disposables {


    /**
     * Returns the shared EmptyDisposable instance, which reports itself as already disposed.
     */
    public static Disposable disposed() {
        return EmptyDisposable.INSTANCE;
    }

    public static Disposable empty() {
        return fromRunnable(Functions.EMPTY_RUNNABLE);
    }

    public static Disposable fromAction(Action run) {
        // A null argument fails here with a NullPointerException rather than later, at dispose
        // time.
        ObjectHelper.requireNonNull(run, "run is null");
        return new RunnableDisposable(run);
    }

    public static Disposable fromRunnable(Runnable run) {
        ObjectHelper.requireNonNull(run, "run is null");
        return new FromRunnableDisposable(run);
    }


}
