// Stand-in for a library class the app's shrunk build merged into app.media.DummyMediaDrm (its real library could
// not be identified, so it is not served here): only the members the app's code names.
package u2;

/** The five values describing a frame. */
public class d_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
}
