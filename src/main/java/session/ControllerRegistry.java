package session;

import java.util.HashMap;
import java.util.concurrent.Executor;

/** One controller future and one command list per session of a service. */
public final class ControllerRegistry {
    public final HashMap controllers = new HashMap();
    public final HashMap commandLists = new HashMap();
    public final MediaPlaybackService service;
    public final Executor executor;

    public ControllerRegistry(MediaPlaybackService service, Executor executor) {
        this.service = service;
        this.executor = executor;
    }
}
