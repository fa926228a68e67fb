package app.schedulers;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.ExecutorScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;

/**
 * Static access to the shared {@link Scheduler} instances.
 *
 * @see Scheduler
 */
public final class Schedulers {
    /**
     * The hook-overridden scheduler based on the {@link Callable} value set for it.
     */
    static final Scheduler computationScheduler;

    /**
     * The hook-overridden scheduler based on the {@link Callable} value set for it.
     */
    static final Scheduler ioScheduler;

    /**
     * The hook-overridden scheduler based on the {@link Callable} value set for it.
     */
    static final Scheduler singleScheduler;

    /**
     * The shared trampoline scheduler instance.
     */
    static final Scheduler trampolineScheduler;

    static {

        // Each field holds what RxPlugins returns for the supplied callable. The getters apply a
        // further hook on every call.
        ioScheduler = RxJavaPlugins.initIoScheduler(new IoCallable());

        computationScheduler = RxJavaPlugins.initComputationScheduler(new ComputationCallable());

        singleScheduler = RxJavaPlugins.initSingleScheduler(new SingleCallable());

        trampolineScheduler = TrampolineScheduler.instance();

        RxJavaPlugins.initNewThreadScheduler(new TrampolineCallable());

    }

    /**
     * Returns the computation {@link Scheduler} after applying the plugin hook.
     *
     * @return the computation scheduler instance
     */
    public static Scheduler getComputationScheduler() {
        // The hook is applied on each call rather than cached, so different calls can return
        // different schedulers.
        return RxJavaPlugins.onComputationScheduler(computationScheduler);
    }

    /**
     * Creates and returns a {@link Scheduler} based on an {@link java.util.concurrent.Executor}
     * instance.
     *
     * @return the created scheduler instance
     */
    public static Scheduler newExecutorScheduler(Executor executor) {
        // A new scheduler wrapping the given executor is created on every call.
        return new ExecutorScheduler(executor, false);
    }

    /**
     * Returns the single {@link Scheduler} after applying the plugin hook.
     *
     * @return the single scheduler instance
     */
    public static Scheduler getSingleScheduler() {
        return RxJavaPlugins.onSingleScheduler(singleScheduler);
    }


    /**
     * Returns the IO {@link Scheduler} after applying the plugin hook.
     *
     * @return the IO scheduler instance
     */
    public static Scheduler getIoScheduler() {
        return RxJavaPlugins.onIoScheduler(ioScheduler);
    }

    /**
     * Returns the trampoline {@link Scheduler}.
     *
     * @return the trampoline scheduler instance
     */
    public static Scheduler getTrampolineScheduler() {
        // Unlike the other getters, no plugin hook is applied here.
        return trampolineScheduler;
    }

    /**
     * IoCallable returns the IoScheduler held by TrampolineHolder. Holder names do not match the
     * scheduler types they hold.
     */
    static final class IoCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return TrampolineHolder.scheduler;
        }
    }

    /**
     * ComputationCallable returns the ComputationScheduler held by IoHolder.
     */
    static final class ComputationCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return IoHolder.scheduler;
        }
    }

    static final class SingleCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return SingleHolder.scheduler;
        }
    }

    /**
     * TrampolineCallable returns the ThreadScheduler held by ComputationHolder.
     */
    static final class TrampolineCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return ComputationHolder.scheduler;
        }
    }

    /**
     * Each holder class is initialized, creating its scheduler, only when its field is first read,
     * that is, when the matching callable is first called.
     */
    static final class IoHolder {
        static final Scheduler scheduler = new ComputationScheduler();
    }

    static final class TrampolineHolder {
        static final Scheduler scheduler = new IoScheduler();
    }

    static final class ComputationHolder {
        static final Scheduler scheduler = new NewThreadScheduler();
    }

    static final class SingleHolder {
        static final Scheduler scheduler = new SingleScheduler();
    }
}
