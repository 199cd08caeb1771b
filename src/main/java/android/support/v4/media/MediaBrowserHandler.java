package android.support.v4.media;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/** The main-thread handler of a media browser's service messages; it does not keep the browser alive. */
public final class MediaBrowserHandler extends Handler {
    public final WeakReference<MediaBrowserBase> browser;

    public MediaBrowserHandler(MediaBrowserBase browser) {
        super(Looper.getMainLooper());
        this.browser = new WeakReference<>(browser);
    }
}
