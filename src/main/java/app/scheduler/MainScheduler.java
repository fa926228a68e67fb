/*
 * Provides the RxJava scheduler that posts work to the Android main Looper. The value is routed
 * through RxAndroidPlugins, whose init hook and lookup hook may each substitute another scheduler.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;

import java.util.concurrent.Callable;

public final class MainScheduler {

    private static final class MainSchedulerHolder {
        /**
         * The holder class loads only when the callable reads SCHEDULER. Messages are not
         * asynchronous, so they obey sync barriers.
         */
        static final Scheduler SCHEDULER = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }

    private static final Scheduler MAIN_SCHEDULER = RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
        @Override
        public Scheduler call() throws Exception {
            return MainSchedulerHolder.SCHEDULER;
        }
    });

    public static Scheduler mainThread() {
        return RxAndroidPlugins.onMainThreadScheduler(MAIN_SCHEDULER);
    }
}
