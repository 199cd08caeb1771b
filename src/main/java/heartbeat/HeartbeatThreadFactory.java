/*
 * Makes threads for the heartbeat executor, all given the same fixed name.
 */
package heartbeat;

import java.util.concurrent.ThreadFactory;

public final class HeartbeatThreadFactory implements ThreadFactory {
  public final Thread newThread(Runnable runnable) {
    return new Thread(runnable, "heartbeat-information-executor");
  }
}
