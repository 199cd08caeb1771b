package dispatch;

/** Queues tasks to run in order. */
public interface TaskQueue {
    void enqueue(Runnable task);
}
