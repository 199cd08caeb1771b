package app.timing;

import android.util.Log;

/** The debug log with a tag of the caller's choice. */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
