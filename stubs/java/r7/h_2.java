// Stand-in for a library class the app's shrunk build merged into app.media.MediaHelper / DummyMediaDrm (its real
// library could not be identified, so it is not served here): only the members the app's code names.
package r7;

/** An encoder, registered for two value types. */
public final class h_2 {
    public static final h_2 a = new h_2();
}
