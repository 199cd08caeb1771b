// Stand-in for a library class the app's shrunk build merged into android.support.v4.media.MediaHelpers (its real
// library could not be identified, so it is not served here): only the members MediaHelpers calls.
package common;

/** A source of values that can be observed. */
public interface WrappedSource {
}
