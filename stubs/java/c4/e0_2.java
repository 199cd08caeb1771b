// Stand-in for a library class the app's shrunk build merged into app.media.DummyMediaDrm (its real library could
// not be identified, so it is not served here): only the members the app's code names.
package c4;

/** A source the merged class passes through. */
public class e0_2 {
}
