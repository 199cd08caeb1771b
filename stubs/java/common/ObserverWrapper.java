// Stand-in for a library class the app's shrunk build merged into android.support.v4.media.MediaHelpers (its real
// library could not be identified, so it is not served here): only the members MediaHelpers calls.
package common;

/** Observes one source. */
public final class ObserverWrapper {
    public final WrappedSource source;

    public ObserverWrapper(WrappedSource source) {
        this.source = source;
    }
}
