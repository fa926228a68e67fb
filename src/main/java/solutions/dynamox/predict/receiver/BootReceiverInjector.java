/*
 * Static helper that assigns the preferences field of a BootReceiver during injection.
 */
package solutions.dynamox.predict.receiver;

import app.settings.PredictPreferences;

public final class BootReceiverInjector {
    public static void injectSettings(BootReceiver instance, PredictPreferences settings) {
        instance.settings = settings;
    }
}
