/*
 * Holds the state a media browser client shares with its handler and callbacks: the constructor
 * builds root hints, links the callback holder back to this object, then creates the platform
 * MediaBrowser with those hints. The connection, session token and messenger fields are left null
 * here.
 */
package android.support.v4.media;

import android.content.ComponentName;
import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.os.Messenger;
import android.support.v4.media.session.MediaSessionCompat;

import client.BrowserClientHolder;
import client.MediaServiceClient;
import collections.SubscriptionMap;

public abstract class MediaBrowserBase implements MediaBrowserInterface {
    public MediaServiceClient serviceConnection;
    public MediaSessionCompat.Token sessionToken;
    public Messenger callbackMessenger;
    public final Context context;
    public final MediaBrowser mediaBrowser;
    public final MediaBrowserHandler handler;
    public final Bundle rootHints;
    public final SubscriptionMap subscriptions;

    public MediaBrowserBase(Context context, ComponentName serviceComponent, BrowserClientHolder callbacks) {
        this.handler = new MediaBrowserHandler(this);
        this.subscriptions = new SubscriptionMap();
        this.context = context;
        this.rootHints = new Bundle();
        // These hints go to the service with the connection request, tagging client version and
        // this process's id.
        this.rootHints.putInt("extra_client_version", 1);
        this.rootHints.putInt("extra_calling_pid", android.os.Process.myPid());
        callbacks.browser = this;
        // The holder's connection callback must be a platform MediaBrowser.ConnectionCallback, or
        // this cast throws ClassCastException.
        this.mediaBrowser = new MediaBrowser(context, serviceComponent,
                (MediaBrowser.ConnectionCallback) callbacks.connectionCallback, this.rootHints);
    }
}
