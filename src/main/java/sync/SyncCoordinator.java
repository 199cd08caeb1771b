package sync;

/** Schedules a sync; DeferredTaskRunnable kind 13 schedules one that is not immediate. */
public interface SyncCoordinator {
    Object LOCK = new Object();

    void schedule(boolean immediate);
}
