package player;

/** Forwards player events to an analytics collector. */
public final class PlayerEventForwarder {
    public final Object collector;

    public PlayerEventForwarder(Object collector) {
        this.collector = collector;
    }
}
