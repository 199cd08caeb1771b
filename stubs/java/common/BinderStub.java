// Stand-in for a library class the app's shrunk build merged into android.support.v4.media.MediaHelpers (its real
// library could not be identified, so it is not served here): only the members MediaHelpers calls.
package common;

import android.os.IBinder;

public final class BinderStub implements BinderInterface {
    private final IBinder remote;

    private BinderStub(IBinder remote) {
        this.remote = remote;
    }

    /** Wraps a binder (null stays null). */
    public static BinderInterface asInterface(IBinder binder) {
        return binder == null ? null : new BinderStub(binder);
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
