// Stand-in for the download library the app's BaseFragment reaches (Fast Android Networking, not served by the
// registries here), under the package names the app imports: the listener told how a download ended.
package t3;

public interface RetryListener {
    /** The file is complete at its path. */
    void onDownloadComplete();

    /** The download failed (HTTP status != 2xx, I/O error); nothing usable was written. */
    void onError(Exception error);
}
