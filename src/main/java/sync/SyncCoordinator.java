package sync;

/** Schedules a sync; b_2 kind 13 schedules one that is not immediate. */
public interface SyncCoordinator {
    Object LOCK = new Object();

    void schedule(boolean immediate);
}
