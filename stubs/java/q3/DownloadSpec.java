// Stand-in for the download library the app's BaseFragment reaches (Fast Android Networking, not served by the
// registries here), under the package names the app imports: what to download and where to.
package q3;

import java.util.HashMap;
import java.util.List;

public class DownloadSpec {
    public final String url;
    public final String dirPath;
    public final String fileName;
    /** Request headers: name -> its values (each sent once). */
    public final HashMap<String, List<String>> headerMap = new HashMap<>();

    public DownloadSpec(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
