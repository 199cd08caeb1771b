/*
 * Holds one decoder format change as an immutable value, built once and then read by whatever
 * sends it on as an event.
 */
package analytics;

import common.TrackFormat;
import player.DecoderReuseInfo;

/** A decoder input format change; kind 1 audio, 0 video. */
public final class FormatChangedEvent {
    public final EventStamp eventTime;
    public final TrackFormat format;
    public final DecoderReuseInfo reuseInfo;
    public final int kind;

    /**
     * Stores each argument as given, with no null checks, so a null format or reuse info is passed
     * on unchanged.
     */
    public FormatChangedEvent(EventStamp eventTime, TrackFormat format, DecoderReuseInfo reuseInfo, int kind) {
        this.eventTime = eventTime;
        this.format = format;
        this.reuseInfo = reuseInfo;
        this.kind = kind;
    }
}
