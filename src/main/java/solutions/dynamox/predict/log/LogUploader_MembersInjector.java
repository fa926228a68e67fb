/*
 * Writes the measurement DAO directly into LogUploader's protected database field.
 */
package solutions.dynamox.predict.log;

public final class LogUploader_MembersInjector {
  public static void injectDatabase(LogUploader instance, LogMeasurementDao database) {
    instance.database = database;
  }
}
