package util;

import api.Callback;

import app.common.AppLogger;

/** The default bodies of api.Callback's optional members, for implementers that keep them. */
public final class Callbacks {
    private Callbacks() {
    }

    /** A request was subscribed: only logged. */
    public static void handleSubscribe(Callback callback, Object disposable) {
        AppLogger.log(callback.getClass().getSimpleName() + " subscribed: " + disposable);
    }
}
