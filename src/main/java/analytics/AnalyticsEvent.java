package analytics;

/** An analytics event at a time; kind 1 is the player's release (event 1028). */
public final class AnalyticsEvent {
    public final EventStamp eventTime;
    public final int kind;

    public AnalyticsEvent(EventStamp eventTime, int kind) {
        this.eventTime = eventTime;
        this.kind = kind;
    }
}
