/*
 * Is attached to a session's MediaController once DeferredTask sees that controller built, and
 * keeps the service, that session and a map of command lists.
 */
package session;

import androidx.media3.common.Player;
import androidx.media3.session.MediaController;

import java.util.HashMap;

/** Listens to the controller the registry opened for a session. */
public final class ControllerListener implements MediaController.Listener, Player.Listener {
    public final MediaPlaybackService service;
    public final PlaybackSession session;
    public final HashMap commandLists;

    public ControllerListener(MediaPlaybackService service, PlaybackSession session, HashMap commandLists) {
        this.service = service;
        this.session = session;
        this.commandLists = commandLists;
    }
}
