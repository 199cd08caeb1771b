package state;

/** A pending flag that b_2 kind 15 clears. */
public final class PendingState {
    public boolean pending;
}
