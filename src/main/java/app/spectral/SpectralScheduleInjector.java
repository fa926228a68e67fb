/*
 * Static setters, one for each of SpectralScheduleFragment's package-private dependency fields, in
 * the style of Dagger members injection. They must run before onResume, since setupSpotList and
 * startDownloads use the repositories and preferences straight away.
 */
package app.spectral;

import app.settings.PredictPreferences;

import solutions.dynamox.predict.ble.DynaBleController;
import solutions.dynamox.predict.spot.SpotScanner;
import solutions.dynamox.predict.spot.SpotRepository;
import solutions.dynamox.predict.util.NotificationHelper;

public final class SpectralScheduleInjector {
  public static void injectBleManager(SpectralScheduleFragment instance, DynaBleController bleManager) {
    instance.bleManager = bleManager;
  }

  public static void injectNotificationHelper(SpectralScheduleFragment instance, NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  public static void injectSpectralScheduler(SpectralScheduleFragment instance, PredictPreferences spectralScheduler) {
    instance.spectralScheduler = spectralScheduler;
  }

  public static void injectScheduleRepository(SpectralScheduleFragment instance, ScheduleRepository scheduleRepository) {
    instance.scheduleRepository = scheduleRepository;
  }

  /**
   * stopSchedule runs from onPause and uses this scanner, so it is needed even when no schedule
   * was started.
   */
  public static void injectSpectralSession(SpectralScheduleFragment instance, SpotScanner spectralSession) {
    instance.spectralSession = spectralSession;
  }

  public static void injectSpotSource(SpectralScheduleFragment instance, SpotRepository spotSource) {
    instance.spotSource = spotSource;
  }
}
