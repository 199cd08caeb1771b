package analytics;

import androidx.media3.common.util.ListenerSet;

/** Sends a player's analytics events to its listeners; DeferredTaskRunnable kind 2 reports the release, then releases them. */
public abstract class PlaybackAnalytics {
    public final ListenerSet<Object> listeners;

    protected PlaybackAnalytics(ListenerSet<Object> listeners) {
        this.listeners = listeners;
    }

    public abstract EventStamp createEventTime();

    public abstract void sendEvent(EventStamp eventTime, int eventCode, AnalyticsEvent event);
}
