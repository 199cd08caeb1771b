package session;

import androidx.media3.session.SessionToken;

/** A playback session: its token and the service callback it reports to. */
public final class PlaybackSession {
    public final Impl impl;

    public PlaybackSession(SessionToken token) {
        this.impl = new Impl(token);
    }

    public static final class Impl {
        public final SessionToken token;
        public Object serviceCallback;

        public Impl(SessionToken token) {
            this.token = token;
        }
    }
}
