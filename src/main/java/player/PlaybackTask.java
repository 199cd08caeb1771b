package player;

/** A playback task DeferredTaskRunnable kind 1 runs. */
public interface PlaybackTask {
    void execute();
}
