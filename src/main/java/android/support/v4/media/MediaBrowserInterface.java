package android.support.v4.media;

/** A media browser implementation. */
public interface MediaBrowserInterface {
}
