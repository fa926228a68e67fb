/*
 * Runs RxJava work on the thread of an Android Handler's Looper by posting each task as a Message.
 * Each task is wrapped in a ScheduledRunnable, which is both the posted callback and the
 * Disposable handed back, so disposing it removes that one pending message. Workers also tag their
 * messages with themselves as the token, so disposing a worker drops all of its pending tasks in
 * one call. The async flag marks every message asynchronous, which exempts it from the Looper's
 * synchronization barriers.
 */
package app.scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

final class HandlerScheduler extends Scheduler {

    private final Handler handler;
    private final boolean async;

    HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Worker createWorker() {
        return new HandlerWorker(handler, async);
    }

    @SuppressLint("NewApi")
    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        Objects.requireNonNull(run, "run == null");
        Objects.requireNonNull(unit, "unit == null");

        // onSchedule lets a globally registered schedule hook wrap the task; the wrapped runnable
        // is what actually runs.
        Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, decoratedRun);

        // Giving the message a callback makes the Handler run that callback directly, bypassing
        // handleMessage.
        Message message = Message.obtain(handler, scheduled);
        if (async) {
            // The NewApi lint suppression on this method covers this call.
            message.setAsynchronous(true);
        }
        // toMillis truncates, so 500 microseconds becomes 0 ms and the task runs when the queue
        // next reaches it; 2 seconds becomes 2000 ms.
        handler.sendMessageDelayed(message, unit.toMillis(delay));

        // These messages carry no worker token, so only disposing this returned object cancels the
        // task.
        return scheduled;
    }

    private static final class HandlerWorker extends Worker {

        private final Handler handler;
        private final boolean async;

        /**
         * Volatile because dispose() and schedule() may run on different threads.
         */
        private volatile boolean disposed;

        HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @SuppressLint("NewApi")
        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            Objects.requireNonNull(run, "run == null");
            Objects.requireNonNull(unit, "unit == null");

            if (disposed) {
                return Disposables.disposed();
            }

            Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, decoratedRun);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.
            if (async) {
                message.setAsynchronous(true);
            }
            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to dispose().
            if (disposed) {
                // Removes only this task; others still pending from the same worker were already
                // cleared by dispose().
                handler.removeCallbacks(scheduled);
                return Disposables.disposed();
            }
            return scheduled;
        }

        @Override
        public void dispose() {
            disposed = true;
            // Drops every pending message whose obj is this worker, i.e. all of its not-yet-run
            // tasks; a task already running still finishes.
            handler.removeCallbacksAndMessages(this /* token */);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    private static final class ScheduledRunnable implements Runnable, Disposable {
        private final Handler handler;
        private final Runnable runnable;

        private volatile boolean disposed; // Tracked solely for isDisposed().

        ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public void dispose() {
            // A task already dequeued or running is not interrupted; only a still-pending message
            // is removed.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void run() {
            try {
                runnable.run();
            } catch (Throwable t) {
                // Sends the failure to RxJava's global error handler instead of letting it escape
                // into the Looper's message dispatch.
                RxJavaPlugins.onError(t);
            }
        }
    }
}
