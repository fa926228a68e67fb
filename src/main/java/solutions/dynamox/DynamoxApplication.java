/*
 * Abstract application base that prepares the process before any component starts.
 * attachBaseContext installs MultiDex and constructs a DynaSession with an empty string. onCreate
 * installs a global RxJava error handler that logs UndeliverableException instances and returns
 * normally for every other error, so no error that reaches it gets to the default handler.
 */
package solutions.dynamox;

import android.content.Context;

import androidx.multidex.MultiDex;

import app.injection.InjectingBase;

import io.reactivex.exceptions.UndeliverableException;

import logging.Logger;

import io.reactivex.plugins.RxJavaPlugins;

import solutions.dynamox.ble.dynaApi.DynaSession;

public abstract class DynamoxApplication extends InjectingBase {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        // the instance is not kept; only its construction is needed
        new DynaSession("");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RxJavaPlugins.setErrorHandler(DynamoxApplication::handleUndeliverable);
    }

    private static void handleUndeliverable(Throwable error) throws Exception {
        if (error instanceof UndeliverableException) {
            Logger.exception(error);
        }
    }
}
