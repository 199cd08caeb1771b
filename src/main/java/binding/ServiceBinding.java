package binding;

import session.MediaPlaybackService;

/** The service callback a playback session reports to. */
public final class ServiceBinding {
    public final MediaPlaybackService service;

    public ServiceBinding(MediaPlaybackService service) {
        this.service = service;
    }
}
