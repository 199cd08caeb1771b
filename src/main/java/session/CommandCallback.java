package session;

import android.util.Log;

import com.google.common.util.concurrent.FutureCallback;

/** Result of a custom command sent from the notification (kind 0): failures are logged. */
public final class CommandCallback implements FutureCallback<Object> {
    public final String action;
    public final int kind;

    public CommandCallback(String action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
    }

    @Override
    public final void onFailure(Throwable t) {
        Log.w("CommandCallback", "custom command " + action + " produced an error: " + t.getMessage(), t);
    }
}
