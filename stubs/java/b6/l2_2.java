// Stand-in for a library class the app's shrunk build merged into app.media.MediaHelper / DummyMediaDrm (its real
// library could not be identified, so it is not served here): only the members the app's code names.
package b6;

import java.util.Collections;
import java.util.List;

/** The flag names (none here). */
public final class l2_2 {
    public static final List<String> a = Collections.emptyList();
}
