package player;

/** A player and its statistics collector. */
public final class PlayerImpl {
    public final Object statsCollector;

    public PlayerImpl(Object statsCollector) {
        this.statsCollector = statsCollector;
    }
}
