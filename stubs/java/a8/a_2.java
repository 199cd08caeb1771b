// Stand-in for a library class the app's shrunk build merged into app.media.MediaHelper / DummyMediaDrm (its real
// library could not be identified, so it is not served here): only the members the app's code names.
package a8;

/** Where encoders are registered. */
public interface a_2 {
    a_2 a(Class<?> type, Object encoder);
}
