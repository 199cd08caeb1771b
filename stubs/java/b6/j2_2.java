// Stand-in for a library class the app's shrunk build merged into app.media.MediaHelper / DummyMediaDrm (its real
// library could not be identified, so it is not served here): only the members the app's code names.
package b6;

/** Supplies a value. */
public interface j2_2 {
    Object b();
}
