// Stand-in for a library class the app's shrunk build merged into app.media.MediaHelper / DummyMediaDrm (its real
// library could not be identified, so it is not served here): only the members the app's code names.
package com.google.android.gms.internal.measurement;

/** A group of numeric flags, all 0 here. */
public final class a7_2 {
    public static final FlagValue c = new FlagValue(0L);
    public static final FlagValue n = new FlagValue(0L);
}
