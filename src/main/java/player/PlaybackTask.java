package player;

/** A playback task b_2 kind 1 runs. */
public interface PlaybackTask {
    void execute();
}
