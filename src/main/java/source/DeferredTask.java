/*
 * Runs once a controller future is set: adds the listener to the built MediaController, or removes
 * the session from the registry's controllers when getting it fails.
 */
package source;

import androidx.media3.session.MediaController;

import com.google.common.util.concurrent.ListenableFuture;

import session.ControllerListener;
import session.ControllerRegistry;
import session.PlaybackSession;

/** Kind 2: once the session's controller is built, listen to it; if it failed, forget the session. */
public final class DeferredTask implements Runnable {
    public final ControllerRegistry registry;
    public final ListenableFuture future;
    public final ControllerListener listener;
    public final PlaybackSession session;
    public final int kind;

    public DeferredTask(ControllerRegistry registry, ListenableFuture future, ControllerListener listener,
            PlaybackSession session, int kind) {
        this.registry = registry;
        this.future = future;
        this.listener = listener;
        this.session = session;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // future.get() blocks until the future is done and throws when it failed or was cancelled.
        try {
            ((MediaController) future.get()).addListener(listener);
        } catch (Exception e) {
            // Any exception, a failed build or a cast failure, drops only the session's controller
            // entry; its command list stays.
            registry.controllers.remove(session);
        }
    }
}
