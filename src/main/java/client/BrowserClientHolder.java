package client;

import android.media.browse.MediaBrowser;
import android.support.v4.media.MediaBrowserBase;

/** A browser client's framework connection callback and the browser it serves. */
public class BrowserClientHolder {
    public final MediaBrowser.ConnectionCallback connectionCallback;
    public MediaBrowserBase browser;

    public BrowserClientHolder(MediaBrowser.ConnectionCallback connectionCallback) {
        this.connectionCallback = connectionCallback;
    }
}
