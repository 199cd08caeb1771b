// Stand-in for a library class the app's shrunk build merged into app.media.DummyMediaDrm (its real library could
// not be identified, so it is not served here): only the members the app's code names.
package l8;

/** A sentinel value. */
public final class g_2 {
    public static final Object b = new Object();
}
