/*
 * Gives a cleanup action the form of a disposable: ReferenceDisposable hands the held Runnable to
 * onDispose, which runs it synchronously.
 */
package disposable;

/**
 * Runs the wrapped Runnable once, on the first dispose.
 */
final class FromRunnableDisposable extends ReferenceDisposable<Runnable> {

    FromRunnableDisposable(Runnable value) {
        super(value);
    }

    @Override
    protected void onDispose(Runnable value) {
        value.run();
    }
}
