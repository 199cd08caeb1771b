// Stand-in for a library class the app's shrunk build merged into app.media.MediaHelper / DummyMediaDrm (its real
// library could not be identified, so it is not served here): only the members the app's code names.
package r7;

/** An encoder, registered for two value types. */
public final class m_2 {
    public static final m_2 a = new m_2();
}
