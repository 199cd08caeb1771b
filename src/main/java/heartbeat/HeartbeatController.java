/*
 * Records daily heartbeats in preferences. The controller lazily fetches one process-wide storage
 * through a memoized supplier. It then checks a caller's tag and a global key against the same
 * timestamp and reports which of the two are new for the current day.
 */
package heartbeat;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class HeartbeatController {
  public static final HeartbeatThreadFactory THREAD_FACTORY = new HeartbeatThreadFactory();
  public final Supplier heartbeatStore;

  public HeartbeatController(Context context) {
    // Suppliers.memoize runs this lambda only on the first get(), so building the controller does
    // not touch preferences.
    this.heartbeatStore = Suppliers.memoize(() -> {
      // One storage per process, made on first use.
      synchronized (HeartbeatStorage.class) {
        if (HeartbeatStorage.instance == null) HeartbeatStorage.instance = new HeartbeatStorage(context);
        return HeartbeatStorage.instance;
      }
    });
    new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue(), THREAD_FACTORY);
  }

  // 4: both the tag and the global heartbeat are new today, 3: only global, 2: only the tag, 1: none
  public final int recordHeartbeat(String heartbeatTag) {
    long currentTimeMillis = System.currentTimeMillis();
    // The tag is checked first and the global key second, both with the same timestamp, so both
    // are judged against the same day.
    boolean recordDate = ((HeartbeatStorage) this.heartbeatStore.get()).recordDate(heartbeatTag, currentTimeMillis);
    HeartbeatStorage heartbeatStorage = (HeartbeatStorage) this.heartbeatStore.get();
    boolean globalRecorded;
	synchronized (heartbeatStorage) {
		globalRecorded = heartbeatStorage.recordDate("fire-global", currentTimeMillis);
	}
    if (recordDate && globalRecorded) {
      return 4;
    }
    if (globalRecorded) {
      return 3;
    }
    if (recordDate) {
      return 2;
    }
    return 1;
  }
}
