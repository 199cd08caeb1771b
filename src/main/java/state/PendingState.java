package state;

/** A pending flag that DeferredTaskRunnable kind 15 clears. */
public final class PendingState {
    public boolean pending;
}
