package android.support.v4.media;

import android.content.ComponentName;
import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.collection.ArrayMap;

public abstract class MediaBrowserBase implements MediaBrowserCompat.MediaBrowserImpl, MediaBrowserCompat.MediaBrowserServiceCallbackImpl,
        MediaBrowserCompat.ConnectionCallback.ConnectionCallbackInternal {
    public Messenger serviceConnection;
    public MediaSessionCompat.Token sessionToken;
    public Messenger callbackMessenger;
    public final Context context;
    public final MediaBrowser mediaBrowser;
    public final Handler handler;
    public final Bundle rootHints;
    public final ArrayMap subscriptions;

    public MediaBrowserBase(Context context, ComponentName serviceComponent, MediaBrowserCompat.ConnectionCallback callbacks) {
        this.handler = new Handler(Looper.getMainLooper());
        this.subscriptions = new ArrayMap();
        this.context = context;
        this.rootHints = new Bundle();
        // The hints are filled in before the MediaBrowser is constructed, because that constructor
        // receives this same Bundle.
        this.rootHints.putInt("extra_client_version", 1);
        this.rootHints.putInt("extra_calling_pid", android.os.Process.myPid());
        // The back-link to this browser is set before the MediaBrowser is created with the
        // connection callback.
        callbacks.setInternalConnectionCallback(this);
        this.mediaBrowser = new MediaBrowser(context, serviceComponent,
                (MediaBrowser.ConnectionCallback) callbacks.mConnectionCallbackFwk, this.rootHints);
    }
}
