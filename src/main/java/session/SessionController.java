/*
 * Exposes a controller's connection state and thread check, and passes command queries and sending
 * to its Impl.
 */
package session;

import android.os.Bundle;

import com.google.common.util.concurrent.ListenableFuture;

/** A controller of a session, used from its own thread. */
public abstract class SessionController {
    public final Impl impl;

    protected SessionController(Impl impl) {
        this.impl = impl;
    }

    public abstract void checkThread();

    public abstract boolean isConnected();

    public interface Impl {
        CommandSet availableCommands();

        /**
         * Returns a future for the command's result instead of blocking.
         */
        ListenableFuture sendCustomCommand(CustomCommand command, Bundle args);
    }
}
