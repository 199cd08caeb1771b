/*
 * Base for a collector bound to one player and that player's period-queue tracker, both fixed at
 * construction and shared with subclasses. Subclasses supply the reading event time and deliver
 * events, including decoder format changes and session-manager errors.
 */
package analytics;

import common.PlayerApi;
import source.PeriodId;

/** Collects playback events of one player and hands them to its listeners. */
public abstract class PlaybackStatsCollector implements PlaybackStatsSink {
    public final PlayerApi player;
    public final PeriodQueueTracker queueTracker;

    protected PlaybackStatsCollector(PlayerApi player, PeriodQueueTracker queueTracker) {
        this.player = player;
        this.queueTracker = queueTracker;
    }

    public abstract EventStamp readingEventTime();

    public abstract void sendEvent(EventStamp eventTime, int eventCode, FormatChangedEvent event);

    public abstract void onSessionManagerError(int windowIndex, PeriodId periodId, Exception error);
}
