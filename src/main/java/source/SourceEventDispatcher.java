package source;

/** Dispatches media source events of one period. */
public final class SourceEventDispatcher {
    public final int windowIndex;
    public final PeriodId periodId;

    public SourceEventDispatcher(int windowIndex, PeriodId periodId) {
        this.windowIndex = windowIndex;
        this.periodId = periodId;
    }
}
