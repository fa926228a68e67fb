/*
 * Runs an action and then reposts itself on the main looper every delayMs until cancel is called.
 * With maxRetries 3, calls one to three run the action, and the fourth resets the count and
 * reports the stored ErrorCode without reposting. The first run comes from the caller.
 */
package solutions.dynamox.ble.dynaApi;

import android.os.Handler;
import android.os.Looper;

import logging.Logger;

class RetryCommand implements Runnable {
    final int maxRetries;
    final ErrorCode command;
    final CommandCallback callback;
    final Runnable action;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int delayMs;
    int retryCount = 0;

    RetryCommand(int maxRetries, ErrorCode errorCode, CommandCallback callback, Runnable action, int delayMs) {
        this.maxRetries = maxRetries;
        this.command = errorCode;
        this.callback = callback;
        this.action = action;
        this.delayMs = delayMs;
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void run() {
        try {
            retryCount++;

            if (retryCount > maxRetries) {
                retryCount = 0;
                callback.onResult(command);
            } else {
                if (retryCount > 1) {
                    Logger.debug("RETRYING CMD %s", retryCount);
                }

                // If the action throws, the repost is skipped, so retries stop and the callback is
                // never called.
                action.run();

                handler.postDelayed(this, delayMs);
            }
        } catch (Exception e) {
            Logger.exception(e);
        }
    }
}
