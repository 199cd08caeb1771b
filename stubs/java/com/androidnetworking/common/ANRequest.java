// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking, not served by the
// registries here): file downloads only. The request is run by OkHttp on a background thread and
// its outcome is reported to the DownloadListener on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ANRequest {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Map<String, List<String>> headers;

    ANRequest(DownloadBuilder builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
        this.headers = builder.headers;
    }

    public void startDownload(final DownloadListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            ANError error = download();
            main.post(() -> {
                if (listener == null) {
                    return;
                }
                if (error == null) {
                    listener.onDownloadComplete();
                } else {
                    listener.onError(error);
                }
            });
        });
    }

    /** Saves the body as dirPath/fileName (through a temporary file); null when it worked. */
    private ANError download() {
        Request.Builder request = new Request.Builder().url(url);
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            for (String value : header.getValue()) {
                request.addHeader(header.getKey(), value == null ? "" : value);
            }
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return new ANError(response.code(), "HTTP " + response.code(), null);
            }
            File dir = new File(dirPath);
            if (!dir.exists() && !dir.mkdirs()) {
                return new ANError(0, "cannot create " + dirPath, null);
            }
            File part = new File(dir, fileName + ".part");
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            File target = new File(dir, fileName);
            if (target.exists() && !target.delete() || !part.renameTo(target)) {
                return new ANError(0, "cannot write " + target, null);
            }
            return null;
        } catch (IOException | RuntimeException e) {
            return new ANError(0, String.valueOf(e.getMessage()), e);
        }
    }

    public static class DownloadBuilder {
        private final String url;
        private final String dirPath;
        private final String fileName;
        private final Map<String, List<String>> headers = new HashMap<>();

        public DownloadBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadBuilder addHeaders(String key, String value) {
            List<String> values = headers.get(key);
            if (values == null) {
                values = new ArrayList<>();
                headers.put(key, values);
            }
            if (!values.contains(value)) {
                values.add(value);
            }
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
