package analytics;

/** Receives playback statistics. */
public interface PlaybackStatsSink {
}
