package session;

/** A session whose task (run()) b_2 kind 12 queues on its executor. */
public interface SessionHost extends Runnable {
    Object getExecutor();
}
