// Stand-in for a library class the app's shrunk build merged into app.media.MediaHelper / DummyMediaDrm (its real
// library could not be identified, so it is not served here): only the members the app's code names.
package com.google.android.gms.internal.measurement;

/** A flag with a fixed value. */
public final class FlagValue {
    private final Object value;

    public FlagValue(Object value) {
        this.value = value;
    }

    public Object b() {
        return value;
    }
}
