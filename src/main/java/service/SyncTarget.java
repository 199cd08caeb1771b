package service;

/** An object whose lock b_2 kind 8 waits on. */
public final class SyncTarget {
    public final Object lock = new Object();
}
