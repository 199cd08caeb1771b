// Stand-in for the download library the app's BaseFragment reaches (Fast Android Networking, not served by the
// registries here), under the package names the app imports: the shared queue of running downloads.
package u3;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import q3.DownloadTask;

public class DownloadQueue {
    /** Created on first use by the caller. */
    public static volatile DownloadQueue instance;

    public final Set<DownloadTask> currentRequests = Collections.synchronizedSet(new HashSet<>());
    public final AtomicInteger sequenceGenerator = new AtomicInteger();
}
