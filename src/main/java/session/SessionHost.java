package session;

/** A session whose task (run()) DeferredTaskRunnable kind 12 queues on its executor. */
public interface SessionHost extends Runnable {
    Object getExecutor();
}
