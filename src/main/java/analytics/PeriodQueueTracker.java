package analytics;

import collections.FrozenList;
import common.PlayerApi;
import source.PeriodId;

/** The media periods queued in a player: playing, reading and current. */
public abstract class PeriodQueueTracker {
    public FrozenList periodQueue = FrozenList.copyOf(java.util.Collections.emptyList());
    public PeriodId playingPeriod;
    public PeriodId readingPeriod;
    public PeriodId currentPeriod;
    public Object period;

    /** The playing period while it is queued, else none. */
    public static PeriodId findCurrentPeriod(PlayerApi player, FrozenList queue, PeriodId playingPeriod, Object period) {
        return queue.contains(playingPeriod) ? playingPeriod : null;
    }

    public abstract void refresh(Object timeline);
}
