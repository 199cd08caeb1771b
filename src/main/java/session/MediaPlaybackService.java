package session;

import android.app.Service;

/** A service hosting playback sessions. */
public abstract class MediaPlaybackService extends Service {
    public static int flags;
}
