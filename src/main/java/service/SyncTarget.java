package service;

/** An object whose lock DeferredTaskRunnable kind 8 waits on. */
public final class SyncTarget {
    public final Object lock = new Object();
}
