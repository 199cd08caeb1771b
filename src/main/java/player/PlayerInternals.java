package player;

import analytics.PlaybackStatsSink;

/** A player's internal parts: where its statistics go. */
public final class PlayerInternals {
    public final PlaybackStatsSink statsSink;

    public PlayerInternals(PlaybackStatsSink statsSink) {
        this.statsSink = statsSink;
    }
}
