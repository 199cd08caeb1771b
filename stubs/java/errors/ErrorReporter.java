// Stand-in for a library class the app's shrunk build merged into android.support.v4.media.MediaHelpers (its real
// library could not be identified, so it is not served here): only the members MediaHelpers calls.
package errors;

/** Builds and records null-check failures. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    /** The message of a failed null check on the named value. */
    public static String messageFor(String name) {
        return name + " must not be null";
    }

    /** Records a failure against the reporting class's name (in the debug log). */
    public static void report(String reporter, Throwable error) {
        android.util.Log.w(reporter, error);
    }
}
