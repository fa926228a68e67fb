/*
 * Disposable that runs its Action when first disposed, relying on ReferenceDisposable to make that
 * happen at most once.
 */
package disposable;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Action;
import io.reactivex.internal.util.ExceptionHelper;

final class RunnableDisposable extends ReferenceDisposable<Action> {

    RunnableDisposable(Action runnable) {
        super(runnable);
    }

    @Override
    protected void onDispose(Action runnable) {
        try {
            runnable.run();
        } catch (Throwable ex) {
            // Action.run may throw checked exceptions, and dispose declares none, so the error is
            // rethrown as unchecked.
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

}
