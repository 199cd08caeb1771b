// Stand-in for a library class the app's shrunk build merged into app.media.DummyMediaDrm (its real library could
// not be identified, so it is not served here): only the members the app's code names.
package z3;

/** A group a source belongs to. */
public class h_2 {
}
