package client;

import android.os.IBinder;
import android.os.Messenger;

/** Talks to the media browser service through its binder. */
public final class MediaServiceClient {
    public final Messenger messenger;

    public MediaServiceClient(IBinder binder) {
        this.messenger = new Messenger(binder);
    }
}
