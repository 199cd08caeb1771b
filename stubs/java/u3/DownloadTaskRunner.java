// Stand-in for the download library the app's BaseFragment reaches (Fast Android Networking, not served by the
// registries here), under the package names the app imports: runs one download with OkHttp 3.14.9 on the executor
// thread, saves it as dirPath/fileName (through a temporary file) and tells the listener on the main thread.
package u3;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import q3.DownloadSpec;
import q3.DownloadTask;
import t3.RetryListener;

/**
 * Runs one queued download on the executor thread, drops it from the shared queue, then tells its
 * listener of completion or error on the main thread; it reports no progress while bytes arrive,
 * unlike Fast Android Networking, whose downloads can also notify a progress listener.
 */
public class DownloadTaskRunner implements Runnable {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();

    private final DownloadTask task;

    public DownloadTaskRunner(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Exception error = download(task.spec);
        DownloadQueue queue = DownloadQueue.instance;
        if (queue != null) {
            queue.currentRequests.remove(task);
        }
        final RetryListener listener = task.listener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                listener.onDownloadComplete();
            } else {
                listener.onError(error);
            }
        });
    }

    /** Null when the file was saved. */
    static Exception download(DownloadSpec spec) {
        Request.Builder request = new Request.Builder().url(spec.url);
        for (Map.Entry<String, List<String>> header : spec.headerMap.entrySet()) {
            for (String value : header.getValue()) {
                request.addHeader(header.getKey(), value == null ? "" : value);
            }
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return new IOException("HTTP " + response.code());
            }
            File dir = new File(spec.dirPath);
            if (!dir.exists() && !dir.mkdirs()) {
                return new IOException("cannot create " + spec.dirPath);
            }
            File part = new File(dir, spec.fileName + ".part");
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            File target = new File(dir, spec.fileName);
            if (target.exists() && !target.delete() || !part.renameTo(target)) {
                return new IOException("cannot write " + target);
            }
            return null;
        } catch (IOException | RuntimeException e) {
            return e;
        }
    }
}
