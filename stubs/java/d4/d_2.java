// Stand-in for a library class the app's shrunk build merged into app.media.MediaHelper / DummyMediaDrm (its real
// library could not be identified, so it is not served here): only the members the app's code names.
package d4;

/** A marker the merged class carries. */
public interface d_2 {
}
