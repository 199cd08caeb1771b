package source;

/** Listens to media source events. */
public interface SourceEventListener {
    void onDownstreamFormatChanged(int windowIndex, PeriodId periodId, LoadData loadData);
}
