/*
 * Wraps the private "sync" SharedPreferences file. It holds one long under "last.date", which can
 * be read, set, set to today, or cleared along with the rest of the file.
 */
package app.sync2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * Preferences for the sync process
 */
public final class SyncPreferences {

  private static SyncPreferences instance;

  private final SharedPreferences preferences;

  private SyncPreferences(Context context) {
    preferences = context.getSharedPreferences("sync", Context.MODE_PRIVATE);
  }

  public static SyncPreferences getInstance(Context context) {
    if (instance == null) {
      synchronized (SyncPreferences.class) {
        instance = new SyncPreferences(context);
      }
    }
    return instance;
  }

  public boolean clear3() {
    return preferences.edit().clear().commit();
  }

  public long getLastDate() {
    // Returns 0 when the key has never been written or was cleared.
    return preferences.getLong("last.date", 0);
  }
  public boolean setLastDate(Long date) {
    return preferences.edit().putLong("last.date", date).commit();
  }
  // Stores the current day as days since the epoch
  public boolean setLastDateToday() {
    // Integer division by 86,400,000 ms per day truncates: a time of 172,800,000 ms gives day 2.
    return preferences.edit().putLong("last.date", new Date().getTime() / (1000 * 60 * 60 * 24)).commit();
  }
}
