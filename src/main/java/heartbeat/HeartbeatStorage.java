/*
 * Keeps the last timestamp for each key in a private preferences file and decides whether a new
 * timestamp starts a new day.
 */
package heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class HeartbeatStorage {
  public static HeartbeatStorage instance = null;
  /**
   * Days are compared by formatting both times as day, month, year and time-zone name in the
   * default zone. For example, 08:00 and 23:00 on one date match, while two times on either side
   * of midnight do not.
   */
  public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy z");
  public final SharedPreferences prefs;

  public HeartbeatStorage(Context context) {
    this.prefs = context.getSharedPreferences("FirebaseAppHeartBeat", 0);
    context.getSharedPreferences("FirebaseAppHeartBeatStorage", 0);
  }

  // Stores the timestamp and reports whether it falls on a different day than the stored one
  public final synchronized boolean recordDate(String key, long timestamp) {
    // When the day is unchanged nothing is written, so the stored value stays the first timestamp
    // recorded that day.
    if (this.prefs.contains(key)) {
      long lastTimestamp = this.prefs.getLong(key, -1);
      Date date = new Date(lastTimestamp);
      Date date2 = new Date(timestamp);
      SimpleDateFormat simpleDateFormat = DATE_FORMAT;
      if (!simpleDateFormat.format(date).equals(simpleDateFormat.format(date2))) {
        // apply() writes to disk asynchronously, but the in-memory preferences show the new value
        // at once, so the next call compares against it.
        this.prefs.edit().putLong(key, timestamp).apply();
        return true;
      }
    } else {
      this.prefs.edit().putLong(key, timestamp).apply();
      return true;
    }
    return false;
  }
}
