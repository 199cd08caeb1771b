// Stand-in for a library class the app's shrunk build merged into app.media.MediaHelper / DummyMediaDrm (its real
// library could not be identified, so it is not served here): only the members the app's code names.
package b8;

import java.util.HashMap;
import java.util.Map;

/** Keeps the encoder registered for each value type. */
public final class d_2 implements a8.a_2 {
    public final Map<Class<?>, Object> encoders = new HashMap<>();

    @Override
    public d_2 a(Class<?> type, Object encoder) {
        encoders.put(type, encoder);
        return this;
    }
}
