package app.common;

import android.util.Log;

/** The app's log: log() for what the app did, debug() for developer detail. */
public final class AppLogger {
    private static final String TAG = "MyPage";

    private AppLogger() {
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    /** Logs a value a source received (e.g. an intermediate item of a stream). */
    public static void log(Object source, Object value) {
        Log.i(TAG, source.getClass().getSimpleName() + ": " + value);
    }
}
