package tracker;

/** Invalidation tracker state that DeferredTaskRunnable kind 10 resets: every trigger off, the tables to sync again. */
public final class InvalidationState {
    public final Object lock = new Object();
    public final TableState tableState;
    public boolean initialized;

    public InvalidationState(int tableCount) {
        this.tableState = new TableState(tableCount);
    }

    public static final class TableState {
        public final boolean[] triggerStates;
        public boolean needsSync;

        public TableState(int tableCount) {
            this.triggerStates = new boolean[tableCount];
        }
    }
}
