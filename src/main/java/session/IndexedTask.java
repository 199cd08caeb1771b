package session;

/** A session task with its index. */
public final class IndexedTask implements SessionTask {
    public final int index;

    public IndexedTask(int index) {
        this.index = index;
    }
}
