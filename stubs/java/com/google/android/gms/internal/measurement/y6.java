// Stand-in for a library class the app's shrunk build merged into app.media.MediaHelper / DummyMediaDrm (its real
// library could not be identified, so it is not served here): only the members the app's code names.
package com.google.android.gms.internal.measurement;

/** Supplies the flag group. */
public final class y6 {
    public static final FlagValue z = new FlagValue(new a7_2());
}
