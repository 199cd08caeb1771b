// Stand-in for the download library the app's BaseFragment reaches (Fast Android Networking, not served by the
// registries here), under the package names the app imports: one queued download.
package q3;

import t3.RetryListener;

public class DownloadTask {
    /** Priority 4 (IMMEDIATE) runs on its own executor; the others share the default one. */
    public static final int PRIORITY_MEDIUM = 2;

    public final DownloadSpec spec;
    public RetryListener listener;
    public int priority = PRIORITY_MEDIUM;
    public int sequenceNumber;

    public DownloadTask(DownloadSpec spec) {
        this.spec = spec;
    }
}
