/*
 * Static helpers that assign the notifier, settings and spot repository fields of a
 * SpectralAlarmReceiver during injection.
 */
package solutions.dynamox.predict.receiver;

import app.settings.PredictPreferences;

import solutions.dynamox.predict.spot.SpotRepository;
import solutions.dynamox.predict.util.NotificationHelper;

public final class SpectralAlarmReceiverInjector {
    /**
     * Sets the helper used to build and post the receiver's notifications.
     */
    public static void injectNotifier(SpectralAlarmReceiver instance,
                                      NotificationHelper notifier) {
        instance.notifier = notifier;
    }

    /**
     * Sets the preferences whose next spectral schedule the receiver resets.
     */
    public static void injectSettings(SpectralAlarmReceiver instance,
                                          PredictPreferences settings) {
        instance.settings = settings;
    }


    /**
     * Sets the repository used to look up the notified spot's name.
     */
    public static void injectSpotRepository(SpectralAlarmReceiver instance,
                                               SpotRepository spotRepository) {
        instance.spotRepository = spotRepository;
    }
}
