// Stand-in for a library class the app's shrunk build merged into app.media.DummyMediaDrm (its real library could
// not be identified, so it is not served here): only the members the app's code names.
package z3;

import java.security.MessageDigest;

/** Cache-key updates and source mapping. */
public interface f_2 {
    void k(byte[] bytes, Object source, MessageDigest digest);

    c4.e0_2 i(c4.e0_2 source, h_2 group);
}
