// Stand-in for the download library the app's BaseFragment reaches (Fast Android Networking, not served by the
// registries here), under the package names the app imports: the executors downloads run on.
package r3;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadCore {
    private static DownloadCore instance;

    public final ExecutorSupplier executors = new ExecutorSupplier();

    public static synchronized DownloadCore getInstance() {
        if (instance == null) {
            instance = new DownloadCore();
        }
        return instance;
    }

    public static final class ExecutorSupplier {
        public final ExecutorService immediateExecutor = Executors.newSingleThreadExecutor();
        public final ExecutorService defaultExecutor = Executors.newFixedThreadPool(2);
    }
}
