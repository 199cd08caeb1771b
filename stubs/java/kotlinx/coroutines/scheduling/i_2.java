// Stand-in for a library class the app's shrunk build merged into app.media.MediaHelper / DummyMediaDrm (its real
// library could not be identified, so it is not served here): only the members the app's code names.
package kotlinx.coroutines.scheduling;

/** A task context: its mode. */
public interface i_2 {
    int i();
}
